/*
 * Request body for WAAuthPre.sendAuth; every field but washType may be null.
 */
package com.zenrilin.barriergate.app.washauth

import java.io.Serializable

data class WAAuthEntity(
        var memberId: String?,
        var numberPlate: String?,
        var vin: String?,
        var authTypeId: Long?,
        var authDesc: String?,
        var washType: Int) : Serializable
