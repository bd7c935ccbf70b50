/*
 * Read-only description of a service outlet: its id, short name, department and an int
 * insurance-qualification flag. It is Serializable so a chosen outlet can be put into an Intent
 * extra.
 */
package com.zenrilin.barriergate.app.insurance.dto;

import java.io.Serializable;

/**
 * 门店（服务网点），选择门店后通过 Intent 传给客户查询界面
 */
public class StoreDTO implements Serializable {

    private long id;// 服务网点主键
    private String simpleName;// 门店简称
    private long departmentId;// 部门
    private int isQualification;// 是否有保险资质

    public long getId() {
        return id;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public int getIsQualification() {
        return isQualification;
    }
}
