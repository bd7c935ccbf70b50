/*
 * Getter and setter bean for one record of a car's entry and exit log, holding photo, ids, title,
 * time, plate, VIN and descriptive texts. The accessors read and write the fields unchanged. The
 * class is not Serializable, unlike most DTOs in this package.
 */
package com.zenrilin.barriergate.app.barrier.dto;

public class CarRouteDTO {
	//出入场流程数据

	private long id;			//记录ID
	private String logPhoto;//图片
	/**
	 * The entrance and log-source ids are Strings while id and logSourceType are longs; no numeric
	 * conversion happens in this class.
	 */
	private String entranceId;//车辆进场ID
	private String logSourceId;//日志来源ID
	private long logSourceType;//日志类型
	private String title;//标题
	/**
	 * Kept as a String rather than a long, so it is stored and returned exactly as given, with no
	 * parsing.
	 */
	private String logTime;//时间
	private String numberPlate;//车牌号
	private String vin;//vin
	private String receptionDescribe;//接待描述
	private String disposeDescribe;//处理描述
	/**
	 * The reception, dispose and general descriptions plus remarks are four separate texts, and
	 * none is derived from another.
	 */
	private String describe;//描述
	private String remarks;//备注

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLogPhoto() {
		return logPhoto;
	}

	public void setLogPhoto(String logPhoto) {
		this.logPhoto = logPhoto;
	}

	public String getEntranceId() {
		return entranceId;
	}

	public void setEntranceId(String entranceId) {
		this.entranceId = entranceId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public String getNumberPlate() {
		return numberPlate;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getReceptionDescribe() {
		return receptionDescribe;
	}

	public void setReceptionDescribe(String receptionDescribe) {
		this.receptionDescribe = receptionDescribe;
	}

	public String getLogSourceId() {
		return logSourceId;
	}

	public void setLogSourceId(String logSourceId) {
		this.logSourceId = logSourceId;
	}

	public String getDisposeDescribe() {
		return disposeDescribe;
	}

	public void setDisposeDescribe(String disposeDescribe) {
		this.disposeDescribe = disposeDescribe;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public long getLogSourceType() {
		return logSourceType;
	}

	public void setLogSourceType(long logSourceType) {
		this.logSourceType = logSourceType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
