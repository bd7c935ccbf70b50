/*
 * Callback for a disposal result, passing the raw reply together with selectNumber.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;

public interface LiftView extends BaseView {
    void sendDispose(Object object,int selectNumber);
}
