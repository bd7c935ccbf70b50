/*
 * Serializable bean describing one car entry in detail: park and entrance ids, several road-gate
 * identifiers, plate, VIN, nature, photo and brand. It also holds entrance and reception times,
 * the reception person, and the entrance type and status. Each private field has a getter and a
 * setter that read or write it unchanged, with no validation or conversion. Fields typed Object
 * (serviceNetwork, vin, carNature, receptionPersonId) accept any runtime value, so callers must
 * check the type before casting.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class CarDetailInDTO implements Serializable{

	private long id;
	private long parkInfoId;
	/**
	 * Object-typed; no conversion is applied in either direction.
	 */
	private Object serviceNetwork;
	private long carEntranceId;
	/**
	 * The two rld gate identifiers are Strings while roadGateId is a long. They are set
	 * independently, and nothing here keeps them consistent.
	 */
	private String rldRoadGateCode;
	private String rldRoadGateId;
	private long roadGateId;
	private String roadGateName;
	private String roadGateType;
	private String locationType;
	private String numberPlate;
	/**
	 * Typed Object here, whereas the other DTOs in this package declare vin as a String, so a cast
	 * is needed to treat it as text.
	 */
	private Object vin;
	private Object carNature;
	private String carPhoto;
	private String carBrand;
	/**
	 * entranceTime and receptionTime are primitive longs, so an unset value reads as 0 rather than
	 * null.
	 */
	private long entranceTime;
	/**
	 * Object-typed id alongside a String name; the two are set separately.
	 */
	private Object receptionPersonId;
	private String receptionPersonName;
	private long receptionTime;
	private long entranceTypeId;
	private String entranceTypeName;
	/**
	 * Free-form String; this class enforces no set of allowed values.
	 */
	private String entranceStatus;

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

	public Object getServiceNetwork() {
		return serviceNetwork;
	}

	public void setServiceNetwork(Object serviceNetwork) {
		this.serviceNetwork = serviceNetwork;
	}

	public long getCarEntranceId() {
		return carEntranceId;
	}

	public void setCarEntranceId(long carEntranceId) {
		this.carEntranceId = carEntranceId;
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

	public long getRoadGateId() {
		return roadGateId;
	}

	public void setRoadGateId(long roadGateId) {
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

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getNumberPlate() {
		return numberPlate;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}

	public Object getVin() {
		return vin;
	}

	public void setVin(Object vin) {
		this.vin = vin;
	}

	public Object getCarNature() {
		return carNature;
	}

	public void setCarNature(Object carNature) {
		this.carNature = carNature;
	}

	public String getCarPhoto() {
		return carPhoto;
	}

	public void setCarPhoto(String carPhoto) {
		this.carPhoto = carPhoto;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public long getEntranceTime() {
		return entranceTime;
	}

	public void setEntranceTime(long entranceTime) {
		this.entranceTime = entranceTime;
	}

	public Object getReceptionPersonId() {
		return receptionPersonId;
	}

	public void setReceptionPersonId(Object receptionPersonId) {
		this.receptionPersonId = receptionPersonId;
	}

	public String getReceptionPersonName() {
		return receptionPersonName;
	}

	public void setReceptionPersonName(String receptionPersonName) {
		this.receptionPersonName = receptionPersonName;
	}

	public long getReceptionTime() {
		return receptionTime;
	}

	public void setReceptionTime(long receptionTime) {
		this.receptionTime = receptionTime;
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

	public String getEntranceStatus() {
		return entranceStatus;
	}

	public void setEntranceStatus(String entranceStatus) {
		this.entranceStatus = entranceStatus;
	}
}
