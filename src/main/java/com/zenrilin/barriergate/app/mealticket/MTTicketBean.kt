/*
 * Serializable coupon record whose isCheck flag is its only mutable field.
 */
package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

data class MTTicketBean(val couponName:String,val dateType:Int,val id:Long,val useDays:String,val surplusNum:Int,var isCheck:Boolean):Serializable{

}
