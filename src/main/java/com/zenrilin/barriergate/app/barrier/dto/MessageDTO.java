/*
 * Carries a count and a list of message entries, where each entry keeps a raw JSON string in
 * reserved and turns it into a typed payload chosen by openObjType. setReserved and setReservedDto
 * parse eagerly, while getReservedDto parses lazily on first read when no parsed object is cached.
 * Type 1 yields a MessageDeposit, the other listed types yield a MessageSystem, and unlisted
 * values leave the cached object as it was. getItemType exposes openObjType so a multi-type list
 * adapter can pick the view type for each entry.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

public class MessageDTO implements Serializable {

    public static final String INTENT_TAG = "message_dto";
    /**
     * Set separately from list; nothing keeps it equal to list.size().
     */
    private int count;
    /**
     * Null until setList is called; the getter returns the stored reference, not a copy.
     */
    private List<MessageInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageInfo> getList() {
        return list;
    }

    public void setList(List<MessageInfo> list) {
        this.list = list;
    }

    /**
     * Implements MultiItemEntity from the imported adapter library, whose multi-type adapters read
     * getItemType to choose a view type for each item.
     */
    public static class MessageInfo implements MultiItemEntity, Serializable {

        public static final int TYPE_MESSAGE_NONE = 0;  //消息
        public static final int TYPE_MESSAGE_DEPOSIT = 1;  //消息
        public static final int TYPE_MESSAGE_ENTRANCE = 2;   //待接待消息
        public static final int TYPE_MESSAGE_RECEPTION_DETAIL = 3;  //待接待消息详情
        public static final int TYPE_MESSAGE_CAR_DETAIL = 4;  //车主消息详情
        public static final int TYPE_MESSAGE_CUSTOMER_DETAIL = 5;  //名单确认消息详情
        public static final int TYPE_MESSAGE_ASSESS_DETAIL = 6;  //评价邀请详情
        public static final int TYPE_MESSAGE_WORKORDER_DETAIL = 7;  //逾期工单提醒详情
        public static final int TYPE_MESSAGE_INSURANCE_DETAIL = 8;  //保险到期详情

        /**
         * No constants exist for 9 and 10, and setReservedDto has no case for them.
         */
        public static final int TYPE_MESSAGE_CONFIRM_ENTRANCE_DETAIL = 11; //已接到详情
        public static final int TYPE_MESSAGE_SCSH = 12;                    //首次回访提醒详情
        public static final int TYPE_MESSAGE_SHDC = 13;                    //售后到店来电提醒
        public static final int TYPE_MESSAGE_HMD = 14;                     //黑名单
        public static final int TYPE_MESSAGE_WFCC = 15;                    //未回访成功
        public static final int TYPE_MESSAGE_DDTX = 16;                    //到店提醒
        public static final int TYPE_MESSAGE_SHCL = 17;                  //售后车辆
        private long id;
        private String reserved;
        /**
         * Separate from openObjType; the parsing switch and getItemType read openObjType only,
         * never this field.
         */
        private int type;
        private long openObjId;
        /**
         * Drives both the payload class chosen in setReservedDto and the adapter view type
         * returned by getItemType.
         */
        private int openObjType;
        private long pushTime;
        /**
         * Cached parse of reserved: a MessageSystem, a MessageDeposit or null. Both payload
         * classes are Serializable, so the cache is written out along with the entry.
         */
        private Object reservedDto;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getOpenObjId() {
            return openObjId;
        }

        public void setOpenObjId(long openObjId) {
            this.openObjId = openObjId;
        }

        public int getOpenObjType() {
            return openObjType;
        }

        public void setOpenObjType(int openObjType) {
            this.openObjType = openObjType;
        }

        /**
         * Parses before storing, using the openObjType set at that moment, so call setOpenObjType
         * first. A later change of type does not redo the parse: with type 0, setReserved(json)
         * caches a MessageSystem, and setting type 1 afterwards still leaves that MessageSystem in
         * place.
         */
        public void setReserved(String value) {
            setReservedDto(value);
            this.reserved = value;
        }

        public String getReserved() {
            return reserved;
        }

        /**
         * Lazy path for entries whose reserved field was filled without going through setReserved.
         * If openObjType matches no case, reservedDto stays null, so every call parses again and
         * returns null.
         */
        public Object getReservedDto() {
            if (reservedDto == null) {
                setReservedDto(reserved);
            }
            return reservedDto;
        }

        // Parses the reserved JSON into the DTO type matching openObjType
        public void setReservedDto(String reserved) {
            // Also overwrites reserved, so calling this with different JSON replaces the raw
            // string that getReserved returns.
            this.reserved = reserved;
            // No default branch: an unlisted openObjType such as 9 keeps whatever reservedDto held
            // before. Gson returns null for null input and throws JsonSyntaxException on malformed
            // JSON, which propagates to the caller.
            switch (getOpenObjType()) {
                case TYPE_MESSAGE_NONE:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_ENTRANCE:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_SHCL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_WFCC:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_CAR_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_ASSESS_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_CUSTOMER_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                // The only case that uses MessageDeposit, whose updateTime is text rather than a
                // long.
                case TYPE_MESSAGE_DEPOSIT:
                    reservedDto = new Gson().fromJson(reserved, MessageDeposit.class);
                    break;
                case TYPE_MESSAGE_RECEPTION_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_WORKORDER_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_INSURANCE_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_CONFIRM_ENTRANCE_DETAIL:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_SCSH:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_SHDC:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_HMD:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
                case TYPE_MESSAGE_DDTX:
                    reservedDto = new Gson().fromJson(reserved, MessageSystem.class);
                    break;
            }
        }

        public long getPushTime() {
            return pushTime;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }

        @Override
        public int getItemType() {
            // The view type equals openObjType, so entries are grouped by it, for example view
            // type 1 for deposit entries.
            return getOpenObjType();
        }

        /**
         * Payload for every listed type except 1; Gson fills it by matching JSON keys to field
         * names.
         */
        public static class MessageSystem implements Serializable {

            private String info;
            private String title;
            private long updateTime;
            private String tel;
            /**
             * Gson binds by field name, so the JSON key read into this field is customeTel, even
             * though the accessors are named CustomerTel.
             */
            private String customeTel;

            /**
             * Only title passes through AppUtil.checkNUll; the other getters return their fields
             * as stored.
             */
            public String getTitle() {
                return AppUtil.checkNUll(title);
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            /**
             * Held as a long, so a non-numeric JSON value for updateTime makes the whole parse
             * fail.
             */
            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getCustomerTel() {
                return customeTel;
            }

            public void setCustomerTel(String customerTel) {
                this.customeTel = customerTel;
            }
        }

        /**
         * Payload for openObjType 1; updateTime is kept as text with no conversion.
         */
        public static class MessageDeposit implements Serializable {

            private String info;
            private String title;
            private String updateTime;

            public String getTitle() {
                return AppUtil.checkNUll(title);
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
