/*
 * Two-field dropdown item filled by deserialization and read through getters.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

/**
 * 服务人员（服务顾问），来自 bsappapi/userapi/getconsultantlist。
 * id 作为 consultantId 发送，name 是下拉框显示的名称。
 */
public class ServerDTO implements Serializable {

    /**
     * 0 if missing from the response.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
