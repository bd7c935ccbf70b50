/*
 * Looks up stores by keyword through the Model and hands the resulting list to the attached
 * ChooseStoreView; failures go only to the base observer's handling.
 */
package com.zenrilin.barriergate.app.insurance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;
import com.zenrilin.barriergate.app.insurance.util.Model;
import com.zenrilin.barriergate.app.insurance.view.ChooseStoreView;

import java.util.ArrayList;

public class ChooseStorePre extends RxPresenter<ChooseStoreView> {

    public ChooseStorePre(ChooseStoreView view) {
        attachView(view);
    }

    public void search(String keyword){
        // The keyword is passed on unchanged, and Model adds the logged-in user's id, so the same
        // keyword can give different results for different users.
        Model.getInstance().searchStore(keyword, new RxObserver<ArrayList<StoreDTO>>(mView,true) {
            @Override
            public void onSuccess(ArrayList<StoreDTO> data) {
                mView.onSearchSuccess(data);
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
            }
        });
    }
}
