/*
 * Presenter that attaches a WARecordView in init and sends list, type and type-change requests to
 * the shared WAModel instance. Each request passes an RxObserver whose onSuccess hands the
 * returned DTO to the matching view callback, so every call relies on the view attached at
 * construction.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

/**
 * 洗车授权记录 P层
 */
class WARecordPre(baseView: WARecordView)
    : RxPresenter<WARecordView>() {

    init {
        attachView(baseView)
    }

    /**
     * 获取洗车授权列表
     */
    fun getWashList(dateSign:String, pageNum:Int){
        WAModel.getInstance().getRecordList(dateSign,10,pageNum,object : RxObserver<WARecordListDTO>(mView) {
            override fun onSuccess(dtoWA:WARecordListDTO) {
                mView.onListSuccess(dtoWA)
            }

            // After the base handling the view is told, so it can end the refresh.
            override fun onFailed(e:Throwable){
                super.onFailed(e)
                mView.onOrderListFail()
            }
        })
    }

    /**
     * 获取洗车类型
     */
    fun getWashType(){
        WAModel.getInstance().getWashType(object : RxObserver<WashTypeDTO>(mView) {
            override fun onSuccess(dto:WashTypeDTO) {
                mView.onTypeSuccess(dto)
            }

            // Only the base handling runs here, and the view gets no separate failure callback for
            // the type list.
            override fun onFailed(e:Throwable){
                super.onFailed(e)
            }
        })
    }

    /**
     * 改变洗车类型
     */
    fun changeWashType(id:Long, authTypeId:Long){
        WAModel.getInstance().changeWashType(id,authTypeId,object : RxObserver<Any>(mView,true,false) {
            override fun onSuccess(dto:Any) {
                mView.onTypeChangeSuccess(dto)
            }

            // This replaces the base failure handling: super is not called, so a Throwable that is
            // not an ApiException reaches no view callback.
            override fun onFailed(e:Throwable){
                if(e is ApiException) {
                    // 410/412/413 使用服务端提示，413 时需要刷新
                    if (e.getState() == 410 || e.getState() == 412 || e.getState() == 413){
                        // For example, state 413 gives onTypeChangeFail(message, true), 410 gives
                        // (message, false), and any other state such as 500 gives the fixed text
                        // with false.
                        if (e.getState() == 413) {
                            mView.onTypeChangeFail(e.message,true)
                        } else {
                            mView.onTypeChangeFail(e.message,false)
                        }
                    }else{
                        mView.onTypeChangeFail("授权失败",false)
                    }
                }
            }
        })
    }


}
