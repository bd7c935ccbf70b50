/*
 * Names one entrance type within a service network; Serializable like its parent.
 */
package com.zenrilin.barriergate.app.identifyapproach

import java.io.Serializable

data class EntranceTypeListBean(
    val entranceTypeName: String,
    val entranceTypeId: String
) :Serializable
