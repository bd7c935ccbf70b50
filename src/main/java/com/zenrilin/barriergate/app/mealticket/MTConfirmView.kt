/*
 * Callbacks through which the presenter reports ticket list, photo upload and send results to the
 * confirm screen.
 */
package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.base.BaseView

/**
 * Title:派发营养餐券确认界面View接口
 */
interface MTConfirmView : BaseView {
    fun onTicketListSuccess(dto: MutableList<MTTicketBean>)

    fun onTicketListFail()

    fun uploadFailure(filePath: String)

    fun uploadSuccess(bean: Any)

    fun onSendSuccess(dto: Any?)

    fun onSendFail(msg: String?)
}
