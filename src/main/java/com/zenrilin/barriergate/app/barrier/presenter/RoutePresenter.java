/*
 * Backs the route screen for one car entrance: it loads reception or assessment details, sends
 * take-order, cancel and add-assessment requests, and starts a phone call. The type value picks
 * which detail request runs, and both detail requests report to the same getRoute view method.
 * Action results go to the matching RouteView callback as the raw response Object.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import android.text.TextUtils;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.barrier.dto.RouteAssessDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteReceptionDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.RouteView;

public class RoutePresenter extends RxPresenter<RouteView> {

    public RoutePresenter(RouteView view) {
        super();
        attachView(view);
    }


    /**
     * 获取完善路线
     *
     * @param type
     * @param carEntranceId
     */
    public void getRoute(int type, long carEntranceId) {
        // Only 2 selects assessment details; any other value, such as 0 or 1, loads reception
        // details.
        if (type == 2) {
            getRouteAssess(carEntranceId);
        } else {
            getRouteReception(carEntranceId);
        }
    }

    /**
     * 获取接单完善信息
     *
     * @param carEntranceId
     */
    private void getRouteReception(long carEntranceId) {
        BarrierModel.getInstance().getRouteReception(carEntranceId, new RxObserver<RouteReceptionDTO>(mView, true) {
            @Override
            public void onSuccess(RouteReceptionDTO response) {
                // Reception and assessment replies use the same view method name with different
                // DTO types.
                mView.getRoute(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 获取评估完善信息
     *
     * @param carEntranceId
     */
    private void getRouteAssess(long carEntranceId) {
        BarrierModel.getInstance().getRouteAssess(carEntranceId, new RxObserver<RouteAssessDTO>(mView, true) {
            @Override
            public void onSuccess(RouteAssessDTO response) {
                mView.getRoute(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 取消接单
     *
     * @param id
     */
    public void sendReceptionCancel(String id) {
        BarrierModel.getInstance().sendReceptionCancel(id, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                // The view hears only about success here; onFailed is overridden with an empty
                // body.
                mView.sendReceptionCancel(response);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * 接单
     *
     * @param carEntranceId
     */
    public void takeOrder(String carEntranceId) {
        // The id is a String here, while addAssess and the detail requests take a long.
        BarrierModel.getInstance().takeOrder(carEntranceId, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                mView.takeOrder(response);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * 取消评估
     */
    public void sendAssessCancel(String assessId) {
        BarrierModel.getInstance().sendAssessCancel(assessId, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                mView.sendAssessCancel(response);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * 添加评估
     */
    public void addAssess(long carEntranceId) {
        BarrierModel.getInstance().addAssess(carEntranceId, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                // The success callback for adding an assessment is named sendAssess.
                mView.sendAssess(response);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phone) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the toast and skips
        // requestCallPhone.
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastShort("未获取电话信息");
            return;
        }
        requestCallPhone(phone);
    }

}
