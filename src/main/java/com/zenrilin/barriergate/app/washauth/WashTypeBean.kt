/*
 * One wash type entry in WashTypeDTO, with creator and modifier fields, times as Long, and an Int
 * showCoupon.
 */
package com.zenrilin.barriergate.app.washauth

data class WashTypeBean(
    val authTypeName: String,
    val authTypeStatus: String,
    val createName: String,
    val createPerson: Long,
    val createTime: Long,
    val departmentId: Long,
    val id: Long,
    val modifyPerson: String,
    val modifyTime: Long,
    val serviceNetworkId: Long,
    val showCoupon: Int
)
