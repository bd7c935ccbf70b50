package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.main.MainModel;
import com.zenrilin.barriergate.app.main.VersionDTO;

public class EditionPresenter extends RxPresenter<EditionView> {

    public EditionPresenter(EditionView view) {
        attachView(view);
    }

    /**
     * 检查更新
     *
     * @param versionCode 当前版本号
     */
    public void checkUpdate(final int versionCode) {
        MainModel.getInstance().getNewVersion(versionCode, new RxObserver<VersionDTO>(mView, true) {
            @Override
            public void onSuccess(VersionDTO dto) {
                mView.hideLoading();
                mView.checkUpdateSuccess(dto != null && dto.getVersionCode() > versionCode ? dto : null);
            }
        });
    }
}
