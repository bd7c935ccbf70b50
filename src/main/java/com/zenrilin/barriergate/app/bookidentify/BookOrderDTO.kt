package com.zenrilin.barriergate.app.bookidentify

/**
 * 按车架号查到的预约单：orderFlag 1 已预约，orderId 预约单id，orderStatus 预约单状态（进出场通知时原样回传）
 */
data class BookOrderDTO(
    val orderFlag: Int,
    val orderId: String?,
    val orderStatus: String
)
