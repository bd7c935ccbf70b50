/*
 * Public-field bag with no methods and no Serializable marker; callers fill the entrance type,
 * plate, VIN and out-type fields directly.
 */
package com.zenrilin.barriergate.app.barrier.dto;

public class AddNoteDTO {
    public String ignore;
    public String specificBusiness;
    public long entranceTypeId;
    public String entranceTypeName;
    public String numberPlate;
    public String vin;


    //补录分类拆分
    public long outTypeIds;
    public String outTypeNames;
}
