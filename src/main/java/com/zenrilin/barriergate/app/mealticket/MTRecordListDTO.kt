/*
 * One page of distribution records, with the total count and paging fields.
 */
package com.zenrilin.barriergate.app.mealticket

data class MTRecordListDTO(
	val count: Int,
	val currentPage: Int,
	val list: List<MTRecordBean>,
	val pageSize: Int,
	val startRowNum: Int,
	val totalPage: Int
)
