/*
 * Attaches the given view when constructed and adds no requests of its own.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView
import com.talralor.znlock.library.base.RxPresenter

class MTSendPre(baseView:BaseView) : RxPresenter<BaseView>() {
    init {
        attachView(baseView)
    }
}
