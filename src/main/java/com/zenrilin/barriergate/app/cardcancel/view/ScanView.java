/*
 * Declares the view callbacks for a send success or failure.
 */
package com.zenrilin.barriergate.app.cardcancel.view;

import com.talralor.znlock.library.base.BaseView;

public interface ScanView extends BaseView {
    void sendSuccess(Object bean);
    void sendFailure(String getmessage);
}
