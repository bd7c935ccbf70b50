/*
 * Holds one search result for the meal-ticket package as an immutable, Java-serializable record;
 * nothing here loads, checks or changes its values.
 */
package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

/**
 * Only id, updateTime and validateCodeTime are non-null Long, so whatever builds this must supply
 * them. Every other field may be null, and the Any? fields take a value of any type. Serialization
 * succeeds only if those values are themselves serializable. Data-class equality compares every
 * field, password and token included.
 */
data class MTSearchDTO(
    val cardLevelName: String?,
    val cardNo: String?,
    val chinaeseName: String?,
    val city: String?,
    val company: String?,
    val contactAddress: String?,
    val country: String?,
    val customerPhone: String?,
    val customerProperties: String?,
    val customerSource: String?,
    val firstLevel: Any?,
    val groupId: String?,
    val headImgUrl: String?,
    val hobat: Any?,
    val id: Long,
    val isConsultant: Any?,
    val isStaff: String?,
    val language: Any?,
    val loginSeqNo: Any?,
    val nickName: String?,
    val nowPoints: Any?,
    val openId: Any?,
    val password: String?,
    val petName: String?,
    val plateNum: Any?,
    val platformId: String?,
    val postalCode: String?,
    val province: String?,
    val qq: String?,
    val registTime: String?,
    val remark: String?,
    val sex: String?,
    val signDays: String?,
    val signLastTime: String?,
    val signPoints: Any?,
    val subscribe: Any?,
    val subscribeTime: String?,
    val szId: String?,
    val telPhone: String?,
    val token: String?,
    val totalPoints: String?,
    val updateTime: Long,
    val userName: String?,
    val vAmount: Any?,
    val validateCode: String?,
    val validateCodeTime: Long,
    val wecatPlatformName: String?
): Serializable
