/*
 * Serializable holder for push message data: an id, the type and id of an object to open, and a
 * reserved string, with plain getters and setters over them.
 */
package com.zenrilin.barriergate.app.base.jpush;

import java.io.Serializable;

/**
 * @desc: 极光推送bean
 */
public class JPushInfo implements Serializable{
    public static final String INTENT_TAG = "jpushinfo";
    public String id;
    public String openObjId;
    public String openObjType;
    /**
     * Unlike the other fields, reserved is private and can be reached only through its getter and
     * setter.
     */
    private String reserved;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenObjId() {
        return openObjId;
    }

    public void setOpenObjId(String openObjId) {
        this.openObjId = openObjId;
    }

    public String getOpenObjType() {
        return openObjType;
    }

    public void setOpenObjType(String openObjType) {
        this.openObjType = openObjType;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    /**
     * 充值推送信息
     */
    public static class DepositPushData implements Serializable{

        /**
         * Separate Serializable bean for a deposit notification. It holds no reference to the
         * outer class's fields.
         */
        public String title;
        public String pushMessage;
        public long sendTime;
    }

}
