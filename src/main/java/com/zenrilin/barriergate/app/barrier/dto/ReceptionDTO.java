/*
 * Holds a reception list as a count plus a list of ListBean rows, each row a flat set of mutable
 * fields with a getter and setter apiece. Both the outer class and ListBean implement
 * Serializable, so the whole object can go through Java serialization only while every value it
 * reaches is serializable too. Three ListBean getters (entranceTypeName, consultantName,
 * entranceStatus) route their field through AppUtil.checkNUll. Every other getter returns its
 * field as stored, and no setter checks or copies its argument.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 接待列表
 */
public class ReceptionDTO implements Serializable {
    //平台接待
    public static final int RECEPTION_YES = 2;
    //免费接待
    public static final int RECEPTION_NO = 1;
    /**
     * Public constant string; every reference to INTENT_TAG picks up any change made to this
     * value.
     */
    public static final String INTENT_TAG = "reception_dto";

    /**
     * Stored independently of list: setList never touches it, so count can differ from
     * getList().size(), for example count 57 with 10 entries in list; an unset count reads 0.
     */
    private int count;
    /**
     * Null until setList is called, so callers must check before iterating; setList keeps the
     * caller's reference, so later changes to that list show through getList.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the list; it must stay Serializable, because serializing the outer object writes
     * each element of list.
     */
    public static class ListBean implements Serializable {

        private int sellCarFlag;
        /**
         * Typed Object, so callers must cast whatever it holds; if the row is serialized, the held
         * value must itself be Serializable or writing fails with NotSerializableException.
         */
        private Object carLogList;
        private String carPhoto;
        private int receptionStatus;
        /**
         * An int, unlike the long ids around it, so it holds values only up to 2,147,483,647.
         */
        private int potentialId;
        private String numberPlate;
        private String statusName;
        private String entranceTypeName;
        private String consultantName;
        /**
         * Primitive ids and times in this row read 0 when never set, so 0 cannot be told apart
         * from an absent value.
         */
        private long id;
        private long assistantTime;
        private String assistantTel;
        private String assistantName;
        private long departmentId;
        private long entranceTypeId;
        private String serviceNetworkName;
        private String vechilesPhoto;
        private long carEntranceId;
        private long serviceNetworkId;
        private long discernRecordId;
        private long consultantId;
        private String consultantTel;
        private long assistantId;
        private long createTime;
        private long consultantTime;
        private String entranceStatus;
        private int type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        public String getServiceNetworkName() {
            return serviceNetworkName;
        }

        public void setServiceNetworkName(String serviceNetworkName) {
            this.serviceNetworkName = serviceNetworkName;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(long departmentId) {
            this.departmentId = departmentId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(long carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public long getDiscernRecordId() {
            return discernRecordId;
        }

        public void setDiscernRecordId(long discernRecordId) {
            this.discernRecordId = discernRecordId;
        }

        public int getPotentialId() {
            return potentialId;
        }

        public void setPotentialId(int potentialId) {
            this.potentialId = potentialId;
        }

        public int getReceptionStatus() {
            return receptionStatus;
        }

        public void setReceptionStatus(int receptionStatus) {
            this.receptionStatus = receptionStatus;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public long getEntranceTypeId() {
            return entranceTypeId;
        }

        public void setEntranceTypeId(long entranceTypeId) {
            this.entranceTypeId = entranceTypeId;
        }

        public String getEntranceTypeName() {
            // Passes the field through AppUtil.checkNUll instead of returning it directly; in
            // ListBean only this getter, getConsultantName and getEntranceStatus do so, so the
            // other String getters hand back null when their field was never set.
            return AppUtil.checkNUll(entranceTypeName);
        }

        public void setEntranceTypeName(String entranceTypeName) {
            this.entranceTypeName = entranceTypeName;
        }

        public long getConsultantId() {
            return consultantId;
        }

        public void setConsultantId(long consultantId) {
            this.consultantId = consultantId;
        }

        public String getConsultantName() {
            return AppUtil.checkNUll(consultantName);
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public String getConsultantTel() {
            return consultantTel;
        }

        public void setConsultantTel(String consultantTel) {
            this.consultantTel = consultantTel;
        }

        public long getAssistantId() {
            return assistantId;
        }

        public void setAssistantId(long assistantId) {
            this.assistantId = assistantId;
        }

        public String getAssistantName() {
            // Returns the raw field, so this is null when never set, unlike getConsultantName.
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getAssistantTel() {
            return assistantTel;
        }

        public void setAssistantTel(String assistantTel) {
            this.assistantTel = assistantTel;
        }

        public long getAssistantTime() {
            return assistantTime;
        }

        public void setAssistantTime(long assistantTime) {
            this.assistantTime = assistantTime;
        }

        public int getSellCarFlag() {
            return sellCarFlag;
        }

        public void setSellCarFlag(int sellCarFlag) {
            this.sellCarFlag = sellCarFlag;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }

        public String getVechilesPhoto() {
            return vechilesPhoto;
        }

        public void setVechilesPhoto(String vechilesPhoto) {
            this.vechilesPhoto = vechilesPhoto;
        }

        public long getConsultantTime() {
            return consultantTime;
        }

        public void setConsultantTime(long consultantTime) {
            this.consultantTime = consultantTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getEntranceStatus() {
            // Same AppUtil.checkNUll pass-through as getEntranceTypeName;
            // WorksheetDTO.ListBean.getEntranceStatus returns its field raw instead.
            return AppUtil.checkNUll(entranceStatus);
        }

        public void setEntranceStatus(String entranceStatus) {
            this.entranceStatus = entranceStatus;
        }

        public Object getCarLogList() {
            return carLogList;
        }

        public void setCarLogList(Object carLogList) {
            this.carLogList = carLogList;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
