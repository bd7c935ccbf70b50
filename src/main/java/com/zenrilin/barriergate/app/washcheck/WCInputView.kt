/*
 * View contract for WCInputAct with one callback carrying any result.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.BaseView

interface WCInputView :BaseView {
    fun onAuthSuccess(any:Any)
}
