/*
 * Presenter that passes the result screen's booking lookup and entry notice to BIModel and hands
 * successful replies back to the view; attaching in init sets mView before either call can run.
 */
package com.zenrilin.barriergate.app.bookidentify

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class BIEndPre(baseView: BIEndView) : RxPresenter<BIEndView>() {

    init {
        attachView(baseView)
    }

    fun queryCode(entranceFlag: String, code: String) {

        BIModel.getInstance()
                .getBookOrder(entranceFlag, code, object : RxObserver<BookOrderDTO>(mView, true, false) {
                    override fun onSuccess(dto: BookOrderDTO?) {
                        // The view gets the order, which may be null, before the loading indicator
                        // is hidden.
                        mView.getBookOrder(dto)
                        mView.hideLoading()
                    }

                    override fun onFailed(e: Throwable) {

                    }

                })


    }

    /**
     * 预约进出入通知接口
     */
    fun bookEntrance(id: String, orderStatus: String) {
        // The reply's content is not inspected; any success is forwarded, and the view just
        // closes.
        BIModel.getInstance()
                .bookEntrance(id, orderStatus, object : RxObserver<Any>(mView, true, false) {
                    override fun onFailed(e: Throwable) {
                    }

                    override fun onSuccess(dto: Any?) {
                        mView.bookEntrance(dto)
                    }

                })

    }

}
