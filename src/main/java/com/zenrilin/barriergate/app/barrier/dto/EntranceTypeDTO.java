package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

/**
 * 放行单类型（出场类型）下拉项，来自 /bsappapi/carOutType/queryCarOutTypeSelect2。
 * 名字叫 EntranceType，内容却是出场类型：id 作为 outTypeId 发送，text 是下拉框显示的名称。
 */
public class EntranceTypeDTO implements Serializable {

    private long id;
    private String text;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
