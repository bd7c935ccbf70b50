/*
 * Holds one wash-check record as returned in the record list, with its ids, plate, VIN, car photo,
 * consume type and description, and the names of its creator and authorizer.
 */
package com.zenrilin.barriergate.app.washcheck

data class WCRecordListBean(
    val authRecordId: Long,
    val authTypeName: String,
    val carPhoto: String,
    val consumeType: String,
    val couponClaimId: Long,
    val createPerson: String,
    val createName: String,
    val createTime: Long,
    val departmentId: Long,
    val id: Long,
    val memberId: Long,
    val numberPlate: String,
    val serviceNetworkId: Long,
    val supplierId: Long,
    val vin: String,
    val consumeDesc: String,
    val authPersonName: String,
    val authServiceNetWorkName: String
)
