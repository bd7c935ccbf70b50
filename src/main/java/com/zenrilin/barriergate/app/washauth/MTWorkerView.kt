/*
 * View callbacks; onListSuccess receives the worker list that MTWorkerPre loads by user name.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView
import com.zenrilin.barriergate.app.mealticket.MTWorkerBean

interface MTWorkerView: BaseView {
    fun onListSuccess(dto: List<MTWorkerBean>)
    fun onOrderListFail()
}
