/*
 * Wraps a count and the WashTypeBean list that WARecordPre passes to onTypeSuccess.
 */
package com.zenrilin.barriergate.app.washauth

data class WashTypeDTO(
    val count: Int,
    val list: List<WashTypeBean>
)
