/*
 * Callbacks that WAMainPre uses to report a vehicle query's result.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView

interface WAMainView : BaseView {
    fun onQuerySuccess(dto: WAQueryDTO)
    fun onQueryFail(msg: String?)
}
