/*
 * Service network entry with a string id and short name, used for the store list.
 */
package com.zenrilin.barriergate.app.washcheck

data class WCStoreDTO(
    val id: String,
    val simpleName: String
)
