/*
 * Holds one log entry: descriptive texts, a photo string, a time, a plate, its own id and a car
 * entrance id. Each getter returns its field unchanged, and each setter stores its argument
 * without checks. RouteAssessDTO and RouteReceptionDTO each keep a List of these, and this class
 * does not implement Serializable.
 */
package com.zenrilin.barriergate.app.barrier.dto;

public class RoutLogDTO {

    private String describe;
    private String logPhoto;
    /**
     * Kept as a raw long; no unit or conversion is applied here.
     */
    private long logTime;
    private String numberPlate;
    private String disposeDescribe;
    private String receptionDescribe;
    private String title;
    private long id;
    private long carEntranceId;

    //0系统 1回访 2 平台接待
    private long logSourceType;
    /**
     * Unset long fields here, logSourceType and this one included, read 0, and 0 is also the first
     * listed source type code, so an entry whose type was never assigned reads as type 0.
     */
    private long logSourceId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCarEntranceId() {
        return carEntranceId;
    }

    public void setCarEntranceId(long carEntranceId) {
        this.carEntranceId = carEntranceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLogPhoto() {
        return logPhoto;
    }

    public void setLogPhoto(String logPhoto) {
        this.logPhoto = logPhoto;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getDisposeDescribe() {
        return disposeDescribe;
    }

    public void setDisposeDescribe(String disposeDescribe) {
        this.disposeDescribe = disposeDescribe;
    }

    public String getReceptionDescribe() {
        return receptionDescribe;
    }

    public void setReceptionDescribe(String receptionDescribe) {
        this.receptionDescribe = receptionDescribe;
    }

    public long getLogSourceType() {
        return logSourceType;
    }

    public void setLogSourceType(long logSourceType) {
        this.logSourceType = logSourceType;
    }

    public long getLogSourceId() {
        return logSourceId;
    }

    public void setLogSourceId(long logSourceId) {
        this.logSourceId = logSourceId;
    }
}
