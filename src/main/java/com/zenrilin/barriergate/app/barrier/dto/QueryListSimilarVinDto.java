/*
 * Serializable pair of a VIN string and an int outVoucherFlag behind getters and setters; until
 * set, the flag reads 0 and the VIN reads null.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

public class QueryListSimilarVinDto implements Serializable {

    private int outVoucherFlag;
    private String vin;

    public int getOutVoucherFlag() {
        return outVoucherFlag;
    }

    public void setOutVoucherFlag(int outVoucherFlag) {
        this.outVoucherFlag = outVoucherFlag;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
