/*
 * Shows one pending vehicle taken from the launching Intent under the key "list_dto", and lets the
 * operator either release it at once or ignore it after a confirmation dialog. Both actions go
 * through sendDispose(int), which builds a DisposeDTO from the stored item and hands it to
 * LiftPresenter together with the chosen status. The LiftView callback sendDispose(Object,int)
 * then shows a toast for that status and closes the screen. initView must have set liftItem before
 * either button is pressed.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.DisposeDTO;
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;
import com.zenrilin.barriergate.app.barrier.presenter.LiftPresenter;
import com.zenrilin.barriergate.app.barrier.view.LiftView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

public class LiftActivity extends BaseActivity<LiftPresenter> implements LiftView, StateEventListener.onStateEventListener {

    @BindView(R.id.lift_watchhouse)
    TextView liftWatchhouse;
    @BindView(R.id.lift_plate)
    TextView liftPlate;
    @BindView(R.id.lift_plate_title)
    TextView liftPlateTitle;

    /**
     * The vehicle row this screen acts on. It is read from the Intent in initView and reused by
     * sendDispose to fill every DisposeDTO field, so it must be set before either button is used.
     */
    private LiftDTO.ListBean liftItem;
    @BindView(R.id.lift_time)
    TextView liftTime;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // The cast result is dereferenced below with no null check, so the launching Intent must
        // carry this extra as a LiftDTO.ListBean.
        liftItem = (LiftDTO.ListBean) getIntent().getSerializableExtra("list_dto");
        liftWatchhouse.setText("闸     口：" + liftItem.getRoadGateName());
        // A vehicle without a plate is shown by VIN instead. A null or empty plate switches both
        // the title and the value, while any non-empty plate shows the plate.
        if(TextUtils.isEmpty(liftItem.getNumberPlate())){
            liftPlateTitle.setText("VIN：");
            liftPlate.setText(liftItem.getVin());
        }else {
            liftPlateTitle.setText("车牌号 ：");
            liftPlate.setText(liftItem.getNumberPlate());
        }
        liftTime.setText("进入时间：" + liftItem.getDiscernTime());
    }

    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        // Only the back code is acted on; every other header code is ignored.
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // 1: back button
                if (type == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });

    }

    @Override
    protected LiftPresenter createPresenter() {
        return new LiftPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers this screen for shared state events, so that onLogout runs here when one is
        // reported.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }


    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_lift_layout;
    }

    @OnClick(R.id.lift_ok)
    public void commit() {
       // Release is sent straight away, with no confirmation step.
       sendDispose(DisposeDTO.DISPOST_PASS);
    }

    @OnClick(R.id.lift_cancel)
    public void cancel() {
        // Ignoring happens only from the dialog's positive button. That listener sends the ignore
        // status first and then dismisses the dialog.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendDispose(DisposeDTO.DISPOST_NEGTIVE);
                dialog.dismiss();
            }
        };
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(600);
        builder.setMessage("提示：确定该车不需要出场？\n忽略后，将无法为此车抬杆。");
        builder.setPositiveButton("确定", clickListener);
        // The negative button only dismisses the dialog and sends nothing, so the vehicle stays
        // pending.
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.createDialog().show();
    }

    // status 2: release, status 3: ignore
    public void sendDispose(int status){
        // A fresh DTO is filled from liftItem on each call. The entrance time is taken from the
        // item's discern time, and the status is sent as its decimal string via String.valueOf.
        DisposeDTO disposeDTO = new DisposeDTO();
        disposeDTO.setId(liftItem.getId());
        disposeDTO.setNumberPlate(liftItem.getNumberPlate());
        disposeDTO.setVin(liftItem.getVin());
        disposeDTO.setCarNature(liftItem.getCarNature());
        disposeDTO.setEntranceTime(liftItem.getDiscernTime());
        disposeDTO.setEntranceTypeId(liftItem.getEntranceTypeId());
        disposeDTO.setStatus(String.valueOf(status));
        disposeDTO.setServiceNetworkId(liftItem.getServiceNetworkId());
        // The int status is passed along unchanged so that the result callback can tell which
        // action finished.
        mPresenter.sendDispose(disposeDTO,status);
    }

    @Override
    public void sendDispose(Object obj, int type) {
        // A type matching neither constant shows no toast, but the screen still closes.
        if(type == DisposeDTO.DISPOST_PASS){
            WidgetUtil.getInstance().showToast("放行成功！");
        } else if(type == DisposeDTO.DISPOST_NEGTIVE){
            WidgetUtil.getInstance().showToast("忽略成功！");
        }
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false, so the event is not reported as
        // consumed; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }


}
