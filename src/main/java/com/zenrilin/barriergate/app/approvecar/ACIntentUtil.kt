/*
 * Launches ACMainAct from the given context, then returns the same Intent it already passed to
 * startActivity.
 */
package com.zenrilin.barriergate.app.approvecar

import android.content.Context
import android.content.Intent

object ACIntentUtil {
    @JvmStatic
    fun gotoMain(context: Context): Intent {
        val intent = Intent()
        intent.setClass(context, ACMainAct::class.java)
        context.startActivity(intent)
        return intent
    }
}
