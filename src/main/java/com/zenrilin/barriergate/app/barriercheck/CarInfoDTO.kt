/*
 * Car record returned by saving a VIN recognition: the record id, flags and names that the screen
 * displays.
 */
package com.zenrilin.barriergate.app.barriercheck

data class CarInfoDTO (
        val carOutVoucherName: String,
        val commercialCarFlag: Int,
        val recordId: Long,
        val entranceFlag: Int,
        val outVoucherFlag: Int,
        val roadGateName: String,
        val serviceNetworkName: String,
        val gateName: String,
        val vin: String
)
