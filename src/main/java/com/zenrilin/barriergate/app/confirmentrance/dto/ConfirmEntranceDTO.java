/*
 * Paged list of exit passes awaiting confirmation. Its rows reuse ConfirmentranceDetailDTO.Info
 * unchanged, so any field added there also appears on every list row.
 */
package com.zenrilin.barriergate.app.confirmentrance.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 出门条确认列表：count 为总条数，list 为本页数据
 */
public class ConfirmEntranceDTO implements Serializable {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 列表中的一条出门条，字段与详情里的车辆信息相同
     */
    public static class ListBean extends ConfirmentranceDetailDTO.Info {
    }
}
