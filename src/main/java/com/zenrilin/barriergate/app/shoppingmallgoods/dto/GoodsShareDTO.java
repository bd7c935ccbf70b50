/*
 * Holds what the goods share request returns: title, main image, price text, QR code value,
 * service outlet name and selling points. It also holds a goods id and a bitmap that callers fill
 * in after the response arrives. It is Serializable and has a key constant, so it can be passed as
 * an Intent extra, but its transient bitmap is not carried along.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.dto;

import android.graphics.Bitmap;

import java.io.Serializable;

public class GoodsShareDTO implements Serializable {
    /**
     * Key for putting or reading this object as an Intent extra; the sender and the receiver must
     * use the same constant.
     */
    public static final String INTENT_TAG="goods_share_dto";

    private String title;//商品标题
    private String mainImg;//商品主图
    private String strbasePrice;//商品价格
    private String QRCode;//二维码 base64转图片路径
    /**
     * Not part of the server response; the caller sets it after the object is received (transient:
     * Gson and serialization skip it).
     */
    private transient Bitmap bitmap;
    private String serviceNetworkName;//服务网点
    private String sellingPoints;//卖点
    /**
     * GoodsSharePresenter sets this to the requested id after each successful response, so it
     * always matches the id that was asked for.
     */
    private String goodsId;//商品Id

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The field is transient, so a copy passed through Java serialization arrives with a null
     * bitmap, and the receiver has to set it again.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getStrbasePrice() {
        return strbasePrice;
    }

    public void setStrbasePrice(String strbasePrice) {
        this.strbasePrice = strbasePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceNetworkName() {
        return serviceNetworkName;
    }

    public void setServiceNetworkName(String serviceNetworkName) {
        this.serviceNetworkName = serviceNetworkName;
    }

    public String getSellingPoints() {
        return sellingPoints;
    }

    public void setSellingPoints(String sellingPoints) {
        this.sellingPoints = sellingPoints;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
