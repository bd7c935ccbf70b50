/*
 * Callbacks WCRecordPre uses to deliver record, store and time results, plus the record-list
 * failure.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.BaseView

interface WCRecordView : BaseView {
    fun onListSuccess(dtoWA: WCRecordListDTO)
    fun onStoreListSuccess(dtoWA: List<WCStoreDTO>)
    fun onTimeSuccess(dtoWA: Long)
    fun onOrderListFail()
}
