/*
 * Serializable input for creating an insurance order, passed between screens as an intent extra
 * under INTENT_TAG, with public fields filled directly by callers.
 */
package com.zenrilin.barriergate.app.insurance.dto;

import java.io.Serializable;

/**
 * 新建保险单入参
 */
public class AddDTO implements Serializable{
    public static final String INTENT_TAG = "insurance_add_detail_dto";

    public long customerId;
    public String customerPhone;
    public String customerName;
    public String plateNumber;
    public String openId;
    public long serviceNetworkId;
    public long wechatPlatformId;
    public String payAmount;
    public String descContent;

    public long orderId;
    public long upateUserId;

}
