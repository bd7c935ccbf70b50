/*
 * Wraps a single list of province code strings; unlike the other holders here, it does not
 * implement Serializable.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.util.ArrayList;

public class ProvinceDTO {

    private ArrayList<String> provinceCodeArr;

    public ArrayList<String> getProvinceCodeArr() {
        return provinceCodeArr;
    }

    public void setProvinceCodeArr(ArrayList<String> provinceCodeArr) {
        this.provinceCodeArr = provinceCodeArr;
    }
}
