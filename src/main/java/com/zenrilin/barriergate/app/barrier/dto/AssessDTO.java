/*
 * Serializable page of assessment rows: a count plus a list of ListBean entries, each with a
 * plate, status, type name, photo, assess time and ids. The nested ListBean is also Serializable,
 * which Java serialization requires for list elements when the outer object is written. Only
 * getEntranceTypeName routes its value through AppUtil.checkNUll, and every other accessor returns
 * its field as stored.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;

public class AssessDTO implements Serializable{
	private int count;
	/**
	 * Static, so it is not serialized.
	 */
	public static final String INTENT_TAG = "assess_dto";

	/**
	 * Binary literals equal to 1 and 2.
	 */
	public final static int TYPE_SELL_YES = 0b1;
	public final static int TYPE_SELL_NO = 0b10;

	/**
	 * Null until setList is called or a deserializer assigns it. count is set separately, and this
	 * class does not keep it equal to the list size.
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
	public static class ListBean implements Serializable {
		private long carEntranceId;
		private String numberPlate;
		private String entranceStatus;
		private String entranceTypeName;
		private String carPhoto;
		private long assessTime;
		private long carAssessId;
		private String serviceNetworkName;

		public long getCarEntranceId() {
			return carEntranceId;
		}

		public void setCarEntranceId(long carEntranceId) {
			this.carEntranceId = carEntranceId;
		}

		public String getEntranceStatus() {
			return entranceStatus;
		}
		public void setEntranceStatus(String entranceStatus) {
			this.entranceStatus = entranceStatus;
		}

		public String getEntranceTypeName() {
			// Only this getter passes the raw name through AppUtil.checkNUll; the setter stores
			// its argument unchanged, so the field itself may still hold null.
			return AppUtil.checkNUll(entranceTypeName);
		}

		public void setEntranceTypeName(String entranceTypeName) {
			this.entranceTypeName = entranceTypeName;
		}

		public long getAssessTime() {
			return assessTime;
		}

		public void setAssessTime(long assessTime) {
			this.assessTime = assessTime;
		}

		public long getCarAssessId() {
			return carAssessId;
		}

		public void setCarAssessId(long carAssessId) {
			this.carAssessId = carAssessId;
		}

		public String getServiceNetworkName() {
			return serviceNetworkName;
		}

		public void setServiceNetworkName(String serviceNetworkName) {
			this.serviceNetworkName = serviceNetworkName;
		}

		public String getNumberPlate() {
			return numberPlate;
		}

		public void setNumberPlate(String numberPlate) {
			this.numberPlate = numberPlate;
		}

		public String getCarPhoto() {
			return carPhoto;
		}

		public void setCarPhoto(String carPhoto) {
			this.carPhoto = carPhoto;
		}
	}
}
