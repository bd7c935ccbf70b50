/*
 * Static helpers that each build an Intent, start one of the meal ticket screens with it, and
 * return that Intent. Most use startActivity, but gotoScan and gotoWorker start for a result with
 * request code 1 from the given Activity. gotoScan first asks for camera permission. gotoDetail
 * and gotoConfirm pass an id or a search DTO as an extra under the target screen's INTENT_TAG.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talralor.znlock.library.utils.UIUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zenrilin.barriergate.app.mealticket.MTConfirmAct
import com.zenrilin.barriergate.app.mealticket.MTDetailAct
import com.zenrilin.barriergate.app.mealticket.MTRecordAct
import com.zenrilin.barriergate.app.mealticket.MTScanAct
import com.zenrilin.barriergate.app.mealticket.MTSearchAct
import com.zenrilin.barriergate.app.mealticket.MTSearchDTO
import com.zenrilin.barriergate.app.mealticket.MTSendAct
import com.zenrilin.barriergate.app.mealticket.MTWorkerAct
import io.reactivex.functions.Consumer

class MTIntentUtil {
    companion object {

        @JvmStatic
        fun gotoScan(context: Activity): Intent {
            var intent = Intent()
            // The permission request is asynchronous, so the Intent is returned at once and may
            // not have its target class set yet when the caller receives it.
            RxPermissions(context).request(Manifest.permission.CAMERA).subscribe(object : Consumer<Boolean>{
                override fun accept(t: Boolean?) {
                    if (t!!.equals(true)) {
                        intent.setClass(context, MTScanAct::class.java)
                        // gotoWorker uses the same request code 1, so a result with code 1 may
                        // come from either screen.
                        context.startActivityForResult(intent, 1)

                    }else {
                        // When permission is denied, only a toast is shown and no screen is
                        // opened.
                        UIUtils.showToastShort("摄像头权限被拒绝！")
                    }
                }

            })
            return  intent
        }
        @JvmStatic
        fun gotoSearch(context: Context): Intent {
            var intent = Intent()
            intent.setClass(context, MTSearchAct::class.java)
            context.startActivity(intent)
            return  intent
        }
        @JvmStatic
        fun gotoRecord(context: Context): Intent {
            var intent = Intent()
            intent.setClass(context, MTRecordAct::class.java)
            context.startActivity(intent)
            return  intent
        }


        @JvmStatic
        fun gotoDetail(context:Context,id:Long):Intent{
            var intent = Intent()
            // Stored as a Long, so the detail screen has to read it with getLongExtra.
            intent.putExtra(MTDetailAct.INTENT_TAG,id)
            intent.setClass(context,MTDetailAct::class.java)
            context.startActivity(intent)
            return  intent
        }
        @JvmStatic
        fun gotoSendEnd(context:Context):Intent{
            var intent = Intent()
            intent.setClass(context,MTSendAct::class.java)
            context.startActivity(intent)
            return  intent
        }
        @JvmStatic
        fun gotoConfirm(context:Activity,dto:MTSearchDTO):Intent{
            var intent = Intent()
            intent.setClass(context,MTConfirmAct::class.java)
            // This putExtra overload compiles only because MTSearchDTO is Parcelable or
            // Serializable.
            intent.putExtra(MTConfirmAct.INTENT_TAG,dto)
            context.startActivity(intent)
            return  intent
        }
        @JvmStatic
        fun gotoWorker(context: Activity): Intent {
            var intent = Intent()
            intent.setClass(context,MTWorkerAct::class.java)
            context.startActivityForResult(intent, 1)
            return  intent
        }

    }
}
