/*
 * Holds one work order as returned by the detail endpoint, which Service.getOrder wraps in
 * BaseResponse. It is Serializable, so IntentUtil can put it into the detail and modify intents
 * under INTENT_TAG. Every field has a plain getter and setter with no checks or conversion. A new
 * instance starts with 0 in every numeric field and null in every reference field.
 */
package com.zenrilin.barriergate.app.workorder.dto;

import java.io.Serializable;

public class DetailDTO implements Serializable{
    /**
     * Held as a double, while AddDTO carries amountOrder as a String, so copying between the two
     * needs an explicit conversion.
     */
    private double amountOrder;
    private long createTime;
    /**
     * IntentUtil.gotoWorkorderModify copies this field into CustomerDTO.setId, together with
     * customerName, headImgUrl and customerPhone.
     */
    private long customerId;
    private String customerName;
    /**
     * Spelled openId here but openid in AddDTO, so a copy that matches field names exactly will
     * not carry it across.
     */
    private String openId;
    private String orderNo;
    /**
     * Declared as Object, so callers get no type checking and must test the runtime type before
     * casting. The same holds for amountPay, createTimeEnd, createTimeStar, autoInfoName,
     * autoInfoId and both invoice URL fields.
     */
    private Object payOrderNo;
    private String plateNum;
    /**
     * Plain int code that WorkStatus.valueOf(int) can map to a constant; that lookup returns null
     * for codes it does not list, such as 3, so check for null after converting.
     */
    private int orderStatus;
    private long serviceNetworkId;
    private Object amountPay;
    private int invoiceStatus;
    private String serviceNetworkName;
    private String headImgUrl;
    private long departmentId;
    private long serviceConsultantId;
    private String serviceConsultantName;
    private String orderImg;
    private Object createTimeEnd;
    private Object autoInfoName;
    private Object createTimeStar;
    private Object invoicePdfUrl;
    private String customerPhone;
    private Object invoiceSpUrl;
    /**
     * A long here but a String in AddDTO.id, so building a save request from this object needs a
     * conversion.
     */
    private long id;
    private long wecatPlatformId;
    private Object autoInfoId;

    /**
     * Key under which IntentUtil puts this DTO into the detail and modify intents; the receiving
     * screen has to read the extra with this same key.
     */
    public static final String INTENT_TAG = "workorder_add_detail_dto";

    public long getServiceConsultantId() {
        return serviceConsultantId;
    }

    public void setServiceConsultantId(long serviceConsultantId) {
        this.serviceConsultantId = serviceConsultantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getWecatPlatformId() {
        return wecatPlatformId;
    }

    public void setWecatPlatformId(long wecatPlatformId) {
        this.wecatPlatformId = wecatPlatformId;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public Object getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(Object payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public double getAmountOrder() {
        return amountOrder;
    }

    public void setAmountOrder(double amountOrder) {
        this.amountOrder = amountOrder;
    }

    public Object getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Object createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceConsultantName() {
        return serviceConsultantName;
    }

    public void setServiceConsultantName(String serviceConsultantName) {
        this.serviceConsultantName = serviceConsultantName;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Object getInvoiceSpUrl() {
        return invoiceSpUrl;
    }

    public void setInvoiceSpUrl(Object invoiceSpUrl) {
        this.invoiceSpUrl = invoiceSpUrl;
    }

    public Object getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(Object invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public Object getCreateTimeStar() {
        return createTimeStar;
    }

    public void setCreateTimeStar(Object createTimeStar) {
        this.createTimeStar = createTimeStar;
    }

    public Object getAutoInfoName() {
        return autoInfoName;
    }

    public void setAutoInfoName(Object autoInfoName) {
        this.autoInfoName = autoInfoName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getServiceNetworkId() {
        return serviceNetworkId;
    }

    public void setServiceNetworkId(long serviceNetworkId) {
        this.serviceNetworkId = serviceNetworkId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Object getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(Object amountPay) {
        this.amountPay = amountPay;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getServiceNetworkName() {
        return serviceNetworkName;
    }

    public void setServiceNetworkName(String serviceNetworkName) {
        this.serviceNetworkName = serviceNetworkName;
    }

    public Object getAutoInfoId() {
        return autoInfoId;
    }

    public void setAutoInfoId(Object autoInfoId) {
        this.autoInfoId = autoInfoId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
