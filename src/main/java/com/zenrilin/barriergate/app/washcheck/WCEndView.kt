/*
 * Callbacks WCEndPre invokes with query, check and upload outcomes; a 421 from either request
 * reaches onQueryFail.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.BaseView

interface WCEndView : BaseView {

    fun onQuerySuccess(dto: WCQueryDTO)

    fun onQueryFail(msg: String?)

    fun onCheckSuccess(dto: Any)

    fun onCheckFail(msg: String?)

    fun uploadSuccess(bean: Any)

    fun uploadFailure(filePath: String)
}
