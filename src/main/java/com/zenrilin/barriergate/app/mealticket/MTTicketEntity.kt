/*
 * Serializable record of coupon and customer ids; every field is mutable, and all but the two
 * recommendPerson fields accept null.
 */
package com.zenrilin.barriergate.app.mealticket

import java.io.Serializable

data class MTTicketEntity(var couponId:Long?,var customerId:Long?,var presentNum:Int?, var recommendPerson:Long, var recommendPersonName:String, var presentDesc:String?, var presentEvidence:String?):Serializable {
}
