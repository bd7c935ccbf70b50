/*
 * Holds a worksheet list as a count plus ListBean rows, each row carrying gate, plate, entrance,
 * voucher and disposer data and an embedded ServiceNetworkBean. All three classes implement
 * Serializable, so serializing the outer object writes every row and, through each row, its
 * ServiceNetworkBean. Getters return fields as stored, except getEntranceTypeName and
 * getDisposeUserName in ListBean, which pass through AppUtil.checkNUll. Setters store their
 * arguments without checks or copies, and nothing keeps a row's own service network fields in step
 * with its embedded bean.
 */
package com.zenrilin.barriergate.app.barrier.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 展厅工单列表
 */
public class WorksheetDTO implements Serializable {
    //已完成
    public static final int ORDER_TAKE_YES = 4;
    //待接单
    public static final int ORDER_TAKE_NO = 2;
    /**
     * Public constant string whose value differs from ReceptionDTO.INTENT_TAG; every reference to
     * it picks up any change made here.
     */
    public static final String INTENT_TAG = "barrier_worksheet_dto";

    /**
     * Independent of list: setList does not update it, so count may differ from getList().size(),
     * for example 57 against 10 entries; an unset count reads 0.
     */
    private int count;
    /**
     * Null until setList is called; the stored reference is the caller's list, so later changes to
     * it show through getList.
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
     * One worksheet row; it must remain Serializable, because serializing the outer object writes
     * each row in list.
     */
    public static class ListBean implements Serializable {

        /**
         * Primitive ids and times in this row read 0 when never set, so 0 cannot be distinguished
         * from an absent value.
         */
        private long id;
        private long parkInfoId;
        private long outRoadGateId;
        /**
         * Typed Object, as is serviceNetworkIds below; callers must cast, and during serialization
         * whatever these hold must also be Serializable.
         */
        private Object outRoadGateName;
        private long roadGateId;
        private String roadGateName;
        private String numberPlate;
        private String vin;
        private String carNature;
        private long entranceTypeId;
        private String entranceTypeName;
        private String entranceResult;
        /**
         * Set separately from serviceNetwork and serviceNetworkName; no code here keeps it equal
         * to getServiceNetwork().getId().
         */
        private long serviceNetworkId;
        private long entranceTime;
        private long outEntranceTime;
        private String outVoucher;
        private String entranceStatus;
        private String carPhoto;
        private String entranceSource;
        private String locationType;
        private long maintainGateId;
        private Object serviceNetworkIds;
        private String serviceNetworkName;
        /**
         * Nested bean, null until setServiceNetwork is called, so callers must check it before
         * reading its fields.
         */
        private ServiceNetworkBean serviceNetwork;
        private long carEntranceId;
        /**
         * An int that reads 0 when unset; RouteAssessDTO, which has a recommendFlag of its own,
         * defines RECOMMEND_YES as 1 and RECOMMEND_NO as 2, and 0 matches neither.
         */
        private int recommendFlag;
        private String disposeUserName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getParkInfoId() {
            return parkInfoId;
        }

        public void setParkInfoId(long parkInfoId) {
            this.parkInfoId = parkInfoId;
        }

        public long getOutRoadGateId() {
            return outRoadGateId;
        }

        public void setOutRoadGateId(long outRoadGateId) {
            this.outRoadGateId = outRoadGateId;
        }

        public Object getOutRoadGateName() {
            return outRoadGateName;
        }

        public void setOutRoadGateName(Object outRoadGateName) {
            this.outRoadGateName = outRoadGateName;
        }

        public long getRoadGateId() {
            return roadGateId;
        }

        public void setRoadGateId(long roadGateId) {
            this.roadGateId = roadGateId;
        }

        public String getRoadGateName() {
            return roadGateName;
        }

