/*
 * View callbacks that receive either an MTDetailDTO or a failure with no details.
 */
package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.base.BaseView

interface MTDetailView : BaseView {
    fun onDetailSuccess(dto: MTDetailDTO)
    fun onDetailFail()
}
