/*
 * Presenter for WCInputAct that only attaches the view at construction.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.RxPresenter

class WCInputPre(baseView: WCInputView) : RxPresenter<WCInputView>() {
    init {
        attachView(baseView)

    }


}
