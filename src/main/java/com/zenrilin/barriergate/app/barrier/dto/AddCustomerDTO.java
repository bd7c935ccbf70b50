/*
 * Mutable, serializable holder of customer fields. It has public fields and no methods, so callers
 * set and read the fields directly.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class AddCustomerDTO implements Serializable {
    public long entranceId;
    public String customerName;
    public String customerTel;
    public String customerSex;
    public String customerIntentionCar;
    public String remark;
    public String numberPlate;
    public boolean isModify;

    /**
     * Static, so it is never part of the serialized state.
     */
    public static final String INTENT_TAG = "customer_add";

    /**
     * Binary literals equal to 1 and 2; customerSex is a String, so this class does not hold these
     * int values itself.
     */
    public final static int SEX_MALE = 0b1;
    public final static int SEX_FEMALE = 0b10;
}
