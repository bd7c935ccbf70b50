/*
 * Presenter that turns view requests into ACModel calls and hands the results back to the attached
 * view. Each method passes its arguments to the ACModel instance with an RxObserver built on
 * mView. Each onSuccess forwards the payload, which may be null, to the matching view method. Only
 * the approve request reacts to failures, and the three fetches ignore theirs.
 */
package com.zenrilin.barriergate.app.approvecar

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class ACMainPre(baseView: ACMainView) : RxPresenter<ACMainView>() {
    init {
        // Runs at construction, so the view is attached before any request method can be called.
        attachView(baseView)
    }

    /**
     * 获取审核车辆列表数据
     * @param approveFlag Int 0 暂存   1 待审核
     * @param centerFlag Int 0 中心端    1 门店端
     * @param serviceNetworkId String 服务网点Id
     */
    fun getApproveList(approveFlag: Int, centerFlag: Int, serviceNetworkId: String, isWait: Boolean) {
        ACModel.getInstance().getApproveList(approveFlag, centerFlag, serviceNetworkId, object : RxObserver<ApproveDTO?>(mView, true, false) {
            override fun onSuccess(dto: ApproveDTO?) {
                // isWait is not sent to ACModel; it is only passed back to the view along with the
                // result.
                mView.getApproveList(dto, isWait)
            }

            // A failed list request leads to no view callback here.
            override fun onFailed(e: Throwable) {}
        })
    }

    /**
     * 获取门店列表观察订单的门店
     * @param centerFlag Int 0 中心端    1 门店端
     */
    fun getApproveStoreList(centerFlag: Int) {
        ACModel.getInstance().getApproveStoreList(centerFlag, object : RxObserver<List<ApproveStoreDTO?>?>(mView, true, false) {
            override fun onSuccess(storeDto: List<ApproveStoreDTO?>?) {
                mView.getApproveStoreList(storeDto)
            }

            override fun onFailed(e: Throwable) {}
        })
    }

    /**
     * 获取审批车辆中心端首页数据
     * @param centerFlag Int 0 中心端    1 门店端
     */
    fun getApproveHeader(centerFlag: Int) {
        ACModel.getInstance().getApproveHeader(centerFlag, object : RxObserver<ApproveHeaderDTO?>(mView, true, false) {
            override fun onSuccess(dto: ApproveHeaderDTO?) {
                mView.getApproveHeder(dto)
            }

            override fun onFailed(e: Throwable) {}
        })
    }

    /**
     * 中心端确认生效
     * @param approveFlag Int 0:暂存   1:待生效
     * @param centerFlag Int 0 中心端    1 门店端
     * @param idString String  订单id 以,相隔
     */
    fun senddApprove(approveFlag: Int, centerFlag: Int, idString: String) {
        ACModel.getInstance().senddApprove(approveFlag, centerFlag, idString, object : RxObserver<Any?>(mView, true, false) {
            override fun onSuccess(dto: Any?) {
                mView.senddApprove(dto)
            }

            override fun onFailed(e: Throwable) {
                // Errors that are not ApiException lead to no view call, and every ApiException
                // shows its message.
                if (e is ApiException) {
                    // For state 1018 the view gets the message and also senddApprove(null), so its
                    // after-send callback still runs, with a null result.
                    if (e.state == 1018) {
                        mView.showError(e.message)
                        mView.senddApprove(null)
                    } else {
                        mView.showError(e.message)
                    }
                }
            }
        })
    }
}
