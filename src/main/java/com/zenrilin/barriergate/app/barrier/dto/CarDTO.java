/*
 * Serializable paged list of car entrance rows: a count plus a List of ListBean records holding
 * plate, gate, type, status, photo path, out type, VIN and times. Both classes are plain getter
 * and setter beans. The nested class must stay Serializable because Java serialization writes list
 * elements along with the outer object. count and list are independent fields, so count is not
 * derived from the list size. getEntranceTypeName is the only accessor that transforms its value,
 * through AppUtil.checkNUll.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

public class CarDTO implements Serializable {
    /**
     * Static, so it is not part of the serialized form.
     */
    public static final String INTENT_TAG = "car_dto";
    private int count;
    /**
     * Stays null until setList is called or a deserializer assigns it, so callers that iterate it
     * must handle null.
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

    public static class ListBean implements Serializable {
        private long carEntranceId;
        private String simpleName;
        private String numberPlate;
        /**
         * Times are held as longs here, unlike EntranceDTO.ListBean, which keeps entranceTime as a
         * String.
         */
        private long entranceTime;
        private String entranceTypeName;
        /**
         * The gate is identified both by a numeric id and by a display name, and the two are set
         * independently.
         */
        private long roadGateId;
        private String roadGateName;

        private String entranceStatus;
        private String photoPath;//照片
        private long entranceTypeId;
        private long createTime;


        private String outTypeName;
        private String vin;

        public String getOutTypeName() {
            return outTypeName;
        }

        public void setOutTypeName(String outTypeName) {
            this.outTypeName = outTypeName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public long getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(long carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public long getEntranceTime() {
            return entranceTime;
        }

        public void setEntranceTime(long entranceTime) {
            this.entranceTime = entranceTime;
        }

        public String getEntranceTypeName() {
            // Returns the stored name passed through AppUtil.checkNUll; setEntranceTypeName stores
            // the raw argument, so the field itself can hold null.
            return AppUtil.checkNUll(entranceTypeName);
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

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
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

        public long getEntranceTypeId() {
            return entranceTypeId;
        }

        public void setEntranceTypeId(long entranceTypeId) {
            this.entranceTypeId = entranceTypeId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
