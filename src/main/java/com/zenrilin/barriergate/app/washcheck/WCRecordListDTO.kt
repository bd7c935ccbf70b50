/*
 * Pairs a count with the record beans passed to onListSuccess.
 */
package com.zenrilin.barriergate.app.washcheck

data class WCRecordListDTO(
    val count: Int,
    val list: List<WCRecordListBean>
)
