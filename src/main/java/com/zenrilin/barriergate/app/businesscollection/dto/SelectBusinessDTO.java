/*
 * One selectable collection business type from the type-list request. It has getters only, with
 * businessId as the numeric key beside the display name and code.
 */
package com.zenrilin.barriergate.app.businesscollection.dto;

import java.io.Serializable;

/**
 * 收款业务类型
 */
public class SelectBusinessDTO implements Serializable {

    private int businessId;//收款业务id
    private String businessName;//收款业务名称
    private String businessCode;//收款业务标识

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }
}
