/*
 * Wraps one page of record results together with its paging counters and totals.
 */
package com.zenrilin.barriergate.app.washauth

data class WARecordListDTO(
    val count: Int,
    val currentPage: Int,
    val list: List<WARecordListBean>,
    val pageSize: Int,
    val startRowNum: Int,
    val totalPage: Int
)
