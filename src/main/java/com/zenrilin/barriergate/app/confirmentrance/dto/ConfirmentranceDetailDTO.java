/*
 * Serializable holder for the detail of one vehicle's exit confirmation, which
 * ConfirmEntranceCarPresenter hands to its view. It groups the vehicle record in info, a message
 * title and a list of log entries in carLogList. Every field is a String or a list with plain
 * get/set pairs and no validation, so any value may be null. Both nested classes are Serializable
 * too, which serializing the whole object requires; any field type added later must also be
 * Serializable, and the concrete lists must be, or writing fails with NotSerializableException.
 */
package com.zenrilin.barriergate.app.confirmentrance.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 出场确认 单独车辆信息 数据
 */
public class ConfirmentranceDetailDTO implements Serializable {

    /**
     * Public string constants shared by the code that stores this object and the code that reads
     * it; both sides must use the same constant.
     */
    public static final String INTENT_TYPE = "confirm_entrance_detail_type_dto";
    public static final String INTENT_TAG = "confirm_entrance_detail_dto";

    /**
     * Null until setInfo or deserialization fills it.
     */
    private Info info;
    private String msgTitle;
    /**
     * The getter returns the stored list itself, so a caller that changes it changes this object.
     */
    private List<ListBean> carLogList;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public List<ListBean> getCarLogList() {
        return carLogList;
    }

    public void setCarLogList(List<ListBean> carLogList) {
        this.carLogList = carLogList;
    }

    /**
     * Vehicle record; times, statuses and ids are all kept as Strings, so no parsing or format
     * check happens here, and any conversion is left to the reader.
     */
    public static class Info implements Serializable {

        private String numberPlate;
        private String customerPhone;
        private String chinaeseName;
        private String simpleName;
        private String vin;
        private String photoPath;
        private String carPhoto;
        private String entranceTypeName;
        private String id;
        private String createTime;
        private String entranceTime;
        private String entranceStatus;
        private String voucherStatus;

        public String getVoucherStatus() {
            return voucherStatus;
        }

        public void setVoucherStatus(String voucherStatus) {
            this.voucherStatus = voucherStatus;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public void setSimpleName(String simpleName) {
            this.simpleName = simpleName;
        }

        public String getChinaeseName() {
            return chinaeseName;
        }

        public void setChinaeseName(String chinaeseName) {
            this.chinaeseName = chinaeseName;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public String getEntranceTypeName() {
            return entranceTypeName;
        }

        public void setEntranceTypeName(String entranceTypeName) {
            this.entranceTypeName = entranceTypeName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEntranceTime() {
            return entranceTime;
        }

        public void setEntranceTime(String entranceTime) {
            this.entranceTime = entranceTime;
        }

        public String getEntranceStatus() {
            return entranceStatus;
        }

        public void setEntranceStatus(String entranceStatus) {
            this.entranceStatus = entranceStatus;
        }
    }

    /**
     * One entry of carLogList; like Info, it stores only Strings and checks nothing.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String describe;
        private String logPhoto;
        private String statusNamestatusName;
        private String title;
        private String numberPlate;
        private String logTime;
        private String receptionDescribe;
        private String carEntranceId;
        private String logSourceId;
        private String vin;
        private String remarks;

        /**
         * The accessors for disposeDescribe and simpleDateStr sit above their field declarations,
         * which Java allows because fields are in scope throughout the class body.
         */
        public String getDisposeDescribe() {
            return disposeDescribe;
        }

        public void setDisposeDescribe(String disposeDescribe) {
            this.disposeDescribe = disposeDescribe;
        }

        private String disposeDescribe;

        public String getSimpleDateStr() {
            return simpleDateStr;
        }

        public void setSimpleDateStr(String simpleDateStr) {
            this.simpleDateStr = simpleDateStr;
        }

        private String simpleDateStr;

        public String getLogPhoto() {
            return logPhoto;
        }

        public void setLogPhoto(String logPhoto) {
            this.logPhoto = logPhoto;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public String getLogTime() {
            return logTime;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }

        public String getReceptionDescribe() {
            return receptionDescribe;
        }

        public void setReceptionDescribe(String receptionDescribe) {
            this.receptionDescribe = receptionDescribe;
        }

        public String getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(String carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public String getLogSourceId() {
            return logSourceId;
        }

        public void setLogSourceId(String logSourceId) {
            this.logSourceId = logSourceId;
        }

        public String getStatusNamestatusName() {
            return statusNamestatusName;
        }

        public void setStatusNamestatusName(String statusNamestatusName) {
            this.statusNamestatusName = statusNamestatusName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
