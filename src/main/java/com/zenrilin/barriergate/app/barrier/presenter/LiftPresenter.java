/*
 * Submits a DisposeDTO through the BarrierModel singleton and reports the reply to LiftView.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.DisposeDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.LiftView;

public class LiftPresenter extends RxPresenter<LiftView> {
    public LiftPresenter(LiftView view) {
        attachView(view);
    }
    public void sendDispose(DisposeDTO disposeDTO, int value) {
        // value is not sent to the model. It is handed back to sendDispose along with the result,
        // so the view can tell which call the reply belongs to. Failures go only to the base
        // observer.
        BarrierModel.getInstance().sendDispose(disposeDTO,
                new RxObserver<Object>(mView,true) {
                    @Override
                    public void onSuccess(Object s) {
                        mView.sendDispose(s,value);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }
}
