/*
 * Callbacks the presenter uses to deliver car info and signal that confirmation has finished.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.BaseView

interface CarInfoView : BaseView {
    fun onCarInfo(dto: CarInfoDTO)

    fun onConfirm()
}
