/*
 * Two-field dropdown item filled by deserialization and read through getters.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

/**
 * 车辆出入方式（接待业务类型：维修、保养、保险、购车……），来自 bsappapi/carentrancetype/getcarentrancetypes。
 * id 作为 entranceTypeId，typeName 作为 entranceTypeName 发送。
 */
public class ServiceDTO implements Serializable {

    /**
     * 0 if missing, and typeName is null in that case.
     */
    private long id;
    private String typeName;

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
