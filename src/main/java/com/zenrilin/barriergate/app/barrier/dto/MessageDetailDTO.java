/*
 * Holds a count and a list of gate-recognition rows, each with ids, plate, VIN, recognition time,
 * reception and entrance data. Compared with LiftDTO's row, most fields here are typed Object and
 * discernTime is a long rather than text. Fields are reached only through getters and setters,
 * with no parsing or checks, and both the wrapper and its rows implement Serializable.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;
import java.util.List;

public class MessageDetailDTO implements Serializable {

    /**
     * Static constant, so it is not part of an instance's serialized state.
     */
    public static final String MESSAGE_INFO_TAG = "messageinfotag";
    /**
     * Independent of list; nothing keeps it equal to list.size().
     */
    private int count;

    /**
     * Null until setList is called; getList hands back this same list, so edits made through it
     * change this object.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, serializable on its own without an outer instance.
     */
    public static class ListBean implements Serializable {

        /**
         * id, roadGateId, discernTime and entranceTypeId are primitives and read 0 when never set.
         */
        private long id;
        /**
         * Object fields accept any value, so callers must test the runtime type before casting;
         * serializing a row throws NotSerializableException if any of them holds a
         * non-serializable object.
         */
        private Object parkInfoId;
        private Object serviceNetworkId;
        private Object rldRoadGateId;
        private Object rldRoadGateCode;
        private long roadGateId;
        private String roadGateName;
        private Object roadGateType;
        private Object locationType;
        /**
         * numberPlate, roadGateName and entranceTypeName are the only String fields, and they are
         * stored exactly as given.
         */
        private String numberPlate;
        private Object vin;
        /**
         * Recognition time is held as a number; this class fixes no unit or epoch for it.
         */
        private long discernTime;
        private Object receptionPersonId;
        private Object receptionPersonName;
        private Object receptionTime;
        private long entranceTypeId;
        private String entranceTypeName;
        private Object carEntranceId;
        private Object status;
        private Object carNature;
        private Object lastServiceNetworkId;
        private Object lastServiceNetworkName;
        private Object lastEntranceTypeId;
        private Object lastEntranceTypeName;
        private Object lastReceptionPersonPostion;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getParkInfoId() {
            return parkInfoId;
        }

        public void setParkInfoId(Object parkInfoId) {
            this.parkInfoId = parkInfoId;
        }

        public Object getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(Object serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        public Object getRldRoadGateId() {
            return rldRoadGateId;
        }

        public void setRldRoadGateId(Object rldRoadGateId) {
            this.rldRoadGateId = rldRoadGateId;
        }

        public Object getRldRoadGateCode() {
            return rldRoadGateCode;
        }

        public void setRldRoadGateCode(Object rldRoadGateCode) {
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

        public Object getRoadGateType() {
            return roadGateType;
        }

        public void setRoadGateType(Object roadGateType) {
            this.roadGateType = roadGateType;
        }

        public Object getLocationType() {
            return locationType;
        }

        public void setLocationType(Object locationType) {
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

        public long getDiscernTime() {
            return discernTime;
        }

        public void setDiscernTime(long discernTime) {
            this.discernTime = discernTime;
        }

        public Object getReceptionPersonId() {
            return receptionPersonId;
        }

        public void setReceptionPersonId(Object receptionPersonId) {
            this.receptionPersonId = receptionPersonId;
        }

        public Object getReceptionPersonName() {
            return receptionPersonName;
        }

        public void setReceptionPersonName(Object receptionPersonName) {
            this.receptionPersonName = receptionPersonName;
        }

        public Object getReceptionTime() {
            return receptionTime;
        }

        public void setReceptionTime(Object receptionTime) {
            this.receptionTime = receptionTime;
        }

        /**
         * The field is a long but the getter returns Object, so each call boxes it into a Long.
         * Callers must compare with equals or unbox the result, while the setter still takes a
         * long.
         */
        public Object getEntranceTypeId() {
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

        public Object getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(Object carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCarNature() {
            return carNature;
        }

        public void setCarNature(Object carNature) {
            this.carNature = carNature;
        }

        public Object getLastServiceNetworkId() {
            return lastServiceNetworkId;
        }

        public void setLastServiceNetworkId(Object lastServiceNetworkId) {
            this.lastServiceNetworkId = lastServiceNetworkId;
        }

        public Object getLastServiceNetworkName() {
            return lastServiceNetworkName;
        }

        public void setLastServiceNetworkName(Object lastServiceNetworkName) {
            this.lastServiceNetworkName = lastServiceNetworkName;
        }

        public Object getLastEntranceTypeId() {
            return lastEntranceTypeId;
        }

        public void setLastEntranceTypeId(Object lastEntranceTypeId) {
            this.lastEntranceTypeId = lastEntranceTypeId;
        }

        public Object getLastEntranceTypeName() {
            return lastEntranceTypeName;
        }

        public void setLastEntranceTypeName(Object lastEntranceTypeName) {
            this.lastEntranceTypeName = lastEntranceTypeName;
        }

        public Object getLastReceptionPersonPostion() {
            return lastReceptionPersonPostion;
        }

        public void setLastReceptionPersonPostion(Object lastReceptionPersonPostion) {
            this.lastReceptionPersonPostion = lastReceptionPersonPostion;
        }
    }
}
