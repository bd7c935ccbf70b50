/*
 * Callback contract through which WatchhousePre delivers a loaded watchhouse list to its screen.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.BaseView

/**
 * 岗亭列表
 */

interface WatchhouseView : BaseView{
    fun onListSuccess(dto:List<WatchhouseDTO>)
}
