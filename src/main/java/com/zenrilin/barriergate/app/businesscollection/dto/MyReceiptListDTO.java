/*
 * Holds one page of receipt records as a plain serializable bean: a count plus a list of ListBean
 * rows, each row a flat set of order, payment, vehicle and customer fields with getters and
 * setters. Nothing is computed or validated, and every accessor only reads or writes its own
 * field. The holder and its rows therefore carry whatever values a caller or deserializer puts in.
 * Both classes implement Serializable, so a filled instance can go through Java serialization as
 * long as every value in its Object-typed fields is itself serializable.
 */
package com.zenrilin.barriergate.app.businesscollection.dto;

import java.io.Serializable;
import java.util.List;

public class MyReceiptListDTO implements  Serializable{
    /**
     * Fixed public constant that nothing in this class reads, so its value matters only where
     * other code uses it.
     */
    public static final String INTENT_TAG = "myreceipt_list_dto";

    /**
     * Kept separately from list and never derived from it, so it can differ from list.size(). It
     * stays 0 until setCount is called, and setCount accepts any int.
     */
    private int count;
    /**
     * Stays null until setList is called, so readers must handle null as well as an empty list.
     * setList stores the reference it is given without copying, so later changes to that list show
     * through getList.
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
     * One row of the list. It must be Serializable because the outer class is Serializable and
     * holds these rows, and a row that could not be serialized would make serializing the holder
     * fail.
     */
    public static class ListBean implements Serializable{
        /**
         * Many fields here are typed Object rather than a concrete type, so they accept any value,
         * including null. Code reading them must check the runtime type before casting, or a
         * ClassCastException follows.
         */
        private Object refundFee;
        private Object payOnlineChannel;
        private String autoInfo;
        //是否已结算
        private Object confirmFlag;
        /**
         * Primitive fields such as createUserId, businessId, serviceNetworkId and payChannelId
         * default to 0 when never set, so 0 cannot be told apart from an absent value. String and
         * Object fields default to null instead.
         */
        private long createUserId;
        private String payChannelName;
        private Object payTime;
        private int businessId;
        private String businessName;
        private Object cancelUserId;
        private Object confirmUserId;
        private Object serviceOrderType;
        private String businessCode;
        /**
         * payFee is kept as a String, so any arithmetic on it needs parsing first. The text is
         * stored exactly as given, with no format check.
         */
        private String payFee;
        private Object posBankFlag;
        private String payChannelCode;
        private long serviceNetworkId;
        private String vin;
        /**
         * id is a String while businessId and payChannelId are int, so identifiers in this row do
         * not share one type. Compare id with equals and the primitive ones with ==.
         */
        private String id;
        private String serviceOrderPhoto;
        private int payChannelId;
        /**
         * payLongitude, payLatitude and payDistance are all Object, so no numeric type is promised
         * for location values and each needs a type check before use.
         */
        private Object payLongitude;
        /**
         * leftRefundFeel is spelled the same way in its getter and setter, so renaming it means
         * changing the field and both accessors together.
         */
        private Object leftRefundFeel;
        private String payOrderNo;
        private Object thirdPayOrderNo;
        private String insideColor;
        private Object serviceOrderTypeName;
        private String payChannelLogo;
        private String outsideColor;
        private Object confirmTime;
        private String plateNumber;
        private Object confirmUser;
        private String customerName;
        private Object cancelCause;
        private Object serviceOrderNo;
        /**
         * businessOrderNo and payOrderNo are Strings, but serviceOrderNo and thirdPayOrderNo are
         * Object, so only the first two can be read as text without a type check.
         */
        private String businessOrderNo;
        private String onlineChannel;
        private Object payLatitude;
        /**
         * createTime is a String while payTime, confirmTime and cancelTime are Object, so the time
         * fields cannot be handled uniformly. Only createTime can be read as text directly.
         */
        private String createTime;
        private Object cancelTime;
        private Object cancelUser;
        private String createUser;
        private String describe;
        private Object payDistance;
        private String payStatus;
        private String customerTel;
        private String serviceNetworkName;

        public Object getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(Object refundFee) {
            this.refundFee = refundFee;
        }

        public Object getPayOnlineChannel() {
            return payOnlineChannel;
        }

        public void setPayOnlineChannel(Object payOnlineChannel) {
            this.payOnlineChannel = payOnlineChannel;
        }

        public String getAutoInfo() {
            return autoInfo;
        }

