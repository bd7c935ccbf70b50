/*
 * Holds one approval record, as listed in ApproveDTO, with a mutable selected flag and a display
 * label derived from approveStatus.
 */
package com.zenrilin.barriergate.app.approvecar

/**
 * Because selected is in the primary constructor, toggling it changes equals and hashCode for the
 * same record.
 */
data class ApproveBean(
    val approveStatus: Int,
    val autoStyleName: String,
    val autoVinNumber: String,
    val banlance: Float,
    val carFee: String,
    val centerTime: Long,
    val centerUser: Long,
    val createTime: Long,
    val createUser: Long,
    val createUserName: String,
    val customerMobile: String,
    val customerName: String,
    val id: Long,
    val orderId: Long,
    val remark: String,
    val serviceNetworkId: Long,
    val simpleName: String,
    val storeTime: Long,
    val storeUser: Long,
    val upkeepTime: Long,
    var selected:Boolean =false
){
        /**
         * Recomputed on every read and left out of equals; any code outside 1 to 5 gets the else
         * label.
         */
        val status:String
                get() = when(approveStatus){
                    1 ->  "待我审核"
                    2 -> "待验车中心审核"
                    3 -> "审核通过"
                    4 -> "审核不通过"
                    5 -> "已撤回"
                    else -> "带我审核"
                }
}
