/*
 * Presenter for the add/modify work-order screen. It forwards order saves to Model and photo
 * uploads to DepositModel, then reports each result to the attached AddView through
 * onAddOrderSuccess, uploadSuccess or uploadFailure. Each request uses an RxObserver bound to
 * mView, and failures first go through the base class's onFailed.
 */
package com.zenrilin.barriergate.app.workorder.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.workorder.dto.AddDTO;
import com.zenrilin.barriergate.app.workorder.util.Model;
import com.zenrilin.barriergate.app.workorder.view.AddView;

public class AddPre extends RxPresenter<AddView> {
    public AddPre(AddView view) {
        attachView(view);
    }

    public void addOrder(AddDTO dto) {
        Model.getInstance().addOrder(dto, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object o) {
                mView.onAddOrderSuccess(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Sends the request exactly as addOrder does, through Model.addOrder and onAddOrderSuccess.
     * Nothing here marks the request as a modification, so only the contents of the AddDTO differ.
     */
    public void modifyOrder(AddDTO dto) {
        Model.getInstance().addOrder(dto, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object o) {
                mView.onAddOrderSuccess(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * currentPhotoIndex is captured and returned in both callbacks so the view can match the
     * result to its photo slot. On failure the base onFailed runs first, then fileName and the
     * index go back to the view.
     */
    public void uploadPhoto(String fileName, int currentPhotoIndex, boolean isShow) {
        DepositModel.getInstance().uploadFile(fileName, 1.0F, new RxObserver<Object>(mView, isShow) {
            @Override
            public void onSuccess(Object o) {
                mView.uploadSuccess(o, currentPhotoIndex);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.uploadFailure(fileName, currentPhotoIndex);
            }
        });
    }
}
