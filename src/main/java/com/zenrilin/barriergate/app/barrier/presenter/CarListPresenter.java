/*
 * Loads pages of vehicle records for CarListView through the BarrierModel singleton, either
 * unfiltered or narrowed by a search term. Both methods issue the same getCarRecordList request.
 * They differ only in the search text and in the tag handed to the view: 0 for the plain load and
 * 1 for a search, on success and on failure alike.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.CarDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.CarListView;

public class CarListPresenter extends RxPresenter<CarListView> {
    public CarListPresenter(CarListView view) {
        attachView(view);
    }
    public void getList(int page, int pageSize) {
        // Passing "" as the search text requests the unfiltered list.
        BarrierModel.getInstance().getCarRecordList("",page, pageSize,
                new RxObserver<CarDTO>(mView,false) {
                    @Override
                    public void onSuccess(CarDTO carDTO) {
                        mView.getList(carDTO,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }

    public void getListSearch(String search,int page, int pageSize) {
        BarrierModel.getInstance().getCarRecordList(search,page, pageSize,
                new RxObserver<CarDTO>(mView,false) {
                    @Override
                    public void onSuccess(CarDTO carDTO) {
                        mView.getList(carDTO,1);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(1);
                    }
                });
    }
}
