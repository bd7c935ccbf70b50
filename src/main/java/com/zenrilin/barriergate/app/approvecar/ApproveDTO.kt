/*
 * Wraps ApproveBean records with a count that nothing here ties to the list size.
 */
package com.zenrilin.barriergate.app.approvecar

data class ApproveDTO(
    val count: Int,
    val list: List<ApproveBean>
)
