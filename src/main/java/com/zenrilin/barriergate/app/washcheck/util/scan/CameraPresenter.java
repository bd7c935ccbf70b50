/*
 * Connects the scan screen to the recognition and upload services and reports every outcome back
 * through the attached CameraView. getVinCode sends a base64 image through CameraApi and passes on
 * only a 17-character VIN; any other answer, or a network failure, asks the view to scan again.
 * getCode picks plate or VIN OCR on WAModel by type, and type 5 tries the plate first and falls
 * back to the VIN. uploadPhoto sends a file through DepositModel. The presenter keeps no state
 * besides the view.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import android.text.TextUtils;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.washauth.WAModel;
import com.zenrilin.barriergate.app.washauth.WAPlateDTO;
import com.zenrilin.barriergate.app.washauth.WAVinDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraPresenter extends RxPresenter<CameraView> {
    public CameraPresenter(CameraView view) {
        super.attachView(view);
    }

    public void getVinCode(String base64) {
        // A new CameraApi is created for each call, so each request builds its own Retrofit
        // client.
        CameraApi model = new CameraApi();
        model.getVinCode(base64, new Callback<VinCode>() {
            @Override
            public void onResponse(Call<VinCode> call, Response<VinCode> response) {
                VinCode result = response.body();
                // Retrofit gives a null body for non-2xx responses, so those also lead to a
                // rescan. A VIN of, for example, 16 characters is treated as a failed read.
                if (result != null && !TextUtils.isEmpty(result.getVin()) && (result.getVin().length() == 17)) {
                    mView.getVinCode(result);
                } else {
                    mView.refreshScanAgain();
                }
            }

            @Override
            public void onFailure(Call<VinCode> call, Throwable t) {
                mView.refreshScanAgain();
            }
        });
    }

    // type: 1 = VIN, 0 = plate number, 5 = plate number first, then VIN, 11 = photo only (no recognition)
    public void getCode(final String path, final int type) {
        // Any type other than 1, 0, 5 or 11 sends no request and leaves the view as it is.
        if (type == 11) {
            // No recognition is done: the file path itself is handed back as the code, with type
            // 11.
            mView.onCodeSuccess(path, type);
        } else if (type == 1) {
            WAModel.Companion.getInstance().getOcrVin(path, new RxObserver<WAVinDTO>(mView, true) {
                @Override
                public void onSuccess(WAVinDTO vinDTO) {
                    CameraPresenter.this.mView.onCodeSuccess(vinDTO.getVin(), type);
                }

                @Override
                public void onFailed(Throwable e) {
                    // The base observer's failure handling runs first, and then the view is asked
                    // to rescan.
                    super.onFailed(e);
                    CameraPresenter.this.mView.refreshScanAgain();
                }
            });
        } else if (type == 0) {
            WAModel.Companion.getInstance().getOcrPlate(path, new RxObserver<WAPlateDTO>(mView, true) {
                @Override
                public void onSuccess(WAPlateDTO plateDTO) {
                    CameraPresenter.this.mView.onCodeSuccess(plateDTO.getTxt(), type);
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    CameraPresenter.this.mView.refreshScanAgain();
                }
            });
        } else if (type == 5) {
            WAModel.Companion.getInstance().getOcrPlate(path, new RxObserver<WAPlateDTO>(mView, true, false) {
                @Override
                public void onSuccess(WAPlateDTO plateDTO) {
                    // Reported as type 0 rather than 5, so the view learns that a plate was read.
                    CameraPresenter.this.mView.onCodeSuccess(plateDTO.getTxt(), 0);
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failed plate read does not call super.onFailed and does not rescan. It
                    // starts VIN OCR on the same path, and the view is asked to rescan only if
                    // that also fails.
                    WAModel.Companion.getInstance().getOcrVin(path, new RxObserver<WAVinDTO>(CameraPresenter.this.mView, true, true) {
                        @Override
                        public void onSuccess(WAVinDTO vinDTO) {
                            // Reported as type 1, so the view learns that the fallback VIN read
                            // succeeded.
                            CameraPresenter.this.mView.onCodeSuccess(vinDTO.getVin(), 1);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            CameraPresenter.this.mView.refreshScanAgain();
                        }
                    });
                }
            });
        }
    }

    public void uploadPhoto(final String filePath) {
        DepositModel.getInstance().uploadFile(filePath, 1.0F, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object s) {
                CameraPresenter.this.mView.uploadSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // The view receives the path of the file whose upload failed.
                CameraPresenter.this.mView.uploadFailure(filePath);
            }
        });
    }
}
