/*
 * Serializable worker record, so the picker can return it as an Intent extra.
 */
package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

data class MTWorkerBean(val id:Long,val userName:String,val userPhone:String):Serializable{

}
