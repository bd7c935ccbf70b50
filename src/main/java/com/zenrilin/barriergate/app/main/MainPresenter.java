/*
 * Coordinates background work of the main screen for MainView. getCurrentTime starts an RxJava
 * interval that asks WCModel for the server time every 60 seconds; the subscription is held in
 * timer so that closeTimer or a restart cancels it. start routes a push payload by its openObjType
 * to a detail screen over the current top activity. The static checkUpdate, getVersionCode and
 * showUpdateDialog compare the installed versionCode with the server's latest release and take any
 * BaseView, so other screens can reuse them. getVerify, register, queryWashAuth and queryWashCheck
 * forward results from BCModel, WAModel and WCModel to the view.
 */
package com.zenrilin.barriergate.app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.L;
import com.zenrilin.barriergate.app.barrier.act.RouteDetailActivity;
import com.zenrilin.barriergate.app.barriercheck.BCModel;
import com.zenrilin.barriergate.app.barriercheck.VerifyDTO;
import com.zenrilin.barriergate.app.base.jpush.JPushInfo;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.washauth.WAModel;
import com.zenrilin.barriergate.app.washcheck.WCModel;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 首页：推送跳转、版本检查、定时读取服务器时间（登录失效时登出）、设备校验/注册、洗车授权/核销权限
 */
public class MainPresenter extends RxPresenter<MainView> {
    private static final String TAG = "MainPresenter";
    /**
     * 读取服务器时间的间隔（秒）
     */
    private static final long TIME_PERIOD = 60;

    /**
     * 设备校验：设备未注册的状态码（待审核等其他拒绝只提示服务器的说明）
     */
    private static final int DEVICE_UNREGISTERED = 404;

    /**
     * Subscription of the polling interval, or null when no polling runs. getCurrentTime is the
     * only method that sets it, and closeTimer is the only one that clears it.
     */
    private Disposable timer;

    public MainPresenter(MainView view) {
        attachView(view);
    }

    /**
     * 每分钟读取一次服务器时间；登录失效时由请求触发登出
     */
    public void getCurrentTime() {
        // Cancels any earlier interval first, so calling getCurrentTime twice leaves one poll
        // running, not two.
        closeTimer();
        // With an initial delay of 0, the first request goes out at once and the next ones at 60,
        // 120 seconds and so on. The tick value is ignored, and observeOn moves each tick to the
        // main thread before the request is made.
        timer = Observable.interval(0, TIME_PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A new observer is created for each tick. The time is only logged, and
                        // errors are logged and dropped; the inner request is separate from the
                        // interval, so a failed request does not stop later ticks.
                        WCModel.Companion.getInstance().getCurTime(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long time) {
                                L.i(TAG, "server time: " + time);
                            }

                            @Override
                            public void onError(Throwable e) {
                                L.i(TAG, "getCurTime error: " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }

    /**
     * 停止读取服务器时间
     */
    public void closeTimer() {
        if (timer != null && !timer.isDisposed()) {
            // Disposing stops future ticks, but a request that the last tick already sent is not
            // cancelled by this.
            timer.dispose();
        }
        // Reset even when already disposed, so null always means that nothing is polling.
        timer = null;
    }

    /**
     * 冷启动时点击推送：在首页之上打开推送对应的详情页（与 MyReceiver 相同）
     */
    public void start(JPushInfo jPushInfo) {
        // Detail screens are launched from whatever activity ActivityCollector reports as topmost.
        Activity activity = ActivityCollector.getTopActivity();
        String type = jPushInfo.getOpenObjType();
        String id = jPushInfo.getOpenObjId();
        // A null or empty id ends here, so no detail screen opens without an object id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Types that are not listed, such as "2" or "5", open nothing. Long.parseLong throws
        // NumberFormatException for an id that is not a whole number, for example "abc".
        switch (type) {
            case "1"://押金
                DepositDetailDTO depositDetailDTO = new DepositDetailDTO();
                depositDetailDTO.setId(Long.parseLong(id));
                IntentUtil.gotoDepositDetail(activity, depositDetailDTO);
                break;
            // Types 3, 4 and 6 open the same route detail screen and differ only in the route type
            // constant passed to it.
            case "3":
                IntentUtil.gotoRoutDetail(Long.parseLong(id), RouteDetailActivity.ROUTE_TYPE_RECEPTION, activity);
                break;
            case "4":
                IntentUtil.gotoRoutDetail(Long.parseLong(id), RouteDetailActivity.ROUTE_TYPE_ORDER_MSG, activity);
                break;
            case "6":
                IntentUtil.gotoRoutDetail(Long.parseLong(id), RouteDetailActivity.ROUTE_TYPE_ASSESS, activity);
                break;
            case "7"://工单
                DetailDTO workOrderDTO = new DetailDTO();
                workOrderDTO.setId(Long.parseLong(id));
                com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderDetail(activity, workOrderDTO);
                break;
            case "8"://保险
                // The fully qualified name is needed because DetailDTO is already imported from
                // the workorder package; only the id is set on this stub.
                com.zenrilin.barriergate.app.insurance.dto.DetailDTO insuranceDTO = new com.zenrilin.barriergate.app.insurance.dto.DetailDTO();
                insuranceDTO.setId(Long.parseLong(id));
                com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoInsuranceDetail(activity, insuranceDTO);
                break;
            case "11"://出门条确认
                ConfirmEntranceDTO.ListBean confirmDTO = new ConfirmEntranceDTO.ListBean();
                confirmDTO.setId(id);
                IntentUtil.gotoConfirmEntranceCarDetail(confirmDTO, "出门条确认", activity);
                break;
            // Types 12 through 16 share one warning screen, with the raw type string passed in
            // entranceTypeName; type 11 sets no type name.
            case "12"://预警信息
            case "13":
            case "14":
            case "15":
            case "16":
                ConfirmEntranceDTO.ListBean warnDTO = new ConfirmEntranceDTO.ListBean();
                warnDTO.setId(id);
                warnDTO.setEntranceTypeName(type);
                IntentUtil.gotoConfirmEntranceCarDetail(warnDTO, "预警详情", activity);
                break;
            // Type 17 passes its type string the same way as the warnings but uses a different
            // screen title.
            case "17"://车辆进场
                ConfirmEntranceDTO.ListBean entranceDTO = new ConfirmEntranceDTO.ListBean();
                entranceDTO.setId(id);
                entranceDTO.setEntranceTypeName(type);
                IntentUtil.gotoConfirmEntranceCarDetail(entranceDTO, "车辆进场详情", activity);
                break;
        }
    }

    /**
     * 检查新版本，有新版本时提示更新
     */
    public void checkUpdate() {
        // The instance form runs quietly: no loading dialog, no error display and no "latest
        // version" toast.
        checkUpdate(mView, false);
    }

    /**
     * 检查新版本，有新版本时提示更新；fromUser（版本页的检查更新）时显示加载框和错误，已是最新版本时提示
     */
    public static void checkUpdate(final BaseView view, final boolean fromUser) {
        final Activity activity = view.getBaseActivity();
        // If the package cannot be found the code is 0, so any server version above 0 counts as
        // newer.
        final int versionCode = getVersionCode(activity);
        // fromUser is passed twice, turning on both the loading display and the error display for
        // a manual check, as the method comment describes.
        MainModel.getInstance().getNewVersion(versionCode, new RxObserver<VersionDTO>(view, fromUser, fromUser) {
            @Override
            public void onSuccess(VersionDTO dto) {
                if (fromUser) {
                    // Loading is hidden here only when the observer was told to show it; an
                    // automatic check never showed it.
                    view.hideLoading();
                }
                // Offers an update only when the server version is strictly newer. For example,
                // installed 12 and server 13 shows the dialog, while server 12 or a null dto
                // counts as up to date.
                if (dto != null && dto.getVersionCode() > versionCode) {
                    showUpdateDialog(activity, dto);
                } else if (fromUser) {
                    WidgetUtil.getInstance().showToast("已是最新版本");
                }
            }
        });
    }

    /**
     * 当前版本号
     */
    public static int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 新版本提示：更新在内嵌网页中打开下载页；非强制更新时可以取消
     */
    public static void showUpdateDialog(final Activity activity, final VersionDTO dto) {
        BaseDialog.Builder builder = new BaseDialog.Builder(activity);
        builder.setTitle("发现新版本 " + dto.getVersionName());
        // An empty or null description falls back to a generic prompt.
        builder.setMessage(TextUtils.isEmpty(dto.getDescription()) ? "是否更新到最新版本？" : dto.getDescription());
        // A forceUpdate of 1 means forced: the dialog cannot be cancelled and has no negative
        // button. Any other value, such as 0, allows both.
        builder.setCancelEnable(dto.getForceUpdate() != 1);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In a forced update the dialog stays open after the download page opens, so it is
                // still there when the user comes back.
                if (dto.getForceUpdate() != 1) {
                    dialog.dismiss();
                }
                IntentUtil.gotoInnerWeb(activity, "版本更新", dto.getDownloadUrl());
            }
        });
        if (dto.getForceUpdate() != 1) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.createDialog().show();
    }

