/*
 * Callbacks for a customer search, delivering the matching CustomerDTO list or reporting failure.
 */
package com.zenrilin.barriergate.app.deposit.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;

import java.util.ArrayList;

public interface DepositSearchView extends BaseView {

    void onSearchSuccess(ArrayList<CustomerDTO> arrayList);

    void onSearchFail();

}
