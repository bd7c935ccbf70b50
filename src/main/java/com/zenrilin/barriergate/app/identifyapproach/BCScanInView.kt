/*
 * Callbacks through which the presenter reports whether the failure record was saved.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.BaseView

interface BCScanInView :BaseView{
    fun onSaveSucess()
    fun onSaveSucessFail()
}
