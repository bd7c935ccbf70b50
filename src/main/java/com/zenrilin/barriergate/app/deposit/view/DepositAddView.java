/*
 * Callbacks a view receives for image uploads, tagged by whichOne, and for adding or modifying an
 * order.
 */
package com.zenrilin.barriergate.app.deposit.view;

import com.talralor.znlock.library.base.BaseView;

public interface DepositAddView extends BaseView {

    void uploadSuccess(Object object, int whichOne);

    void uploadFailure(String message, int whichOne);

    void onAddOrderSuccess(Object object);

    void onAddOrderFail();

    void onModifyOrderSuccess(Object object);

}
