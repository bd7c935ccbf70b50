/*
 * Callbacks through which the search presenter returns customers or an error message.
 */
package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.base.BaseView

interface MTSearchView : BaseView {
    fun onSearchFail(msg: String?)
    fun onSearchSuccess(dto: MutableList<MTSearchDTO>)
}
