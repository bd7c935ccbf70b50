package com.zenrilin.barriergate.app.barriercheck

import java.io.Serializable

/**
 * 取卡参数DTO
 */

data class QDTO(val outVoucherFlag:Int, val vin:String) : Serializable
