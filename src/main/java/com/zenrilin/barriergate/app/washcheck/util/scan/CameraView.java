/*
 * Callbacks through which the scan presenter delivers codes, upload results and rescan requests to
 * the screen.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import com.talralor.znlock.library.base.BaseView;

public interface CameraView extends BaseView {
    void getVinCode(VinCode code);

    void onCodeSuccess(String code, int codeType);

    void uploadSuccess(Object s);

    void uploadFailure(String filePath);

    void refreshScanAgain();
}
