/*
 * Callback contract for an outlet search by name, returning a list of StoreDTO on success or a
 * bare failure signal.
 */
package com.zenrilin.barriergate.app.insurance.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;

import java.util.ArrayList;

/**
 * 选择门店：按名称搜索门店的结果
 */
public interface ChooseStoreView extends BaseView {

    void onSearchSuccess(ArrayList<StoreDTO> arrayList);

    void onSearchFail();

}
