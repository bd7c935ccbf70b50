/*
 * Callbacks that a screen implements for WARecordPre: list success or failure, type list success,
 * and type change success or failure with a refresh flag.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.BaseView

interface WARecordView : BaseView {

    /**
     * 获取洗车授权列表成功
     */
    fun onListSuccess(dtoWA: WARecordListDTO)

    /**
     * 获取洗车授权列表失败
     */
    fun onOrderListFail()

    /**
     * 获取洗车授权洗车类型成功
     */
    fun onTypeSuccess(dto: WashTypeDTO)


    /**
     * 改变洗车类型成功
     */
    fun onTypeChangeSuccess(dto: Any)


    /**
     * 改变洗车类型失败
     */
    fun onTypeChangeFail(msg:String?, isRefresh: Boolean)

}
