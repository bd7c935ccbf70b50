/*
 * Callback contract reporting a successful customer add, passing the raw reply object.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;

public interface AddCustomerView extends BaseView {
    void addCustomerSuccesss(Object object);

}
