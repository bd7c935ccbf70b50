/*
 * Mutable, Serializable request body that Model.addOrder posts as JSON to the work-order save
 * endpoint; amountOrder travels as a String.
 */
package com.zenrilin.barriergate.app.workorder.dto;

import java.io.Serializable;

public class AddDTO implements Serializable{
    public String id,plateNum,customerName,amountOrder,orderImg,openid,orderNo;
    public long wecatPlatformId,customerId;
    public static final String INTENT_TAG = "deposit_add_detail_dto";
    public static final String INTENT_TAG_PHOTO = "deposit_add_detail_dto_photo";
}
