/*
 * A service network with its entrance types, nested in CarInfoInDTO; Serializable along with each
 * entry.
 */
package com.zenrilin.barriergate.app.identifyapproach

import java.io.Serializable

data class ServiceNetworkListBean(
    val simpleName: String,
    val serviceNetworkId: String,
    val entranceTypeList: List<EntranceTypeListBean>
) :Serializable
