/*
 * A watchhouse entry, with numeric id and display name, that is Serializable.
 */
package com.zenrilin.barriergate.app.identifyapproach

import java.io.Serializable

data class WatchhouseInDTO(
    val id: Long,

    val watchHouseName: String

) : Serializable
