/*
 * Holds one assessment record: entrance details, status and recommendation flags, a disposer name
 * and phone, and a list of RoutLogDTO entries. Only getEntranceTypeName routes its field through
 * AppUtil.checkNUll. Every other getter returns the stored field, and setters store their
 * arguments as given. Unlike ReceptionDTO and WorksheetDTO, it is not Serializable.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.util.List;

public class RouteAssessDTO {
    /**
     * The assess pair uses 2 for yes and 1 for no, the reverse of the RECOMMEND pair below, where
     * yes is 1 and no is 2, so a value from one pair cannot stand in for the other.
     */
    public static final int ASSESS_YES = 2;
    public static final int ASSESS_NO = 1;
    //推荐  是
    public static final int RECOMMEND_YES = 1;
    //推荐  否
    public static final int RECOMMEND_NO = 2;

    private long entranceTime;
    /**
     * An unset int reads 0, which equals none of ASSESS_YES, ASSESS_NO, RECOMMEND_YES or
     * RECOMMEND_NO, so when this or recommendFlag is compared with those constants, a flag that
     * was never set matches neither answer.
     */
    private int assessStatus;
    private String serviceNetworkName;
    private String numberPlate;
    private long carAssessId;
    private String entranceTypeName;
    private String carPhoto;
    private int recommendFlag;
    private long receptionId;
    private int sellCarFlag;
    /**
     * Null until setLogList is called; getLogList returns this same list, so changes made through
     * it alter this object.
     */
    private List<RoutLogDTO> logList;
    private String disposeUserName;
    private String disposeUserPhone;
    private long carEntranceId;

    public String getEntranceTypeName() {
        return AppUtil.checkNUll(entranceTypeName);
    }

    public void setEntranceTypeName(String entranceTypeName) {
        this.entranceTypeName = entranceTypeName;
    }

    public long getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(long entranceTime) {
        this.entranceTime = entranceTime;
    }

    public int getAssessStatus() {
        return assessStatus;
    }

    public void setAssessStatus(int assessStatus) {
        this.assessStatus = assessStatus;
    }

    public long getCarAssessId() {
        return carAssessId;
    }

    public void setCarAssessId(long carAssessId) {
        this.carAssessId = carAssessId;
    }

    public long getReceptionId() {
        return receptionId;
    }

    public void setReceptionId(long receptionId) {
        this.receptionId = receptionId;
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

    public List<RoutLogDTO> getLogList() {
        return logList;
    }

    public void setLogList(List<RoutLogDTO> logList) {
        this.logList = logList;
    }

    public int getSellCarFlag() {
        return sellCarFlag;
    }

    public void setSellCarFlag(int sellCarFlag) {
        this.sellCarFlag = sellCarFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getDisposeUserName() {
        return disposeUserName;
    }

    /**
     * This is the setter for the phone, placed between the name getter and the phone getter; the
     * name setter comes further down.
     */
    public void setDisposeUserPhone(String disposeUserPhone) {
        this.disposeUserPhone = disposeUserPhone;
    }

    public String getDisposeUserPhone() {
        return disposeUserPhone;
    }

    public void setDisposeUserName(String disposeUserName) {
        this.disposeUserName = disposeUserName;
    }

    public long getCarEntranceId() {
        return carEntranceId;
    }

    public void setCarEntranceId(long carEntranceId) {
        this.carEntranceId = carEntranceId;
    }
}
