/*
 * Paged deposit-order response whose items are full DepositDetailDTO objects, the same type the
 * edit screen receives.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 定金订单列表：count 为总条数，list 为本页订单
 */
public class DepositListDTO implements Serializable {

    private int count;
    private List<DepositDetailDTO> list;

    public int getCount() {
        return count;
    }

    public List<DepositDetailDTO> getList() {
        return list;
    }
}
