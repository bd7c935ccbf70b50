/*
 * Sends a filled AddDTO to the server through the shared Model, either as a new order or as a
 * change to an existing one. Both paths report success to the attached AddView by the same
 * callback.
 */
package com.zenrilin.barriergate.app.insurance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.insurance.dto.AddDTO;
import com.zenrilin.barriergate.app.insurance.util.Model;
import com.zenrilin.barriergate.app.insurance.view.AddView;

public class AddPre extends RxPresenter<AddView> {

    public AddPre(AddView view) {
        attachView(view);
    }

    public void addOrder(AddDTO dto){
        // The observer gets the view and true, the same constructor arguments modifyOrder uses, so
        // both requests are handled alike while they run.
        Model.getInstance().addOrder(dto, new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object o) {
                mView.onAddOrderSuccess(o);
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
            }
        });
    }

    public void modifyOrder(AddDTO dto){
        Model.getInstance().modifyOrder(dto, new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object o) {
                // Modify reports through onAddOrderSuccess just as add does, so the view cannot
                // tell from this callback which request finished.
                mView.onAddOrderSuccess(o);
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
            }
        });
    }
}
