/*
 * Only attaches the view; the edition screen's update check does not go through this presenter.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.RxPresenter;

public class EditionPresenter extends RxPresenter<EditionView> {

    public EditionPresenter(EditionView view) {
        attachView(view);
    }
}
