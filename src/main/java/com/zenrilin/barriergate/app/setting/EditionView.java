package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.main.VersionDTO;

public interface EditionView extends BaseView {
    /**
     * 检查更新的结果：有新版本时为新版本信息，否则为 null
     */
    void checkUpdateSuccess(VersionDTO dto);
}
