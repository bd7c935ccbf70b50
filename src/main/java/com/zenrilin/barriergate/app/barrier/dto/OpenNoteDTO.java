/*
 * Serializable holder of public fields (plate, VIN, out and entrance type ids and names,
 * carEntranceId, ignore, specificBusiness) with no accessors or logic.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class OpenNoteDTO implements Serializable {

    public static final String INTENT_TAG = "opennote_dto";
    public String numberPlate;
    public String vin;
    public long outTypeIds;
    public String outTypeNames;
    public long entranceTypeId;
    public String entranceTypeName;
    public String carEntranceId;
    public String ignore;
    public String specificBusiness;

}