    /**
     * 设备校验：通过后进入岗亭选择；服务器拒绝时显示服务器的提示，设备未注册时再提示注册
     */
    public void getVerify(String clientCode) {
        BCModel.Companion.getInstance().getVerify(clientCode, new RxObserver<VerifyDTO>(mView, true) {
            @Override
            public void onSuccess(VerifyDTO dto) {
                mView.onVerifySuccess(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                // super.onFailed runs first so the base observer shows the server's message. Only
                // state 404 also calls onDeviceFail; a refusal with any other state stops after
                // the message.
                super.onFailed(e);
                if (e instanceof ApiException && ((ApiException) e).getState() == DEVICE_UNREGISTERED) {
                    mView.onDeviceFail();
                }
            }
        });
    }

    /**
     * 注册设备
     */
    public void register(String clientCode) {
        // No onFailed is overridden here, so a failed registration gets only the base RxObserver
        // handling.
        BCModel.Companion.getInstance().register(clientCode, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object dto) {
                mView.onRegistSuccess();
            }
        });
    }

    /**
     * 洗车授权权限
     */
    public void queryWashAuth() {
        WAModel.Companion.getInstance().queryAuth(new RxObserver<Object>(mView, true, false) {
            @Override
            public void onSuccess(Object dto) {
                // onSuccess hides the loading indicator itself before passing the result to the
                // view.
                mView.hideLoading();
                mView.onWashAuthSuccess(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                // The base failure handling runs first. The view's callback fires only for an
                // ApiException, so other errors, such as a network IOException, reach only the
                // base handling.
                super.onFailed(e);
                if (e instanceof ApiException) {
                    mView.onWAshAuthFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 洗车核销权限
     */
    public void queryWashCheck() {
        WCModel.Companion.getInstance().queryAuth(new RxObserver<Object>(mView, true, false) {
            @Override
            public void onSuccess(Object dto) {
                mView.hideLoading();
                mView.onWashCheckSuccess(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                // Same failure split as queryWashAuth: ApiException messages go to
                // onWAshCheckFail, and other errors stop at the base handler.
                super.onFailed(e);
                if (e instanceof ApiException) {
                    mView.onWAshCheckFail(e.getMessage());
                }
            }
        });
    }
}
