/*
 * Builds an explicit Intent for each washcheck screen, starts it from the given context and
 * returns it. gotoVinInput and gotoEnd use startActivityForResult with request code 1; gotoMain
 * and gotoRecord use plain startActivity.
 */
package com.zenrilin.barriergate.app.washcheck

import android.app.Activity
import android.content.Context
import android.content.Intent

import kotlin.jvm.JvmStatic

object WCIntentUtil {

    fun gotoVinInput(context: Activity, isBackStack: Boolean): Intent {
        val intent = Intent()

        // Passes whether WCInputAct should return its VIN as a result instead of opening WCEndAct.
        intent.putExtra(WCInputAct.INTENT_TAG, isBackStack)

        intent.setClass(context, WCInputAct::class.java)
        context.startActivityForResult(intent,1)
        return intent
    }

    fun gotoMain(context: Context): Intent {
        val intent = Intent()
        intent.setClass(context, WCMainAct::class.java)
        context.startActivity(intent)
        return intent
    }

    @JvmStatic
    fun gotoEnd(context: Activity, code: String, type: Int): Intent {

        val intent = Intent()
        intent.setClass(context, WCEndAct::class.java)
        // Uses the same keys and value types as the result WCInputAct returns, so WCEndAct reads
        // both the same way.
        intent.putExtra(WCEndAct.INTENT_TAG, code)
        intent.putExtra(WCEndAct.INTENT_TAG_TYPE, type)

        context.startActivityForResult(intent,1)
        return intent
    }

    @JvmStatic
    fun gotoRecord(context: Context): Intent {
        val intent = Intent()
        intent.setClass(context, WCRecordAct::class.java)
        context.startActivity(intent)
        return intent
    }
}
