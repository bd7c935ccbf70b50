/*
 * Callbacks the VIN input presenter uses to report either a query's DTO or a failure message.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView

interface WAInputView : BaseView {
    fun onQuerySuccess(dto: WAQueryDTO)

    fun onQueryFail(msg: String?)
}
