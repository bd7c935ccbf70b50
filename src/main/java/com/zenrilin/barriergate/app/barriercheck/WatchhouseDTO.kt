package com.zenrilin.barriergate.app.barriercheck

import java.io.Serializable

/**
 * 岗亭DTO
 */

data class WatchhouseDTO(val id:Long, val parkInfoId:Long, val watchhouseCode: String, val watchHouseName: String) : Serializable