        public void setAutoInfo(String autoInfo) {
            this.autoInfo = autoInfo;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getPayChannelName() {
            return payChannelName;
        }

        public void setPayChannelName(String payChannelName) {
            this.payChannelName = payChannelName;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public Object getCancelUserId() {
            return cancelUserId;
        }

        public void setCancelUserId(Object cancelUserId) {
            this.cancelUserId = cancelUserId;
        }

        /**
         * Returns Object, so a caller testing this flag must inspect its runtime type and value
         * itself; the class offers no boolean view of it.
         */
        public Object getConfirmFlag() {
            return confirmFlag;
        }

        public void setConfirmFlag(Object confirmFlag) {
            this.confirmFlag = confirmFlag;
        }

        public Object getConfirmUserId() {
            return confirmUserId;
        }

        public void setConfirmUserId(Object confirmUserId) {
            this.confirmUserId = confirmUserId;
        }

        public Object getServiceOrderType() {
            return serviceOrderType;
        }

        public void setServiceOrderType(Object serviceOrderType) {
            this.serviceOrderType = serviceOrderType;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        /**
         * Returns the stored text unchanged, so null or an empty string passes straight through to
         * the caller.
         */
        public String getPayFee() {
            return payFee;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public Object getPosBankFlag() {
            return posBankFlag;
        }

        public void setPosBankFlag(Object posBankFlag) {
            this.posBankFlag = posBankFlag;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public void setPayChannelCode(String payChannelCode) {
            this.payChannelCode = payChannelCode;
        }

        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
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

        public String getServiceOrderPhoto() {
            return serviceOrderPhoto;
        }

        public void setServiceOrderPhoto(String serviceOrderPhoto) {
            this.serviceOrderPhoto = serviceOrderPhoto;
        }

        public int getPayChannelId() {
            return payChannelId;
        }

        public void setPayChannelId(int payChannelId) {
            this.payChannelId = payChannelId;
        }

        public Object getPayLongitude() {
            return payLongitude;
        }

        public void setPayLongitude(Object payLongitude) {
            this.payLongitude = payLongitude;
        }

        public Object getLeftRefundFeel() {
            return leftRefundFeel;
        }

        public void setLeftRefundFeel(Object leftRefundFeel) {
            this.leftRefundFeel = leftRefundFeel;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public Object getThirdPayOrderNo() {
            return thirdPayOrderNo;
        }

        public void setThirdPayOrderNo(Object thirdPayOrderNo) {
            this.thirdPayOrderNo = thirdPayOrderNo;
        }

        public String getInsideColor() {
            return insideColor;
        }

        public void setInsideColor(String insideColor) {
            this.insideColor = insideColor;
        }

        public Object getServiceOrderTypeName() {
            return serviceOrderTypeName;
        }

        public void setServiceOrderTypeName(Object serviceOrderTypeName) {
            this.serviceOrderTypeName = serviceOrderTypeName;
        }

        public String getPayChannelLogo() {
            return payChannelLogo;
        }

        public void setPayChannelLogo(String payChannelLogo) {
            this.payChannelLogo = payChannelLogo;
        }

        public String getOutsideColor() {
            return outsideColor;
        }

        public void setOutsideColor(String outsideColor) {
            this.outsideColor = outsideColor;
        }

        public Object getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(Object confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public Object getConfirmUser() {
            return confirmUser;
        }

        public void setConfirmUser(Object confirmUser) {
            this.confirmUser = confirmUser;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public Object getCancelCause() {
            return cancelCause;
        }

        public void setCancelCause(Object cancelCause) {
            this.cancelCause = cancelCause;
        }

        public Object getServiceOrderNo() {
            return serviceOrderNo;
        }

        public void setServiceOrderNo(Object serviceOrderNo) {
            this.serviceOrderNo = serviceOrderNo;
        }

        public String getBusinessOrderNo() {
            return businessOrderNo;
        }

        public void setBusinessOrderNo(String businessOrderNo) {
            this.businessOrderNo = businessOrderNo;
        }

        public String getOnlineChannel() {
            return onlineChannel;
        }

        public void setOnlineChannel(String onlineChannel) {
            this.onlineChannel = onlineChannel;
        }

        public Object getPayLatitude() {
            return payLatitude;
        }

        public void setPayLatitude(Object payLatitude) {
            this.payLatitude = payLatitude;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public Object getCancelUser() {
            return cancelUser;
        }

        public void setCancelUser(Object cancelUser) {
            this.cancelUser = cancelUser;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public Object getPayDistance() {
            return payDistance;
        }

        public void setPayDistance(Object payDistance) {
            this.payDistance = payDistance;
        }

        /**
         * Returns the status text as stored. No set of allowed values is enforced, so any String,
         * including null, can come back.
         */
        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        /**
         * Stores the phone text as given, with no format check.
         */
        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getServiceNetworkName() {
            return serviceNetworkName;
        }

        /**
         * Like every accessor here, this does no validation, so the row can hold a name that does
         * not match serviceNetworkId.
         */
        public void setServiceNetworkName(String serviceNetworkName) {
            this.serviceNetworkName = serviceNetworkName;
        }
    }
}
