/*
 * View callback that receives the response to a logout request.
 */
package com.zenrilin.barriergate.app.main;

import com.talralor.znlock.library.base.BaseView;

public interface MineView extends BaseView {

    void logout(Object dto);
}
