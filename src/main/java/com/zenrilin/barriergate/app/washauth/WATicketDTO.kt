/*
 * Pairs a count with a list of WATicketBean entries.
 */
package com.zenrilin.barriergate.app.washauth

data class WATicketDTO(
    val count: Int,
    val list: List<WATicketBean>
)
