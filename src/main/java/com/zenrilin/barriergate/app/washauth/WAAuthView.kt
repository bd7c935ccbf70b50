/*
 * Callbacks that WAAuthPre calls with results for wash types, authorisation, tickets and code
 * queries, plus failure messages.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView

interface WAAuthView : BaseView {
    fun onTypeSuccess(dto: WashTypeDTO)
    fun onAuthSuccess(dto: Any)
    fun onAutFail(msg: String?)
    fun onTicketSuccess(dto: WATicketDTO)
    fun onQuerySuccess(dto: WAQueryDTO)

    fun onQueryFail(msg: String?)
}
