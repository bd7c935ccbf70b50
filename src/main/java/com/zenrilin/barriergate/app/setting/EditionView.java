/*
 * Marker view for the edition screen; it adds no methods beyond BaseView.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.BaseView;

public interface EditionView extends BaseView {
}
