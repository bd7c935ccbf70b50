/*
 * Read-only cancellation-reason entry from the server: a numeric id paired with its display name.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import java.io.Serializable;

/**
 * 取消预交机原因（数据字典项）
 */
public class CancelDetailDTO implements Serializable {

    private long id;// 原因主键，取消时作为 cancleTypeId 提交
    private String typeName;// 原因名称

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
