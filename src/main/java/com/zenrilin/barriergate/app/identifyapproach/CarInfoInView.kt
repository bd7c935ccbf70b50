/*
 * Callbacks through which CarInfoInPre reports recognition data and confirm outcomes.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.BaseView

interface CarInfoInView:BaseView {

    fun onCarInfo(dto:CarInfoInDTO)

    fun onConfirmSucess()

    fun onConfirmFail()

}
