/*
 * Holds the fields that WCModel.queryCode delivers to its observer.
 */
package com.zenrilin.barriergate.app.washcheck

data class WCQueryDTO(
    val authDesc: String,
    val authTypeName: String,
    val consumeType: String,
    val id: Long
)
