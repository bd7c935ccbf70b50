/*
 * One distribution record shown in the list; Serializable, with provideNum held as a String.
 */
package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

data class MTRecordBean(
	val chinaeseName: String,
	val couponName: String,
	val createTime: Long,
	val customerPhone: String,
	val id: Long,
	val nickName: String,
	val provideNum: String
):Serializable
