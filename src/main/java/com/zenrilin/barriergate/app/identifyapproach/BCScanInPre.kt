/*
 * Uploads a photo taken after a failed vehicle recognition, then saves a failure record for a road
 * gate using the address the upload returns. uploadFile calls saveCarDiscernFailRecord only when
 * the upload succeeds. The view hears onSaveSucess or onSaveSucessFail only from the save step,
 * while an upload failure goes only to the observer's default handling.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel

class BCScanInPre : RxPresenter<BCScanInView> {
    constructor(baseview: BCScanInView):super(){
        attachView(baseview)
    }

    //上传车辆识别失败照片
    public fun uploadFile(roadGateId: String, path: String) {
        DepositModel.getInstance().uploadFile(
                path,1f,object : RxObserver<Any>(mView,true){
            override fun onSuccess(bean: Any) {
                // The upload result is cast to String and passed on as the record's URL.
                saveCarDiscernFailRecord(roadGateId, bean as String)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    //保存车辆识别失败信息
    public fun saveCarDiscernFailRecord(roadGateId: String, url: String) {
        BCInModel.getInstance().saveCarDiscernFailRecord(roadGateId, url
                ,object: RxObserver<Any>(mView) {
            override fun onSuccess(dto: Any?) {
                mView.onSaveSucess()
            }

            override fun onFailed(e: Throwable?) {
                super.onFailed(e)
                mView.onSaveSucessFail()
            }
        })
    }
}
