/*
 * Callbacks for a route and its assess, cancel and take-order actions; all five pass an untyped
 * Object.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;

public interface RouteView extends BaseView {
    void getRoute(Object route);
    void sendAssess(Object route);
    void sendAssessCancel(Object route);
    void sendReceptionCancel(Object route);
    void takeOrder(Object object);
}
