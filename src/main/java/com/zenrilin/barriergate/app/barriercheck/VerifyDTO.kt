package com.zenrilin.barriergate.app.barriercheck

import java.io.Serializable

/**
 * 请求参数DTO
 */

data class VerifyDTO(val parkInfoId:Long, val clientDeviceId:Long, val clientCode:String) :
    Serializable
