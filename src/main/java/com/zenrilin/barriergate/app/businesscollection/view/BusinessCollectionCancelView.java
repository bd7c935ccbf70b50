/*
 * Callbacks for cancelling an order: a successful cancel, and the list of cancel reasons to offer.
 */
package com.zenrilin.barriergate.app.businesscollection.view;

import com.talralor.znlock.library.base.BaseView;

import java.util.ArrayList;

public interface BusinessCollectionCancelView extends BaseView{
    void onCancelOrderSuccess();

    void getCancelCauseList(ArrayList<String> list);

}
