/*
 * Contract the settings screen implements to receive the logout result.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.BaseView;

public interface SettingView extends BaseView {
    void logout(Object ret);
}
