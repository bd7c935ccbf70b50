/*
 * Callbacks for looking up a customer by phone number, with the failure message on error.
 */
package com.zenrilin.barriergate.app.workorder.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;

/**
 * 按手机号查询客户
 */
public interface SearchView extends BaseView {

    void onSearchSuccess(CustomerDTO customerDTO);

    void onSearchFail(String message);

}
