/*
 * Serializable holder for one collection-business record, covering payment, refund, cancellation,
 * confirmation, vehicle and customer data, with a plain getter and setter per field and no logic
 * between them. Several values that look numeric or temporal, such as payFee, payTime and
 * createTime, are held as strings, so any arithmetic or date handling happens in callers. Fields
 * typed Object accept any value and are returned unchanged, so callers must check the runtime type
 * before casting. The class also carries six string constants, all with different values.
 */
package com.zenrilin.barriergate.app.businesscollection.dto;

import java.io.Serializable;

/**
 * Default Java serialization writes every non-static field, so each Object field must hold a
 * serializable value or null when an instance is serialized; otherwise writeObject throws
 * NotSerializableException.
 */
public class BusinessCollectionDetailDTO implements Serializable {
    /**
     * Static constants are not part of the serialized state; the other five constants all begin
     * with this one's value followed by an underscore and a suffix, so none of them collide.
     */
    public static final String INTENT_TAG = "business_collection_detail_dto";
    public static final String INTENT_TAG_CANCEL_BUSINESSCODE = "business_collection_detail_dto_cancel_businesscode";
    public static final String INTENT_TAG_CANCEL_ORDERID = "business_collection_detail_dto_cancel_orderid";
    public static final String INTENT_TAG_PHOTO = "business_collection_detail_dto_photo";
    public static final String INTENT_TAG_PHOTO_POSITION = "business_collection_detail_dto_photo_position";
    public static final String INTENT_TAG_BUSINESSCODE = "business_collection_detail_dto_businesscode";

    private String autoInfo;//自定义信息字段
    private String createUserId;//创建用户id
    private Object payChannelName;//支付渠道名称
    private String payTime;//支付时间
    /**
     * Primitive int, so it starts at 0 and can never be null; an instance that was never given a
     * business id reports 0.
     */
    private int businessId;//收款业务id
    private Object businessName;//收款业务名称
    private Object cancelUserId;//取消用户id
    private Object confirmFlag;//确认标志
    private Object confirmUserId;//确认用户id
    private Object serviceOrderType;//业务单类型
    private String businessCode;//收款业务标识
    /**
     * The amount is kept as a String with no parsing or rounding, so it comes back exactly as set,
     * and null if it was never set.
     */
    private String payFee;//收款金额
    private Object posBankFlag;//Pos标志
    private String payChannelCode;//收款渠道标识
    /**
     * Primitive long with no existing description; like the int ids, it defaults to 0 instead of
     * null.
     */
    private long serviceNetworkId;
    private String vin;//车辆识别码
    /**
     * The record identifier is a String, unlike businessId, which is an int; the two are separate
     * fields and nothing here keeps them in step.
     */
    private String id;
    private String serviceOrderPhoto;//服务单照片
    /**
     * Defaults to 0 like businessId; this class does not derive payChannelCode or payChannelName
     * from it.
     */
    private int payChannelId;//支付渠道ID
    /**
     * Longitude, latitude and distance are untyped Object fields, so a caller reading them must
     * check whether a number or a string was stored before converting.
     */
    private Object payLongitude;//支付经度
    /**
     * Both refund amounts are Object, unlike the String payFee, so comparing them with payFee
     * needs a type check and a conversion in the caller.
     */
    private Object leftRefundFeel;//可退款金额
    private String payOrderNo;//支付订单号
    private Object thirdPayOrderNo;//第三方订单号
    private String insideColor;//车辆内饰颜色
    private Object serviceOrderTypeName;//业务单类型名称
    private Object payChannelLogo;//支付渠道LOGO
    private String outsideColor;//车身颜色
    private Object confirmTime;//确认时间
    private String plateNumber;//车牌号
    private Object confirmUser;//确认用户
    private String customerName;//客户名称
    private String cancelCause;//取消原因
    private Object serviceOrderNo;//服务单号
    private Object refundFee;//退款金额
    private String businessOrderNo;//收款业务单号
    private String onlineChannel;//支付渠道
    private Object payLatitude;//支付纬度
    /**
     * Creation, payment, confirmation and cancellation times are stored as given and the class
     * applies no format, so ordering them requires the caller to parse each value.
     */
    private String createTime;//创建时间
    private Object cancelTime;//取消时间
    private Object cancelUser;//取消用户
    private String createUser;//创建用户
    private String describe;//业务描述
    private Object payDistance;//支付距离
    private Object payOnlineChannel;//线上支付渠道
    /**
     * Status is a String here while BusinessCollectionStatus uses int codes, so any mapping
     * between the two must be done by callers.
     */
    private String payStatus;//支付状态
    private String customerTel;//客户电话
    private String serviceNetworkName;//服务网点名称

    /**
     * Each getter and setter pair only reads or replaces one field, with no copying, validation or
     * null checks, so a setter accepts null and the matching getter then returns it.
     */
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Object getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(Object payChannelName) {
        this.payChannelName = payChannelName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public Object getBusinessName() {
        return businessName;
    }

    public void setBusinessName(Object businessName) {
        this.businessName = businessName;
    }

    public Object getCancelUserId() {
        return cancelUserId;
    }

    public void setCancelUserId(Object cancelUserId) {
        this.cancelUserId = cancelUserId;
    }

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

    /**
     * Returns a long; a caller storing it in an int would lose values beyond the int range.
     */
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

    public Object getPayChannelLogo() {
        return payChannelLogo;
    }

    public void setPayChannelLogo(Object payChannelLogo) {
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

    /**
     * The vehicle fields vin, plateNumber and both colours are independent Strings with no format
     * checks.
     */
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

    /**
     * cancelCause is a String while cancelTime, cancelUser and cancelUserId are Object, so only
     * the cause can be used as text without a type check.
     */
    public String getCancelCause() {
        return cancelCause;
    }

    public void setCancelCause(String cancelCause) {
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
     * Returns the status text exactly as set; nothing here checks it against a fixed set of
     * values.
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * The customer phone is stored as a String, so leading zeros and signs are kept exactly as
     * set.
     */
    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getServiceNetworkName() {
        return serviceNetworkName;
    }

    public void setServiceNetworkName(String serviceNetworkName) {
        this.serviceNetworkName = serviceNetworkName;
    }
}
