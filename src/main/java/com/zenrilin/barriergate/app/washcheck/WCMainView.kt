/*
 * Declares the callbacks that report a vehicle query's success or failure.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.BaseView

interface WCMainView : BaseView {


    /*查询车辆信息成功*/
    fun onQuerySuccess(dto : WCQueryDTO)
    /*查询车辆信息失败*/
    fun onQueryFail(msg: String?)

}
