/*
 * View callbacks for a record list: a success carrying MTRecordListDTO, and a failure.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView
import com.zenrilin.barriergate.app.mealticket.MTRecordListDTO

interface MTRecordView: BaseView {
    fun onListSuccess(dtoWA: MTRecordListDTO)
    fun onOrderListFail()
}
