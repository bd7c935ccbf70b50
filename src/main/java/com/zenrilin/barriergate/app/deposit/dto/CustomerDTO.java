/*
 * Customer record found by phone search and carried between screens in Intent extras. The private
 * fields come from the server and expose getters. Setters exist only for id, name, phone, head
 * image and platform name. The three public fields are extra state that the store-selection and
 * add-order screens write directly. The class is Serializable and none of its fields is transient,
 * so all nine private fields and all three public fields travel with it.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import java.io.Serializable;

/**
 * 客户（会员）信息，按手机号搜索得到，经 Intent 的 customer_dto 传给加单页面
 */
public class CustomerDTO implements Serializable {

    private long id;// 客户主键
    private String chinaeseName;// 客户姓名
    private String nickName;// 微信昵称
    private String petName;// 昵称
    private String customerPhone;// 客户电话
    private String headImgUrl;// 客户头像
    private String openId;// 公众号openId
    /**
     * Copied into wechatPlatformId when DepositAddActivity submits a new deposit order.
     */
    private long platformId;// 公众号主键
    private String wecatPlatformName;// 公众号名称

    /**
     * 以下由选择门店、加单页面直接读写
     */
    public long serviceNetworkId;// 所属门店
    public String simpleName;// 门店简称
    public String plateNum;// 车牌号

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChinaeseName() {
        return chinaeseName;
    }

    public void setChinaeseName(String chinaeseName) {
        this.chinaeseName = chinaeseName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPetName() {
        return petName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public long getPlatformId() {
        return platformId;
    }

    public String getWecatPlatformName() {
        return wecatPlatformName;
    }

    public void setWecatPlatformName(String wecatPlatformName) {
        this.wecatPlatformName = wecatPlatformName;
    }
}
