/*
 * Callbacks through which the scan presenter returns similar-VIN lists and save outcomes.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.BaseView

interface BCScanView : BaseView {
    /**
     * 查询相似项
     */
    fun onCheckVin(dto: MutableList<QDTO>)

    fun onSaveSucess()

    fun onSaveSucessFail()
}
