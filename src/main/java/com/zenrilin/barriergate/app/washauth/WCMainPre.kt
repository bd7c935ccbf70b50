/*
 * Presenter that attaches a WCMainView in init and sends a code and type to WCModel, passing a
 * successful WCQueryDTO to onQuerySuccess.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.washcheck.WCMainView
import com.zenrilin.barriergate.app.washcheck.WCModel
import com.zenrilin.barriergate.app.washcheck.WCQueryDTO

class WCMainPre(baseView:WCMainView)
    : RxPresenter<WCMainView>() {

    init {
        attachView(baseView)
    }

    /**
     * 查询票证详情
     */
    fun queryCode(code:String, type:Int){
        WCModel.getInstance().queryCode(code,type,object:RxObserver<WCQueryDTO>(mView,true,false){
            override fun onSuccess(dto:WCQueryDTO) {
                mView.onQuerySuccess(dto)
            }

            // State 410 goes to onQueryFail and other API states go to showError, both with the
            // server message; super is not called, so a Throwable that is not an ApiException is
            // not reported.
            override fun onFailed(e:Throwable){
                if (e is ApiException){
                    if (e.getState() == 410){
                        mView.onQueryFail(e.message)
                    }else{
                        mView.showError(e.message)
                    }
                }
            }
        })
    }


}
