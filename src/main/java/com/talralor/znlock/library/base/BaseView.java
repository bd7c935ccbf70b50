/*
 * Callbacks a presenter uses to drive loading, error and no-network feedback on its screen.
 */
package com.talralor.znlock.library.base;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showNoNet();

    boolean isFinished();

    BaseActivity getBaseActivity();
}
