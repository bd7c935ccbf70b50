/*
 * Serializable data holder for a check request: photo, id, consume type, number plate and VIN.
 */
package com.zenrilin.barriergate.app.washcheck

import java.io.Serializable

data class WCCheckEntity(

        var carPhoto: String,
        var id: Long,
        var consumeType: String,
        var numberPlate: String,
        var vin: String

) : Serializable
