/*
 * Carries one home-menu entry: the server-supplied id string and name, read through getters, plus
 * three public icon resource ids that are set through the full constructor or written directly.
 * Being Serializable lets it be put into an Intent or a Bundle.
 */
package com.zenrilin.barriergate.app.main;

import java.io.Serializable;

/**
 * 首页功能菜单：indexUrl（功能 id，数字字符串）和 designation（名称）来自服务器，
 * resId1/2/3 为本地图标（一个、两个、多个功能时的样式）
 */
public class MainTabDTO implements Serializable {
    private String indexUrl;
    private String designation;
    public int resId1;
    public int resId2;
    public int resId3;

    /**
     * Leaves both strings null and all three icon ids at 0.
     */
    public MainTabDTO() {
    }

    public MainTabDTO(String indexUrl, String designation, int resId1, int resId2, int resId3) {
        this.indexUrl = indexUrl;
        this.designation = designation;
        this.resId1 = resId1;
        this.resId2 = resId2;
        this.resId3 = resId3;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public String getDesignation() {
        return designation;
    }
}
