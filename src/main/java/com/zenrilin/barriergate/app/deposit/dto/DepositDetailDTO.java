/*
 * Serializable view of one deposit as returned for the detail screen. It carries customer data
 * both flat and as a nested CustomerDTO, and photos both as an untyped value and as a typed
 * EarnestPhotosBean list. Most accessors return fields unchanged; getEarnestDesc passes the remark
 * through AppUtil.checkNUll, and getEarnestInteger truncates the amount. EarnestPhotosBean can be
 * built from a bare URL, so a photo path can be listed without the server-side fields. The intent
 * keys here repeat DepositAddDetailDTO's values and add one for a photo position.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import com.zenrilin.barriergate.app.base.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DepositDetailDTO implements Serializable {

	public static final String INTENT_TAG  = "deposit_add_detail_dto";
	public static final String INTENT_TAG_CANCEL  = "deposit_add_detail_dto_cancel";
	public static final String INTENT_TAG_PHOTO  = "deposit_add_detail_dto_photo";
	/**
	 * Extra key for a photo position; the only key here with no counterpart in
	 * DepositAddDetailDTO.
	 */
	public static final String INTENT_TAG_PHOTO_POSITION = "deposit_add_detail_dto_photo_position";

	private long id;// 主键
	private long serviceNetworkId;// 所属协商
	private long departmentId;// 部门
	private long wechatPlatformId;// 公众号主键
	private String orderNo;// 订单流水号
	private long customerId;// 客户主键
	/**
	 * May be set together with customerName and customerPhone below; nothing here keeps the two in
	 * sync.
	 */
	private CustomerDTO customer;//客户所有
	private String customerName;// 客户姓名
	private String customerPhone;// 客户电话
	private Object identityCard;// 身份证
	/**
	 * Double here, float in DepositAddDetailDTO.
	 */
	private double earnestAmount;// 定金金额
	private String signingWay;// 签约方式
	private int earnestStatus;// 定金状态
	private String earnestStatusName;// 定金状态 描述
	private String autoInfo;// 车型
	private String outsideColor;// 外色
	private String insideColor;// 内色
	private String earnestDesc;// 定金备注
	private long createTime;// 创建时间
	private long createPerson;// 创建人
	private long updateTime;// 最后更新时间
	private long updatePerson;// 更新人
	/**
	 * Untyped, so callers must check the runtime type; the typed photo records are in
	 * earnestPhotos.
	 */
	private Object photos; //存储照片集合
	private ArrayList<EarnestPhotosBean> earnestPhotos;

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

	public long getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(long departmentId) {
		this.departmentId = departmentId;
	}

	public long getWechatPlatformId() {
		return wechatPlatformId;
	}

	public void setWechatPlatformId(long wechatPlatformId) {
		this.wechatPlatformId = wechatPlatformId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public Object getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(Object identityCard) {
		this.identityCard = identityCard;
	}

	public double getEarnestAmount() {
		return earnestAmount;
	}

	public Integer getEarnestInteger() {
		// The cast drops the fraction toward zero: 1999.99 becomes 1999 and -0.5 becomes 0. NaN
		// becomes 0, amounts beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and the
		// result is then boxed.
		return (int)earnestAmount;
	}

	public void setEarnestAmount(double earnestAmount) {
		this.earnestAmount = earnestAmount;
	}

	public String getSigningWay() {
		return signingWay;
	}

	public void setSigningWay(String signingWay) {
		this.signingWay = signingWay;
	}

	public int getEarnestStatus() {
		return earnestStatus;
	}

	public void setEarnestStatus(int earnestStatus) {
		this.earnestStatus = earnestStatus;
	}

	public String getEarnestStatusName() {
		return earnestStatusName;
	}

	public void setEarnestStatusName(String earnestStatusName) {
		this.earnestStatusName = earnestStatusName;
	}

	public String getAutoInfo() {
		return autoInfo;
	}

	public void setAutoInfo(String autoInfo) {
		this.autoInfo = autoInfo;
	}

	public String getOutsideColor() {
		return outsideColor;
	}

	public void setOutsideColor(String outsideColor) {
		this.outsideColor = outsideColor;
	}

	public String getInsideColor() {
		return insideColor;
	}

	public void setInsideColor(String insideColor) {
		this.insideColor = insideColor;
	}

	public String getEarnestDesc() {
		// Returns the remark only after AppUtil.checkNUll, so unlike the other getters, callers
		// may not see the raw field value.
		return AppUtil.checkNUll(earnestDesc);
	}

	public void setEarnestDesc(String earnestDesc) {
		this.earnestDesc = earnestDesc;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(long createPerson) {
		this.createPerson = createPerson;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUpdatePerson() {
		return updatePerson;
	}

	public void setUpdatePerson(long updatePerson) {
		this.updatePerson = updatePerson;
	}

	public Object getPhotos() {
		return photos;
	}

	public void setPhotos(Object photos) {
		this.photos = photos;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object; it is
	 * null until set.
	 */
	public ArrayList<EarnestPhotosBean> getEarnestPhotos() {
		return earnestPhotos;
	}

	public void setEarnestPhotos(ArrayList<EarnestPhotosBean> earnestPhotos) {
		this.earnestPhotos = earnestPhotos;
	}

	/**
	 * One stored photo record, tied to a deposit by earnestId; Serializable so it can travel
	 * inside the outer object.
	 */
	public static class EarnestPhotosBean implements Serializable {

		private long id;
		private long earnestId;
		private String fileName;
		private String filePath;
		private long createTime;
		private long createPerson;

		public EarnestPhotosBean(String url){
			// Only filePath is set; id, earnestId and the time fields stay 0, and fileName stays
			// null.
			this.filePath =url;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getEarnestId() {
			return earnestId;
		}

		public void setEarnestId(long earnestId) {
			this.earnestId = earnestId;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public long getCreatePerson() {
			return createPerson;
		}

		public void setCreatePerson(long createPerson) {
			this.createPerson = createPerson;
		}


		/**
		 * Leaves every field at its default; with the URL constructor present, this is the class's
		 * only no-argument constructor.
		 */
		public EarnestPhotosBean() {
		}
	}
}
