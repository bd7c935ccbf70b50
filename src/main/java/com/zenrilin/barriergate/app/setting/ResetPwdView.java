/*
 * The password screen implements this contract; it adds a single success hook to BaseView.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.BaseView;

public interface ResetPwdView extends BaseView {
    /**
     * 密码修改成功
     */
    void resetSuccess();
}
