/*
 * Holds the plate text returned by the plate-photo OCR request.
 */
package com.zenrilin.barriergate.app.washauth

data class WAPlateDTO(val txt: String)
