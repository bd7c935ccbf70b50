/*
 * Connects the deposit-order form view to DepositModel: each public method starts one request and
 * sends the result back to a specific DepositAddView callback. Adding and modifying use the same
 * DTO type, but each goes through its own model call and its own success callback. Photo uploads
 * carry the caller's photo index through to either uploadSuccess or uploadFailure, so the view can
 * tell which slot a result belongs to.
 */
package com.zenrilin.barriergate.app.deposit.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.DepositAddDetailDTO;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.deposit.view.DepositAddView;

public class DepositAddPresenter extends RxPresenter<DepositAddView> {

    public DepositAddPresenter(DepositAddView mView) {
        attachView(mView);
    }

    /**
     * Success of an add goes to onAddOrderSuccess and of a modify to onModifyOrderSuccess.
     */
    public void addDepositOrder(DepositAddDetailDTO bean) {
        DepositModel.getInstance().addDepositOrder(bean, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object object) {
                mView.onAddOrderSuccess(object);
            }

            @Override
            public void onFailed(Throwable e) {
                // No add-specific view callback runs on failure; only the base RxObserver handling
                // does, and modifyDepositOrder behaves the same way.
                super.onFailed(e);
            }
        });
    }

    public void modifyDepositOrder(DepositAddDetailDTO bean) {
        DepositModel.getInstance().modifyDepositOrder(bean, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object object) {
                mView.onModifyOrderSuccess(object);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    public void uploadPhoto(String filePath, int currentPhotoIndex, boolean show) {
        // The quality argument is fixed at 1f, and the flag given to RxObserver is the caller's
        // show value rather than the fixed true used by add and modify.
        DepositModel.getInstance().uploadFile(filePath, 1f, new RxObserver<Object>(mView, show) {
            @Override
            public void onSuccess(Object object) {
                mView.uploadSuccess(object, currentPhotoIndex);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // super.onFailed runs first, then the view gets back both the original file path
                // and the index, which is enough to resend the same file for the same slot.
                mView.uploadFailure(filePath, currentPhotoIndex);
            }
        });
    }
}
