/*
 * Holds one insurance payment order as the server sends it, used both as a list row and as detail
 * data. It is Serializable so it can travel in an Intent extra. Only id has a setter, which lets a
 * caller build a stub order from a bare id, as MainPresenter.start does for a pushed order.
 */
package com.zenrilin.barriergate.app.insurance.dto;

import java.io.Serializable;

/**
 * 保险支付订单（列表的一行和详情），通过 Intent 在界面间传递
 */
public class DetailDTO implements Serializable {

    private long id;// 订单主键
    private long serviceNetworkId;// 所属门店
    private String simpleName;// 门店简称
    private long customerId;// 客户主键
    private String customerName;// 投保人姓名
    private String customerMobile;// 客户电话
    private String plateNumber;// 车牌号
    private double payAmount;// 支付金额
    private int status;// 订单状态 InsuranceStatus
    private String closeMsg;// 取消原因
    private String descContent;// 备注
    private long createTime;// 创建时间
    private long wechatPlatformId;// 公众号主键
    private String wecatPlatformName;// 公众号名称
    private String openId;
    /**
     * This is the only public field; every other value is read through a getter.
     */
    public String headImgUrl;// 客户头像

    public long getId() {
        return id;
    }

    /**
     * The only setter in the class; it is enough to hand an order reference to the detail screen.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getServiceNetworkId() {
        return serviceNetworkId;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getCloseMsg() {
        return closeMsg;
    }

    public String getDescContent() {
        return descContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getWechatPlatformId() {
        return wechatPlatformId;
    }

    public String getWecatPlatformName() {
        return wecatPlatformName;
    }

    public String getOpenId() {
        return openId;
    }
}
