package com.zenrilin.barriergate.app.approvecar

import com.talralor.znlock.library.utils.CacheUtils

class ACUtils {

    /**
     * These are var, not const, so any caller can change them at runtime.
     */
    companion object {
        var APPROVE_NO = 0//暂存
        var APPROVE_YES = 1//待审核

        var AC_TYPE_CENTER = 0//中心端入口进入
        var AC_TYPE_STORE = 1//门店端入口进入

        var UI_TYPE_FINISH = 3//已完成
        var UI_TYPE_WAIT = 2//待生效
        var UI_TYPE_STORE_WAIT = 1//暂存列表
        var UI_TYPE_STORE = 0//首页列表

        /**
         * 存入审核车辆是中心端进来的还是 门店端进来的
         * @param type String AC_TYPE_CENTER-是中心端, AC_TYPE_STORE-门店端
         */
        fun saveType(type: String) {
            // Stored as a string. isStore() compares it to "1", and getType() calls toInt(), which
            // throws unless the stored value is an integer string.
            CacheUtils.getInstance().put("ac_type", type)
        }

        //是否是门店端类型
        fun isStore(): Boolean = CacheUtils.getInstance().getString("ac_type").equals(AC_TYPE_STORE.toString())

        //获取类型
        fun getType() = CacheUtils.getInstance().getString("ac_type").toInt()

    }
}
