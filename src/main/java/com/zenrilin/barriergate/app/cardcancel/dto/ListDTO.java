/*
 * Paged coupon-redemption records: count is the total across all pages, while list holds only the
 * current page's ListBean items.
 */
package com.zenrilin.barriergate.app.cardcancel.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 核销记录：count 为记录总数，list 为本页记录
 */
public class ListDTO implements Serializable {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable like the outer class, so a single record can also be put into an Intent or
     * Bundle on its own.
     */
    public static class ListBean implements Serializable {
        private String serviceNetworkName;//核销门店
        private String couponName;//券名称
        private long createTime;//核销时间

        public String getServiceNetworkName() {
            return serviceNetworkName;
        }

        public String getCouponName() {
            return couponName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
