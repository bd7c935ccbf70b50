/*
 * Response body of the VIN recognition call, filled by JSON deserialization.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

/**
 * VIN码识别接口的返回：识别出的VIN码（识别失败时为空）
 */
public class VinCode {

    private String vin;

    public String getVin() {
        return vin;
    }
}
