/*
 * Public-field order request with no methods and no Serializable marker; callers assign every
 * field directly before use.
 */
package com.zenrilin.barriergate.app.barrier.dto;

public class AddOrderDTO {
    public String id;//入场车辆编号*
    public String vechilesPhoto;
    public long consultantId;
    public long entranceTypeId;
    public String entranceTypeName;
    public String numberPlate;
    public int sellCarFlag;//1是 2不是

    /**
     * Binary literals equal to 1 and 2, the two codes sellCarFlag takes.
     */
    public final static int BUY_CAR_YES = 0b1;
    public final static int BUY_CAR_NO = 0b10;

    public String vin;
}
