/*
 * Serializable paged result: a count and a list of ListBean rows describing car entrances with
 * ids, type names, VIN, gate name, plate, time, status and photo. The nested class is
 * Serializable, as Java serialization requires for elements of the list. count and list are set
 * separately, and nothing ties count to the list size.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;

public class EntranceDTO implements Serializable {

	private int count;

	/**
	 * Null until setList is called or a deserializer assigns it.
	 */
	private java.util.List<ListBean> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public java.util.List<ListBean> getList() {
		return list;
	}

	public void setList(java.util.List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean implements Serializable{

		/**
		 * Each row carries two ids (a String id and a long carEntranceId) and two type names
		 * (typeName and entranceTypeName), each set independently.
		 */
		private String id;
		private String typeName;
		private String vin;
		private String roadGateName;

		private long carEntranceId;
		private String simpleName;
		private String numberPlate;

		/**
		 * Kept as a String, so no time parsing or formatting happens here.
		 */
		private String entranceTime;
		private String entranceTypeName;
		private String entranceStatus;
		private String carPhoto;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public String getRoadGateName() {
			return roadGateName;
		}

		public void setRoadGateName(String roadGateName) {
			this.roadGateName = roadGateName;
		}

		public String getVin() {
			return vin;
		}

		public void setVin(String vin) {
			this.vin = vin;
		}

		public long getCarEntranceId() {
			return carEntranceId;
		}

		public void setCarEntranceId(long carEntranceId) {
			this.carEntranceId = carEntranceId;
		}

		public String getSimpleName() {
			return simpleName;
		}

		public void setSimpleName(String simpleName) {
			this.simpleName = simpleName;
		}

		public String getNumberPlate() {
			return numberPlate;
		}

		public void setNumberPlate(String numberPlate) {
			this.numberPlate = numberPlate;
		}

		public String getEntranceTime() {
			return entranceTime;
		}

		public void setEntranceTime(String entranceTime) {
			this.entranceTime = entranceTime;
		}

		public String getEntranceTypeName() {
			// Only this getter goes through AppUtil.checkNUll; the setter stores the raw value.
			return AppUtil.checkNUll(entranceTypeName);
		}

		public void setEntranceTypeName(String entranceTypeName) {
			this.entranceTypeName = entranceTypeName;
		}

		public String getEntranceStatus() {
			return entranceStatus;
		}

		public void setEntranceStatus(String entranceStatus) {
			this.entranceStatus = entranceStatus;
		}

		public String getCarPhoto() {
			return carPhoto;
		}

		public void setCarPhoto(String carPhoto) {
			this.carPhoto = carPhoto;
		}
	}
}
