/*
 * Fetches and submits exit-confirmation details for ConfirmEntranceCarView through the
 * ConfirmEntranceModel singleton. Both queries deliver a ConfirmentranceDetailDTO to
 * getConfirmentranceDetail on success, and on failure they call getConfirmentranceDetailNull after
 * the base failure handling. The submit reports only success, to getSaveSuccess. The view is
 * attached in the constructor, so mView is set before any request starts.
 */
package com.zenrilin.barriergate.app.confirmentrance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmentranceDetailDTO;
import com.zenrilin.barriergate.app.confirmentrance.util.ConfirmEntranceModel;
import com.zenrilin.barriergate.app.confirmentrance.view.ConfirmEntranceCarView;

/**
 * 出场确认
 */
public class ConfirmEntranceCarPresenter extends RxPresenter<ConfirmEntranceCarView> {

    public ConfirmEntranceCarPresenter(ConfirmEntranceCarView mView) {
        attachView(mView);
    }

    /**
     * 出场确认，详情数据
     */
    public void queryConfirmOutVoucherDetails(String entranceCarId) {
        ConfirmEntranceModel.getInstance().queryConfirmOutVoucherDetails(entranceCarId, new RxObserver<ConfirmentranceDetailDTO>(mView, true) {
            @Override
            public void onSuccess(ConfirmentranceDetailDTO dto) {
                mView.getConfirmentranceDetail(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                // super.onFailed runs first, so the base observer's failure handling comes before
                // the view is told there is no detail.
                super.onFailed(e);
                mView.getConfirmentranceDetailNull();
            }
        });
    }

    /**
     * 预警详情数据
     */
    public void queryEarlyWarningDetails(String vin, String numberPlate) {
        // Looks up by vin and numberPlate instead of an entrance id, yet fills the view through
        // the same callbacks as the detail query.
        ConfirmEntranceModel.getInstance().queryEarlyWarningDetails(vin, numberPlate, new RxObserver<ConfirmentranceDetailDTO>(mView, true) {
            @Override
            public void onSuccess(ConfirmentranceDetailDTO dto) {
                mView.getConfirmentranceDetail(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.getConfirmentranceDetailNull();
            }
        });
    }

    /**
     * 出场确认，提交
     */
    public void saveConfirmResult(String json) {
        // The json string is passed on unchanged, so building it is the caller's job.
        ConfirmEntranceModel.getInstance().saveConfirmResult(json, new RxObserver<Object>(mView, false) {
            @Override
            public void onSuccess(Object o) {
                mView.getSaveSuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure goes only to the base handler, and the view gets no callback of its own.
                super.onFailed(e);
            }
        });
    }

}
