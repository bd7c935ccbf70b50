/*
 * Builds explicit intents for the WatchhouseAct, BCScanAct and CarInfoAct screens, starts each one
 * at once from the given context, and returns that same intent to the caller.
 */
package com.zenrilin.barriergate.app.barriercheck

import android.content.Context
import android.content.Intent

object BCIntentUtil {

    /**去岗亭页面*/
    fun gotoGate(context: Context): Intent {
        val bundle = Intent()
        bundle.setClass(context, WatchhouseAct::class.java)
        context.startActivity(bundle)
        return bundle;
    }

    /**去扫描*/
    fun gotoScan(context: Context, dto: WatchhouseDTO): Intent {
        val bundle = Intent()
        // The DTO is sent as an intent extra, so WatchhouseDTO has to be a type that putExtra
        // accepts, such as Parcelable or Serializable.
        bundle.putExtra(BCScanAct.INTENT_TAG, dto)
        bundle.setClass(context, BCScanAct::class.java)
        context.startActivity(bundle)
        return bundle;
    }

    //打开车辆信息页面
    fun gotoCarInfo(context:Context, vin:String, path:String): Intent {
        val bundle = Intent()
        // vin and path are sent as two separate String extras under CarInfoAct's two keys.
        bundle.putExtra(CarInfoAct.INTENT_TAG, vin)
        bundle.putExtra(CarInfoAct.INTENT_TAG_PATH, path)
        bundle.setClass(context, CarInfoAct::class.java)
        context.startActivity(bundle)
        return bundle;
    }
}
