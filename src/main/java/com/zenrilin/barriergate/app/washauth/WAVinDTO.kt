/*
 * Holds one vin string and implements Serializable, so Java serialization can write it.
 */
package com.zenrilin.barriergate.app.washauth

import java.io.Serializable

data class WAVinDTO(val vin:String):Serializable
