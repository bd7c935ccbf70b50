/*
 * Serializable bean of private fields with a getter and setter for each, describing an order
 * record as read back. Several fields are typed Object, so they accept whatever runtime value a
 * caller or deserializer supplies. Three getters for long fields declare Object as their return
 * type instead of long.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class AddOrderResultDTO implements Serializable {
    /**
     * Static key constant, so it is excluded from the serialized state.
     */
    public static final String ADD_ORDER_TAG = "addorderinfo";

	private long id;
	private long parkInfoId;
	private long serviceNetworkId;
	private long carEntranceId;
	private String numberPlate;
	private long entranceTypeId;
	/**
	 * Object-typed from here through delFlag: these fields carry whatever runtime type is
	 * assigned, so readers must check the type before casting.
	 */
	private Object specificBusiness;
	private Object createPerson;
	private long createTime;
	private Object delPerson;
	private Object delTime;
	private Object delFlag;
	private String vin;

	private String entranceTypeName;

	/**
	 * Held as Strings here, while AddNoteDTO declares outTypeIds as a long.
	 */
	private String outTypeIds;
	private String outTypeNames;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Boxes the long into a Long behind an Object return type, so the result is never null but
	 * must be cast or unboxed before arithmetic.
	 */
	public Object getParkInfoId() {
		return parkInfoId;
	}

	public void setParkInfoId(long parkInfoId) {
		this.parkInfoId = parkInfoId;
	}

	/**
	 * Same boxing as getParkInfoId: a non-null Long typed as Object.
	 */
	public Object getServiceNetworkId() {
		return serviceNetworkId;
	}

	public void setServiceNetworkId(long serviceNetworkId) {
		this.serviceNetworkId = serviceNetworkId;
	}

	public String getNumberPlate() {
		return numberPlate;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}

	public long getEntranceTypeId() {
		return entranceTypeId;
	}

	public void setEntranceTypeId(long entranceTypeId) {
		this.entranceTypeId = entranceTypeId;
	}

	public Object getSpecificBusiness() {
		return specificBusiness;
	}

	public void setSpecificBusiness(Object specificBusiness) {
		this.specificBusiness = specificBusiness;
	}

	public Object getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(Object createPerson) {
		this.createPerson = createPerson;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public Object getDelPerson() {
		return delPerson;
	}

	public void setDelPerson(Object delPerson) {
		this.delPerson = delPerson;
	}

	public Object getDelTime() {
		return delTime;
	}

	public void setDelTime(Object delTime) {
		this.delTime = delTime;
	}

	public Object getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Object delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Also boxes the long into a Long behind Object, while the setter still takes a primitive
	 * long.
	 */
	public Object getCarEntranceId() {
		return carEntranceId;
	}

	public void setCarEntranceId(long carEntranceId) {
		this.carEntranceId = carEntranceId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}



	public String getEntranceTypeName() {
		return entranceTypeName;
	}

	public void setEntranceTypeName(String entranceTypeName) {
		this.entranceTypeName = entranceTypeName;
	}

	public String getOutTypeIds() {
		return outTypeIds;
	}

	public void setOutTypeIds(String outTypeIds) {
		this.outTypeIds = outTypeIds;
	}

	public String getOutTypeNames() {
		return outTypeNames;
	}

	public void setOutTypeNames(String outTypeNames) {
		this.outTypeNames = outTypeNames;
	}
}