        public void setRoadGateName(String roadGateName) {
            this.roadGateName = roadGateName;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public void setNumberPlate(String numberPlate) {
            this.numberPlate = numberPlate;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCarNature() {
            return carNature;
        }

        public void setCarNature(String carNature) {
            this.carNature = carNature;
        }

        public long getEntranceTypeId() {
            return entranceTypeId;
        }

        public void setEntranceTypeId(long entranceTypeId) {
            this.entranceTypeId = entranceTypeId;
        }

        public String getEntranceTypeName() {
            // Passes through AppUtil.checkNUll, as getDisposeUserName does, while every other
            // String getter in this row returns null when its field was never set.
            return AppUtil.checkNUll(entranceTypeName);
        }

        public void setEntranceTypeName(String entranceTypeName) {
            this.entranceTypeName = entranceTypeName;
        }

        public String getEntranceResult() {
            return entranceResult;
        }

        public void setEntranceResult(String entranceResult) {
            this.entranceResult = entranceResult;
        }

        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        public long getEntranceTime() {
            return entranceTime;
        }

        public void setEntranceTime(long entranceTime) {
            this.entranceTime = entranceTime;
        }

        public long getOutEntranceTime() {
            return outEntranceTime;
        }

        public void setOutEntranceTime(long outEntranceTime) {
            this.outEntranceTime = outEntranceTime;
        }

        public String getOutVoucher() {
            return outVoucher;
        }

        public void setOutVoucher(String outVoucher) {
            this.outVoucher = outVoucher;
        }

        public String getEntranceStatus() {
            // Returns the field raw, unlike ReceptionDTO.ListBean.getEntranceStatus, which passes
            // it through AppUtil.checkNUll, so a null stays null here.
            return entranceStatus;
        }

        public void setEntranceStatus(String entranceStatus) {
            this.entranceStatus = entranceStatus;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }

        public String getEntranceSource() {
            return entranceSource;
        }

        public void setEntranceSource(String entranceSource) {
            this.entranceSource = entranceSource;
        }

        /**
         * Returns the stored nested bean itself, so setting fields on the returned object changes
         * this row.
         */
        public ServiceNetworkBean getServiceNetwork() {
            return serviceNetwork;
        }

        public void setServiceNetwork(ServiceNetworkBean serviceNetwork) {
            this.serviceNetwork = serviceNetwork;
        }

        public String getLocationType() {
            return locationType;
        }

        public void setLocationType(String locationType) {
            this.locationType = locationType;
        }

        public long getMaintainGateId() {
            return maintainGateId;
        }

        public void setMaintainGateId(long maintainGateId) {
            this.maintainGateId = maintainGateId;
        }

        public Object getServiceNetworkIds() {
            return serviceNetworkIds;
        }

        public void setServiceNetworkIds(Object serviceNetworkIds) {
            this.serviceNetworkIds = serviceNetworkIds;
        }

        public String getServiceNetworkName() {
            return serviceNetworkName;
        }

        public void setServiceNetworkName(String serviceNetworkName) {
            this.serviceNetworkName = serviceNetworkName;
        }

        public long getCarEntranceId() {
            return carEntranceId;
        }

        public void setCarEntranceId(long carEntranceId) {
            this.carEntranceId = carEntranceId;
        }

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public String getDisposeUserName() {
            // Same checkNUll pass-through as getEntranceTypeName;
            // RouteAssessDTO.getDisposeUserName returns its field raw instead.
            return AppUtil.checkNUll(disposeUserName);
        }

        public void setDisposeUserName(String disposeUserName) {
            this.disposeUserName = disposeUserName;
        }

        /**
         * Embedded service network record; it must stay Serializable, because each row that holds
         * one is serialized along with it.
         */
        public static class ServiceNetworkBean implements Serializable {

            private long id;
            private String code;
            private String name;
            private String simpleName;
            private long departmentId;
            private String brandName;
            private String storePhoto;
            private String address;
            private String serviceTel;
            /**
             * Latitude and longitude are kept as strings, so callers must parse them and handle
             * text that is not a number.
             */
            private String latitude;
            private String longitude;
            /**
             * An int, unlike the long ids in this bean, so it holds values only up to
             * 2,147,483,647.
             */
            private int serviceNetworkIntegralRuleId;
            private long createTime;
            /**
             * Typed Object, like szNo and carEntranceTypeList; callers cast on read, and
             * serializing the bean needs each held value to be Serializable.
             */
            private Object delTime;
            /**
             * A String rather than a boolean; nothing here limits which values it may hold.
             */
            private String delFlag;
            private Object szNo;
            private String landMark;
            /**
             * Repeats a parkInfoId also held on the enclosing row; the two are set independently,
             * and nothing here checks that they match.
             */
            private long parkInfoId;
            private long businessDepartmentId;
            /**
             * Ids and names are each a single string, not a list; this class does no splitting, so
             * parsing them is left to callers.
             */
            private String controlBrandIds;
            private String controlBrandNames;
            private Object carEntranceTypeList;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSimpleName() {
                return simpleName;
            }

            public void setSimpleName(String simpleName) {
                this.simpleName = simpleName;
            }

            public long getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(long departmentId) {
                this.departmentId = departmentId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getStorePhoto() {
                return storePhoto;
            }

            public void setStorePhoto(String storePhoto) {
                this.storePhoto = storePhoto;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getServiceTel() {
                return serviceTel;
            }

            public void setServiceTel(String serviceTel) {
                this.serviceTel = serviceTel;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getServiceNetworkIntegralRuleId() {
                return serviceNetworkIntegralRuleId;
            }

            public void setServiceNetworkIntegralRuleId(int serviceNetworkIntegralRuleId) {
                this.serviceNetworkIntegralRuleId = serviceNetworkIntegralRuleId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getDelTime() {
                return delTime;
            }

            public void setDelTime(Object delTime) {
                this.delTime = delTime;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public Object getSzNo() {
                return szNo;
            }

            public void setSzNo(Object szNo) {
                this.szNo = szNo;
            }

            public String getLandMark() {
                return landMark;
            }

            public void setLandMark(String landMark) {
                this.landMark = landMark;
            }

            public long getParkInfoId() {
                return parkInfoId;
            }

            public void setParkInfoId(long parkInfoId) {
                this.parkInfoId = parkInfoId;
            }

            public long getBusinessDepartmentId() {
                return businessDepartmentId;
            }

            public void setBusinessDepartmentId(long businessDepartmentId) {
                this.businessDepartmentId = businessDepartmentId;
            }

            public String getControlBrandIds() {
                return controlBrandIds;
            }

            public void setControlBrandIds(String controlBrandIds) {
                this.controlBrandIds = controlBrandIds;
            }

            public String getControlBrandNames() {
                return controlBrandNames;
            }

            public void setControlBrandNames(String controlBrandNames) {
                this.controlBrandNames = controlBrandNames;
            }

            public Object getCarEntranceTypeList() {
                return carEntranceTypeList;
            }

            public void setCarEntranceTypeList(Object carEntranceTypeList) {
                this.carEntranceTypeList = carEntranceTypeList;
            }
        }
    }
}
