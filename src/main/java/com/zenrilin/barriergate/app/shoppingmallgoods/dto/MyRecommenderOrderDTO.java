/*
 * Holds one page of shop orders placed through the user's recommendations, decoded from a server
 * reply. The outer count and the nested ListBean rows are read through getters only, and every row
 * field, even the amount and the time, arrives as a string.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.dto;

import java.util.List;

/**
 * 我推荐的商城订单分页结果：count 为推荐下单总数，list 为当前页
 */
public class MyRecommenderOrderDTO {

    private int count;
    /**
     * count is a total across all pages, so it can exceed list.size(); for example, count 45 can
     * come with a 10-row page.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goodsTitle;// 商品标题
        /**
         * A free order can come as either "0" or "0.00", so an equality check against one form
         * misses the other.
         */
        private String payFee;// 支付金额，"0" 或 "0.00" 为免费
        private String createTime;// 下单时间
        private String customerTel;// 客户手机号
        private String statusStr;// 订单状态描述
        private String customerName;// 客户昵称

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getPayFee() {
            return payFee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getCustomerName() {
            return customerName;
        }
    }
}
