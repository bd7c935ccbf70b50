/*
 * Holds a total count plus a list of rows, each describing a vehicle seen at a road gate: ids,
 * plate, VIN, recognition time, reception and entrance-type data. All state lives in plain fields
 * behind getters and setters, and nothing is computed or checked. The wrapper and its rows both
 * implement Serializable, so a filled instance can be written out and read back whole through Java
 * serialization.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;
import java.util.List;

public class LiftDTO implements Serializable {

    /**
     * Set independently of list, since setCount never looks at the list, so count and list.size()
     * can differ, for example a count of 37 alongside a list of 10 rows.
     */
    private int count;
    /**
     * Being static, this key string is not part of any instance's serialized form; its value is
     * fixed for every caller.
     */
    public static final String INTENT_TAG = "list_dto";
    /**
     * Null until setList is called; getList returns this same reference rather than a copy, so
     * changes a caller makes to the returned list show up in this object.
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
     * Static nested row type, so it holds no reference to an outer LiftDTO and can be serialized
     * on its own.
     */
    public static class ListBean implements Serializable {

        /**
         * Primitive long ids such as id, parkInfoId and roadGateId read 0 when never set, so a 0
         * cannot be told apart from a value that was never supplied.
         */
        private long id;
        private long parkInfoId;
        private long serviceNetworkId;
        /**
         * Object-typed fields accept any value, so callers must check the runtime type before
         * casting; Java serialization of the row throws NotSerializableException if one of them
         * holds an object that is not Serializable.
         */
        private Object rldRoadGateId;
        private Object rldRoadGateCode;
        private long roadGateId;
        private String roadGateName;
        private Object roadGateType;
        private Object locationType;
        /**
         * numberPlate and vin are stored exactly as given, with no trimming, case change or format
         * check.
         */
        private String numberPlate;
        private String vin;
        /**
         * Recognition time is kept as raw text; nothing here parses it or checks its format.
         */
        private String discernTime;
        private long receptionPersonId;
        private Object receptionPersonName;
        private Object receptionTime;
        private long entranceTypeId;
        private String entranceTypeName;
        private Object carEntranceId;
        private Object status;
        private String carNature;
        private Object lastServiceNetworkId;
        private Object lastServiceNetworkName;
        private Object lastEntranceTypeId;
        private Object lastEntranceTypeName;
        private Object lastReceptionPersonPostion;

        /**
         * Each accessor below reads or writes its field directly, with no null handling,
         * defaulting or validation.
         */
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

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getDiscernTime() {
            return discernTime;
        }

        public void setDiscernTime(String discernTime) {
            this.discernTime = discernTime;
        }

        public long getReceptionPersonId() {
            return receptionPersonId;
        }

        public void setReceptionPersonId(long receptionPersonId) {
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

        public String getCarNature() {
            return carNature;
        }

        public void setCarNature(String carNature) {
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
