/*
 * Holds the collection record returned by the save and payment-code requests. The string fields
 * have getters only and are read as received. bitmap is the one field set afterwards through
 * setBitmap. Because it is transient, it is null again after the object is deserialized on the
 * receiving side of an Intent.
 */
package com.zenrilin.barriergate.app.businesscollection.dto;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 收款单提交（或取收款码）后返回的收款信息，经 Intent 传给收款页面
 */
public class CollectionInfoDTO implements Serializable {

    private String id;//收款单id
    private String ifPos;//是否可用POS机收款 "true"/"false"
    private String msgImg;//分享小程序用的图片地址
    private String title;//分享标题
    private String describe;//分享描述
    /**
     * 由 msgImg 下载得到，只在收款页面内使用，不参与序列化
     */
    private transient Bitmap bitmap;

    public String getId() {
        return id;
    }

    public String getIfPos() {
        return ifPos;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
