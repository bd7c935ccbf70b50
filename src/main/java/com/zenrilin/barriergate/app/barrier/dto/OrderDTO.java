/*
 * Holds a count and a list of order rows, each with customer, service network, handling user,
 * plate, source and entrance data. Values sit in plain fields behind getters and setters; the only
 * read that differs is getServiceNetworkName, which passes the stored name through
 * AppUtil.checkNUll. Both levels implement Serializable, so an instance can be written out whole.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

public class OrderDTO implements Serializable {
    /**
     * Integer codes exposed for callers; no method in this class reads them.
     */
    public static final int ORDER_TAKE_NO = 2;
    public static final int ORDER_TAKE_YES = 4;

    /**
     * Static, so it is not part of an instance's serialized form.
     */
    public static final String INTENT_TAG = "barrier_order_dto";
    /**
     * Set separately from list and never checked against list.size().
     */
    private int count;
    /**
     * Null until setList is called; the getter returns the stored list itself, not a copy.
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
     * Static nested row; primitive fields such as id, customerId and disposeTime read 0 when never
     * set.
     */
    public static class ListBean implements Serializable {

        private long id;
        private long departmentId;
        private long serviceNetworkId;
        private String serviceNetworkName;
        private String customerName;
        private String customerTel;
        private long customerId;
        /**
         * Kept as raw text, with no check against any set of allowed values.
         */
        private String entranceStatus;
        /**
         * Stored as a long; no unit or conversion is applied here.
         */
        private long disposeTime;
        private long disposeUserId;
        private String disposeUserName;
        /**
         * customerSex and sourceType are plain ints with 0 as the unset default; this class
         * attaches no meaning to any value.
         */
        private int customerSex;
        private String numberPlate;
        /**
         * remark, sellCarFlag and recommendFlag are typed Object, so callers must check the
         * runtime type; a non-serializable value in one of them makes Java serialization of the
         * row throw NotSerializableException.
         */
        private Object remark;
        private Object sellCarFlag;
        private Object recommendFlag;
        private int sourceType;
        private long carEntranceId;
        /**
         * Stored as a plain string with no checks.
         */
        private String carPhoto;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(long departmentId) {
            this.departmentId = departmentId;
        }

        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        /**
         * Unlike the other getters, this one routes the stored name through AppUtil.checkNUll
         * instead of returning it directly.
         */
        public String getServiceNetworkName() {
            return AppUtil.checkNUll(serviceNetworkName);
        }

        public void setServiceNetworkName(String serviceNetworkName) {
            this.serviceNetworkName = serviceNetworkName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public long getDisposeTime() {
            return disposeTime;
        }

        public void setDisposeTime(long disposeTime) {
            this.disposeTime = disposeTime;
        }

        public long getDisposeUserId() {
            return disposeUserId;
        }

        public void setDisposeUserId(long disposeUserId) {
            this.disposeUserId = disposeUserId;
        }

        public String getDisposeUserName() {
            return disposeUserName;
        }

        public void setDisposeUserName(String disposeUserName) {
            this.disposeUserName = disposeUserName;
        }

        public int getCustomerSex() {
            return customerSex;
        }

        public void setCustomerSex(int customerSex) {
            this.customerSex = customerSex;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getSellCarFlag() {
            return sellCarFlag;
        }

        public void setSellCarFlag(Object sellCarFlag) {
            this.sellCarFlag = sellCarFlag;
        }

        public Object getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(Object recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public long getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(long carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public String getEntranceStatus() {
            return entranceStatus;
        }

        public void setEntranceStatus(String entranceStatus) {
            this.entranceStatus = entranceStatus;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }
    }
}
