/*
 * One coupon entry: its ids, coupon and network names, and dates held as strings.
 */
package com.zenrilin.barriergate.app.washauth

data class WATicketBean(
    val couponId: Long,
    val couponName: String,
    val endDate: String,
    val id: Long,
    val serviceNetworkName: String,
    val startDate: String
)
