/*
 * Holds the data returned by saving a VIN recognition record, including nested service networks
 * and their entrance types.
 */
package com.zenrilin.barriergate.app.identifyapproach

data class CarInfoInDTO(
    val commercialCarFlag: Int,
    val outVoucherFlag: Int,
    val roadGateName: String,
    val serviceNetworkName: String,
    val vin: String,
    val recordId: String,
    val gateName: String,
    val serviceNetworkList: List<ServiceNetworkListBean>
)
