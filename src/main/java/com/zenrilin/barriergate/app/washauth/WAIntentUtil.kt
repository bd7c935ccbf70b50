/*
 * Static helpers that build Intents for the wash-authorization screens, start them, and return the
 * Intent they built. The camera helpers first request camera permission through RxPermissions and
 * open CameraAct only when it is granted, showing a toast otherwise. They differ only in request
 * code: 1 or 9. Every other screen started for a result uses request code 1.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import com.tbruyelle.rxpermissions2.RxPermissions

import com.talralor.znlock.library.utils.UIUtils
import com.zenrilin.barriergate.app.washcheck.CameraAct

class WAIntentUtil {

    companion object {


        /**
         * Starts WAMainAct without expecting a result.
         */
        @JvmStatic
        fun gotoMain(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, WAMainAct::class.java)
            context.startActivity(intent)
            return intent
        }


        /**
         * True on API 14 and above; both branches start CameraAct.
         */
        @JvmStatic
        fun SupportAndroidVersion(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return true
            }
            return false
        }

        /**
         * The camera type is passed under CameraAct.INTENT_TAG. The extras and target class are
         * set inside the permission callback, so the returned Intent carries them only after that
         * callback has run.
         */
        @JvmStatic
        fun gotoCamera(context: Activity, type: Int): Intent {
            val intent = Intent()
            RxPermissions(context).request(Manifest.permission.CAMERA)
                .subscribe { b ->
                    if (b!!) {
                        if (SupportAndroidVersion()) {
                            intent.putExtra(CameraAct.INTENT_TAG, type)
                            intent.setClass(context, CameraAct::class.java)
                            context.startActivityForResult(intent, 1)
                        } else {
                            intent.putExtra(CameraAct.INTENT_TAG, type)
                            intent.setClass(context, CameraAct::class.java)
                            context.startActivityForResult(intent, 1)
                        }
                    } else {
                        UIUtils.showToastShort("摄像头权限被拒绝！")
                    }
                }
            return intent
        }


        /**
         * Same as gotoCamera but uses request code 9, so the caller can tell this return apart
         * from screens started with code 1.
         */
        @JvmStatic
        fun gotoCameraReturn(context: Activity, type: Int): Intent {
            val intent = Intent()
            RxPermissions(context).request(Manifest.permission.CAMERA)
                .subscribe { b ->
                    if (b!!) {
                        if (SupportAndroidVersion()) {
                            intent.putExtra(CameraAct.INTENT_TAG, type)
                            intent.setClass(context, CameraAct::class.java)
                            context.startActivityForResult(intent, 9)
                        } else {
                            intent.putExtra(CameraAct.INTENT_TAG, type)
                            intent.setClass(context, CameraAct::class.java)
                            context.startActivityForResult(intent, 9)
                        }
                    } else {
                        UIUtils.showToastShort("摄像头权限被拒绝！")
                    }
                }
            return intent
        }

        /**
         * isBackStack tells WAInputAct to hand its query result back with result code 2 instead of
         * opening WAAuthAct itself.
         */
        @JvmStatic
        fun gotoVinInput(context: Activity, isBackStack: Boolean): Intent {
            val intent = Intent()
            intent.setClass(context, WAInputAct::class.java)
            intent.putExtra(WAInputAct.INTENT_TAG, isBackStack)
            context.startActivityForResult(intent, 1)
            return intent
        }

        /**
         * Sends the looked-up DTO and the input type (2 typed, 1 scanned, as set by WAInputAct) to
         * WAAuthAct under its two keys.
         */
        @JvmStatic
        fun gotoAuth(context: Activity, dto: WAQueryDTO, type: Int): Intent {
            val intent = Intent()
            intent.setClass(context, WAAuthAct::class.java)
            intent.putExtra(WAAuthAct.INTENT_TAG, dto)
            intent.putExtra(WAAuthAct.INTENT_TAG_TYPE, type)

            context.startActivityForResult(intent, 1)
            return intent
        }

        /**
         * Starts WARecordAct without expecting a result.
         */
        @JvmStatic
        fun gotoRecord(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, WARecordAct::class.java)
            context.startActivity(intent)
            return intent
        }

    }
}
