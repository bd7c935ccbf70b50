/*
 * Contract through which the presenter hands a fetched watchhouse list to the screen.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.BaseView

interface WatchhouseInView : BaseView {
    fun onListSuccess(dto: List<WatchhouseInDTO>)
}
