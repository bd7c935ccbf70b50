/*
 * Holds one reception record: an entrance time, a network name, an id, a plate, a photo, an
 * entrance type name and a list of RoutLogDTO entries. Only getEntranceTypeName goes through
 * AppUtil.checkNUll.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.util.List;

public class RouteReceptionDTO {

    private long entranceTime;
    private String serviceNetworkName;
    private long id;
    private String numberPlate;
    private String carPhoto;
    private String entranceTypeName;
    private List<RoutLogDTO> logList;

    public long getEntranceTime() {
        return entranceTime;
    }

    public void setEntranceTime(long entranceTime) {
        this.entranceTime = entranceTime;
    }

    public String getEntranceTypeName() {
        return AppUtil.checkNUll(entranceTypeName);
    }

    public void setEntranceTypeName(String entranceTypeName) {
        this.entranceTypeName = entranceTypeName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * The accessor pair is named carLogList but reads and writes the logList field, so code that
     * maps by field name sees logList, while code that maps by getter and setter names sees
     * carLogList.
     */
    public List<RoutLogDTO> getCarLogList() {
        return logList;
    }

    public void setCarLogList(List<RoutLogDTO> logList) {
        this.logList = logList;
    }
}
