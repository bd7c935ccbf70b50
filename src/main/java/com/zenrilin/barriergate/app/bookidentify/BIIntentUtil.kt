/*
 * Starts the booking-check screens: the scan screen, the result screen carrying a scanned code,
 * and the manual code-entry screen.
 */
package com.zenrilin.barriergate.app.bookidentify

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.zenrilin.barriergate.app.washauth.BIInputAct

object BIIntentUtil {

    @JvmStatic
    fun gotoMain(context: Context): Intent {
        var intent = Intent()
        intent.setClass(context, BIMainAct::class.java)
        context.startActivity(intent)
        return intent
    }

    /**
     * 验车结果显示页面
     */
    @JvmStatic
    fun gotoEnd(context: Activity, code: String): Intent {
        var intent = Intent()
        intent.setClass(context, BIEndAct::class.java)
        intent.putExtra(BIEndAct.INTENT_TAG, code)
        context.startActivityForResult(intent, 1)
        return intent
    }


    /**
     * 手动输入VIN页面
     */
    @JvmStatic
    fun gotoVinInput(context: Activity, isBackStack: Boolean): Intent {
        var intent = Intent()
        intent.setClass(context, BIInputAct::class.java)
        intent.putExtra(BIInputAct.INTENT_TAG, isBackStack)
        context.startActivityForResult(intent, 1)
        return intent
    }
}
