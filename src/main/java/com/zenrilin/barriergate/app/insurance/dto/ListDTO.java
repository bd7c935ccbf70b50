/*
 * Read-only holder for one page of insurance orders; because it has no setters, count and list are
 * filled when the server response is deserialized.
 */
package com.zenrilin.barriergate.app.insurance.dto;

import java.util.List;

/**
 * 保险订单分页结果：count 为总条数，list 为当前页
 */
public class ListDTO {

    private int count;
    private List<DetailDTO> list;

    public int getCount() {
        return count;
    }

    public List<DetailDTO> getList() {
        return list;
    }
}
