/*
 * Customer record with read-only getters, except for setId.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

/**
 * desc   : 客户详情。bsappapi/potentialcustomer/getpotentialbyid 返回全部字段；
 * bsappapi/workorder/getuserinfo（按入场记录预填工单）只用姓名、电话、性别。
 * customerSex：1 男，2 女。列表页只填 id，经 "customer_detail_dto" 传给详情页。
 */
public class CustomerDetailDTO implements Serializable {

    /**
     * The only field with a setter, so an instance carrying just the id can be built on the
     * client.
     */
    private long id;
    private String customerName;
    private String customerTel;
    /**
     * Stays 0 when absent, which matches neither documented value.
     */
    private int customerSex;
    private String customerIntentionCar;
    private String numberPlate;
    private String remark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public String getCustomerIntentionCar() {
        return customerIntentionCar;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public String getRemark() {
        return remark;
    }
}
