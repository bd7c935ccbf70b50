/*
 * Fetches the route records for one vehicle, keyed by its car number, and hands the resulting list
 * to CarView.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.CarRouteDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.CarView;

import java.util.ArrayList;

public class CarPresenter extends RxPresenter<CarView> {
    public CarPresenter(CarView view) {
        attachView(view);
    }
    public void getCarRoute(String carNo){
        // The car number is passed through unchecked. On failure only the base observer's handling
        // runs, and the view's getCarRoute is not called.
        BarrierModel.getInstance().getCarRoute(carNo,
                new RxObserver<ArrayList<CarRouteDTO>>(mView,false) {
                    @Override
                    public void onSuccess(ArrayList<CarRouteDTO> carRouteDTOS) {
                        mView.getCarRoute(carRouteDTOS);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }
}
