/*
 * Paged customer list response, holding a count and a list of rows read through getters after
 * deserialization.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 潜在客户分页列表（bsappapi/potentialcustomer/getpotentialcustomer）
 */
public class CustomerDTO implements Serializable {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    /**
     * Not initialized here, so it is null when the response has no list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One customer row; it is Serializable so it can be passed inside an Intent.
     */
    public static class ListBean implements Serializable {

        /**
         * Fields missing from the response keep Java defaults: 0 for numbers and null for strings.
         */
        private long id;
        private String serviceNetworkName;
        private String customerName;
        private String customerTel;
        private String customerIntentionCar;
        private long disposeTime;

        public long getId() {
            return id;
        }

        public String getServiceNetworkName() {
            return serviceNetworkName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public String getCustomerIntentionCar() {
            return customerIntentionCar;
        }

        public long getDisposeTime() {
            return disposeTime;
        }
    }
}
