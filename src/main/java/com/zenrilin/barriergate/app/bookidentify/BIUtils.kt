/*
 * Keeps the gate direction in CacheUtils under "bi_type": "1" for entry, "2" for exit. saveBIType
 * writes it, getType returns it unchanged for the lookup request, and isInType compares it.
 */
package com.zenrilin.barriergate.app.bookidentify

import com.talralor.znlock.library.utils.CacheUtils

class BIUtils {

    companion object {
        /**
         * 进入
         */
        var BI_TYPE_IN = "1"


        /**
         * 出场
         */
        var BI_TYPE_OUT = "2"

        /**
         * 保存类型到缓存
         */
        fun saveBIType(type: String) {
            CacheUtils.getInstance().put("bi_type", type)
        }


        /**
         * 是否是入场
         */
        fun isInType(): Boolean {

            var type = CacheUtils.getInstance().getString("bi_type")
            // Any stored value other than "1" is treated as exit.
            if (type.equals(BIUtils.BI_TYPE_IN)) {
                return true
            }
            return false
        }

        /**
         * 获取类型
         */
        fun getType(): String {
            var type = CacheUtils.getInstance().getString("bi_type")
            return type
        }
    }

}
