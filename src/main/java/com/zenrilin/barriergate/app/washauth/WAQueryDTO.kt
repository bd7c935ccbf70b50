/*
 * Immutable serializable value holding member, vehicle, department and integer status fields.
 */
package com.zenrilin.barriergate.app.washauth

import java.io.Serializable

/**
 * Every field is non-null and required; data class supplies equals, hashCode and copy.
 */
data class WAQueryDTO(
    val authStatus: Int,
    val departmentId: Long,
    val memberCardNo: String,
    val memberName: String,
    val memberId: String,
    val numberPlate: String,
    val vin: String
) : Serializable
