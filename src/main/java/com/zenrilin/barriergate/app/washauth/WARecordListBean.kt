/*
 * Holds one wash-authorization record as read-only values: the member and vehicle it covers, its
 * linked coupon ids, its validity period and status, and the staff and department that created it.
 */
package com.zenrilin.barriergate.app.washauth

import java.io.Serializable

/**
 * Implementing Serializable lets whole records go through Java serialization. Nothing is parsed
 * here: begin and end dates stay strings, while createTime is a Long.
 */
data class WARecordListBean(
    val authBeginDate: String,
    val authDesc: String,
    val authEndDate: String,
    val authName: String,
    val authStatus: String,
    val authTypeId: Long,
    val authTypeName: String,
    val couponClaimId: Long,
    val couponId: Long,
    val couponPresentId: Long,
    val createName: String,
    val createPerson: Long,
    val createTime: Long,
    val customerId: Long,
    val departmentId: Long,
    val departmentName: String,
    val id: Long,
    val memberId: Long,
    val memberName: String,
    val memberPhone: String,
    val numberPlate: String,
    val outMemberId: String,
    val positionName: String,
    val serviceNetworkId: Long,
    val userPhone: String,
    val vin: String,
    val washType: String
):Serializable
