/*
 * Starts the three entry-flow screens: the gate list, the scanner and the car info page. Each
 * method builds an explicit Intent, puts extras under keys defined by the target activity, calls
 * startActivity and returns that same Intent. A caller that starts the returned Intent again opens
 * the screen twice.
 */
package com.zenrilin.barriergate.app.identifyapproach

import android.content.Context
import android.content.Intent

/**
 * 识别进场页面跳转。Each method starts the activity itself and returns the Intent already used.
 */
object BCIntentInUtil {

    /**去岗亭页面*/
    fun gotoGate(context: Context): Intent {
        val bundle = Intent()
        bundle.setClass(context, WatchhouseInAct::class.java)
        context.startActivity(bundle)
        return bundle
    }

    /**去扫描*/
    fun gotoScan(context: Context, dto: WatchhouseInDTO): Intent {
        val bundle = Intent()
        bundle.putExtra(BCScanInAct.INTENT_TAG, dto)
        bundle.setClass(context, BCScanInAct::class.java)
        context.startActivity(bundle)
        return bundle
    }

    //打开车辆信息页面
    fun gotoCarInfo(context: Context, vin: String, path: String): Intent {
        val bundle = Intent()
        bundle.putExtra(CarInfoInAct.INTENT_TAG, vin)
        bundle.putExtra(CarInfoInAct.INTENT_TAG_PATH, path)
        bundle.setClass(context, CarInfoInAct::class.java)
        context.startActivity(bundle)
        return bundle
    }
}
