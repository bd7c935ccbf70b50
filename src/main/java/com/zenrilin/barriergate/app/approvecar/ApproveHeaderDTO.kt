/*
 * Carries two plain counters, alreadyCount and waitCount, with no derived values or checks.
 */
package com.zenrilin.barriergate.app.approvecar

data class ApproveHeaderDTO (
    val alreadyCount: Int,
    val waitCount: Int

)
