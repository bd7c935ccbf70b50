/*
 * Serializable bean carrying a deposit record for the add and detail flow, plus intent keys and
 * pay-way codes. Fields are private with getter and setter pairs, except orderPayway, which is
 * public and holds PAY_ONLINE or PAY_OFFLINE. Ids, amounts and times default to zero and strings
 * to null until set.
 */
package com.zenrilin.barriergate.app.deposit.dto;

import java.io.Serializable;

public class DepositAddDetailDTO implements Serializable {
	
	//跳转意图通用
	public static final String INTENT_TAG = "deposit_add_detail_dto";
	//跳转意图：取消原因
	public static final String INTENT_TAG_CANCEL = "deposit_add_detail_dto_cancel";
	//跳转意图：查看照片
	public static final String INTENT_TAG_PHOTO = "deposit_add_detail_dto_photo";

	private long id;// 主键
	private long serviceNetworkId;// 所属协商
	private long departmentId;// 部门
	private String orderNo;// 订单流水号
	private long customerId;// 客户主键
	private String customerName;// 客户姓名
	private String customerPhone;// 客户电话
	/**
	 * Typed as Object, so any caller must cast or check the runtime type before use.
	 */
	private Object identityCard;// 身份证
	/**
	 * Held as float here, while DepositDetailDTO holds the same amount as a double.
	 */
	private float earnestAmount;// 定金金额
	private String signingWay;// 签约方式
	private int earnestStatus;// 定金状态
	private String autoInfo;// 车型
	private String outsideColor;// 外色
	private String insideColor;// 内色
	/**
	 * Time fields are plain longs; nothing in this class fixes their unit.
	 */
	private long createTime;// 创建时间
	private long createPerson;// 创建人
	private long updateTime;// 最后更新时间
	private long updatePerson;// 更新人
	private long wechatPlatformId;// 微信公众号主键
	/**
	 * A single string rather than a list, exposed only through getPhoto and setPhoto.
	 */
	private String photos;// 图片集合
	private String earnestDesc;// 定金备注
	/**
	 * Public with no accessor; it stays at 0 until assigned one of the codes at the bottom of this
	 * class.
	 */
	public int orderPayway;// 支付方式 1=线上 2=线下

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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * The accessor name is singular while the field is photos; both refer to the same string.
	 */
	public String getPhoto() {
		return photos;
	}

	public void setPhoto(String photos) {
		this.photos = photos;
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

	public float getEarnestAmount() {
		return earnestAmount;
	}

	public void setEarnestAmount(float earnestAmount) {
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
		return earnestDesc;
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
	
	public long getWechatPlatformId() {
		return wechatPlatformId;
	}

	public void setWechatPlatformId(long wechatPlatformId) {
		this.wechatPlatformId = wechatPlatformId;
	}

	//支付方式：1=线上；2=线下
	public static final int PAY_ONLINE = 1;
	/**
	 * Together with PAY_ONLINE, these are the only codes defined; the default 0 of orderPayway
	 * matches neither.
	 */
	public static final int PAY_OFFLINE = 2;

}
