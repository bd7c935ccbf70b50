/*
 * Links one service network, by id and simpleName, to its approveCount, using the same field types
 * as ApproveBean.
 */
package com.zenrilin.barriergate.app.approvecar

data class ApproveStoreDTO(
    val approveCount: Int,
    val serviceNetworkId: Long,
    val simpleName: String
)
