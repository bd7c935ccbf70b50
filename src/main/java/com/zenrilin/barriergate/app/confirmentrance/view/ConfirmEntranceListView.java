package com.zenrilin.barriergate.app.confirmentrance.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;

/**
 * 确认进场
 */
public interface ConfirmEntranceListView extends BaseView {

    /**
     * 列表
     * @param confirmEntranceDTO
     * @param rows
     */
    void getList(ConfirmEntranceDTO confirmEntranceDTO, int rows);

    /**
     * 列表加载失败
     * @param rows
     */
    void getListFail(int rows);
}
