/*
 * Getter and setter bean for a gate record under handling. It holds park, network and gate ids,
 * plate, recognition time, reception person, entrance type, status, VIN and car nature, and it is
 * not Serializable. The time accessors are named getEntranceTime and setEntranceTime but read and
 * write the discernTime field. A mapper that derives property names from accessors therefore sees
 * entranceTime, while one that reads fields directly sees discernTime.
 */
package com.zenrilin.barriergate.app.barrier.dto;

public class DisposeDTO {
	/**
	 * Binary literals: DISPOST_PASS is 2 and DISPOST_NEGTIVE is 3. status is a String, so this
	 * class does not store these ints in it.
	 */
	public final static int DISPOST_PASS = 0b10;
	public final static int DISPOST_NEGTIVE = 0b11;
	private long id;
	private long parkInfoId;
	private long serviceNetworkId;
	/**
	 * roadGateId is a String here, while CarDetailInDTO declares the same-named field as a long.
	 */
	private String rldRoadGateId;
	private String rldRoadGateCode;
	private String roadGateId;
	private String roadGateName;
	private String roadGateType;
	private String numberPlate;
	/**
	 * Reached only through getEntranceTime and setEntranceTime.
	 */
	private String discernTime;


	private String carNature;
	/**
	 * Primitive long, so an unset person reads as 0 rather than null.
	 */
	private long receptionPersonId;
	private String receptionPersonName;
	private long entranceTypeId;
	private String entranceTypeName;
	private String status;
	private String vin;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getParkInfoId() {
		return parkInfoId;
	}

	public void setParkInfoId(long parkInfoId) {
		this.parkInfoId = parkInfoId;
	}

	public long getServiceNetworkId() {
		return serviceNetworkId;
	}

	public void setServiceNetworkId(long serviceNetworkId) {
		this.serviceNetworkId = serviceNetworkId;
	}

	public String getRldRoadGateId() {
		return rldRoadGateId;
	}

	public void setRldRoadGateId(String rldRoadGateId) {
		this.rldRoadGateId = rldRoadGateId;
	}

	public String getRldRoadGateCode() {
		return rldRoadGateCode;
	}

	public void setRldRoadGateCode(String rldRoadGateCode) {
		this.rldRoadGateCode = rldRoadGateCode;
	}

	public String getRoadGateId() {
		return roadGateId;
	}

	public void setRoadGateId(String roadGateId) {
		this.roadGateId = roadGateId;
	}

	public String getRoadGateName() {
		return roadGateName;
	}

	public void setRoadGateName(String roadGateName) {
		this.roadGateName = roadGateName;
	}

	public String getRoadGateType() {
		return roadGateType;
	}

	public void setRoadGateType(String roadGateType) {
		this.roadGateType = roadGateType;
	}

	public String getNumberPlate() {
		return numberPlate;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}

	public String getEntranceTime() {
		return discernTime;
	}

	public void setEntranceTime(String discernTime) {
		this.discernTime = discernTime;
	}

	public long getReceptionPersonId() {
		return receptionPersonId;
	}

	public void setReceptionPersonId(long receptionPersonId) {
		this.receptionPersonId = receptionPersonId;
	}

	public String getReceptionPersonName() {
		return receptionPersonName;
	}

	public void setReceptionPersonName(String receptionPersonName) {
		this.receptionPersonName = receptionPersonName;
	}

	public long getEntranceTypeId() {
		return entranceTypeId;
	}

	public void setEntranceTypeId(long entranceTypeId) {
		this.entranceTypeId = entranceTypeId;
	}

	public String getEntranceTypeName() {
		return entranceTypeName;
	}

	public void setEntranceTypeName(String entranceTypeName) {
		this.entranceTypeName = entranceTypeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getCarNature() {
		return carNature;
	}

	public void setCarNature(String carNature) {
		this.carNature = carNature;
	}
}
