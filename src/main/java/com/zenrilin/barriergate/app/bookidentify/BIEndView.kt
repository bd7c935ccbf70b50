/*
 * Callbacks from BIEndPre: the looked-up booking, possibly null, and entry confirmation.
 */
package com.zenrilin.barriergate.app.bookidentify

import com.talralor.znlock.library.base.BaseView

interface BIEndView : BaseView {


    fun getBookOrder(dto: BookOrderDTO?)

    /**
     * 预约进出入通知接口
     */

    fun bookEntrance(msg: Any?)

}
