/*
 * Holds one page of shop goods: a total count and the rows of the current page. The rows are
 * Serializable, so one can be put into an Intent; the outer page class is not Serializable.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 商城商品分页结果：count 为总条数，list 为当前页
 */
public class ShoppingMallGoodsDTO {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个商品；点击后通过 Intent 传给分享界面
     */
    public static class ListBean implements Serializable {
        private String id;// 商品Id
        private String title;// 商品标题
        /**
         * The price is text, and a free item carries the word "免费" instead of a number, so it
         * cannot always be parsed as a number.
         */
        private String retailPrice;// 售价，免费商品为 "免费"
        private String mainImg;// 商品主图

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getMainImg() {
            return mainImg;
        }
    }
}
