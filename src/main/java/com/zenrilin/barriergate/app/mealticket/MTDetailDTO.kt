package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

/**
 * Detail of one issued coupon record. Only couponName is nullable; every other field is non-null.
 * Serializable works because every property is a Long, Int or String.
 */
data class MTDetailDTO(
    val activityCouponId: Long,  //活动卡券Id
    val backoutDesc: String,  //撤回说明
    val backoutPerson: String,  //撤回人
    val backoutTime: String, //撤回时间
    val chinaeseName: String,  //用户姓名
    val couponName: String?, //券名称
    val createPerson: Long, //申请人
    val createPersonName: String, //申请人
    val createTime: Long,  //申请时间
    val customerId: Long,  // 用户id
    val customerPhone: String, //电话
    val departmentId: Long,  //门店Id
    val departmentShortName: String,  //门店名称
    val id: Long, //卡券Id
    val memberId: Long, // 微信id
    val nickName: String,  //微信昵称
    val plateNum: String, //车牌号
    val provideDesc: String,  //发放说明
    val provideEvidence: String,  //发放凭证
    val provideNum: Int,  //发放数量
    val provideStatus: String, //状态
    val provideType: String,  //发放方式
    val recommendName: String,  //隶属上级
    val recommendPerson: Long, //隶属上级
    val serviceNetworkId: Long,  //服务网络id
    val simpleName: String, //门店简称
    val supplierName: String, //服务网络供应商名称
    val vin: String //车架号
) : Serializable
