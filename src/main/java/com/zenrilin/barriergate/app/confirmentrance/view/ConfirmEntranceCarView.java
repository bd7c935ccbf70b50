package com.zenrilin.barriergate.app.confirmentrance.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmentranceDetailDTO;

/**
 * 确认进场
 */
public interface ConfirmEntranceCarView extends BaseView {


    /**
     * 获取进场单详情
     * @param detailDTO
     */
    void getConfirmentranceDetail(ConfirmentranceDetailDTO detailDTO);

    /**
     * 获取进场单详情为null
     */
    void getConfirmentranceDetailNull();

    /**
     * 保存确认结果
     */
    void getSaveSuccess();
}
