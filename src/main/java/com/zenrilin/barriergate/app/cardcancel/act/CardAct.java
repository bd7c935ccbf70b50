/*
 * Home screen for write-off counts. It builds four labelled count tiles and asks CardPre for card
 * info on every resume. When getCardInfo delivers a CardDTO, it fills in the store name and the
 * tiles. A failed load shows a warning whose button closes every activity through
 * ActivityCollector. The header's right icon opens the record list, and the scan button asks for
 * camera permission before starting ScanAct.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.StateEventListener;
import com.talralor.znlock.library.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.cardcancel.dto.CardDTO;
import com.zenrilin.barriergate.app.cardcancel.presenter.CardPre;
import com.zenrilin.barriergate.app.cardcancel.util.IntentUtil;
import com.zenrilin.barriergate.app.cardcancel.view.CardView;

import io.reactivex.functions.Consumer;

public class CardAct extends BaseActivity<CardPre> implements CardView, StateEventListener.onStateEventListener {

    @BindView(R.id.storename)
    TextView storename;
    /**
     * Value text views of the four tiles; initView takes them from getItemTV and refreshView
     * writes them later.
     */
    private TextView monthTV, dayTV, meMonthTV, meDayTV;
    private CardDTO cardDTO;

    @Override
    protected int getLayout() {
        return R.layout.act_cardcancel_card_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after returning from ScanAct or the
        // record list, not only on first display.
        this.mPresenter.getCardInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        this.initHeaderView(this.mRootView);
        // Each tile reuses one item layout: getItemTV colours it, sets the fixed title and returns
        // the value view to keep.
        this.monthTV = this.getItemTV(R.id.cardoinfo_itemlayout_1, R.drawable.rect_fe691f_solid_cor10, "本月总核销");
        this.dayTV = this.getItemTV(R.id.cardoinfo_itemlayout_2, R.drawable.rect_11cada_solid_cor10, "今日总核销");
        this.meMonthTV = this.getItemTV(R.id.cardoinfo_itemlayout_3, R.drawable.rect_fe691f_solid_cor10, "我本月核销");
        this.meDayTV = this.getItemTV(R.id.cardoinfo_itemlayout_4, R.drawable.rect_11cada_solid_cor10, "我今日核销");
    }

    @Override
    protected CardPre createPresenter() {
        return new CardPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }

    /**
     * Each count is shown with the unit 张 appended, so a month count of 12 reads 12张.
     */
    private void refreshView(CardDTO cardDTO) {
        storename.setText(cardDTO.getSupplierName());
        this.monthTV.setText(cardDTO.getMonthCount() + "张");
        this.dayTV.setText(cardDTO.getDayCount() + "张");
        this.meMonthTV.setText(cardDTO.getMonthCountPerson() + "张");
        this.meDayTV.setText(cardDTO.getDayCountPerson() + "张");
    }

    public void initHeaderView(View view) {
        HeaderView header = view.findViewById(R.id.base_fragment_headerview);
        header.setRightImg(R.mipmap.base_header_list);
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int event) {
                if (event == HeaderView.CODE_BACK) {
                    // RESULT_OK is set before finishing so that a caller which started this screen
                    // for a result sees a normal exit.
                    CardAct.this.setResult(RESULT_OK);
                    CardAct.this.finish();
                } else if (event == HeaderView.CODE_RIGHT_IMG) {
                    LogEventsManager.getInstance().addEvent("view_coupon_use_record");
                    IntentUtil.gotoCardList(CardAct.this);
                }

            }
        });
    }

    /**
     * Returns the item_info view rather than the title, because only the value changes after
     * setup.
     */
    private TextView getItemTV(int linearId, int bgRes, String title) {
        LinearLayout layout = (LinearLayout) this.findViewById(linearId);
        layout.setBackgroundResource(bgRes);
        TextView titleTV = layout.findViewById(R.id.item_title);
        TextView infoTV = layout.findViewById(R.id.item_info);
        titleTV.setText(title);
        return infoTV;
    }

    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    public void getCardInfo(CardDTO dto) {
        // A null DTO leaves the previous values on screen instead of throwing inside refreshView.
        if (dto != null) {
            this.refreshView(dto);
        }

    }

    public void getCardInfoFail(String msg) {
        WidgetUtil.getInstance().getWarnDialog(this, msg, "知道了", onClickListener).show();
    }

    /**
     * Used by the load-failure warning; pressing its button closes all activities, so a failed
     * card-info load ends the flow.
     */
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ActivityCollector.finishAll(false);
            dialog.dismiss();
        }
    };

    @OnClick(R.id.scan)
    public void scan() {
        LogEventsManager.getInstance().addEvent("click_scan");
        RxPermissions rxPermissions = new RxPermissions(this.getBaseActivity());

        // The scanner opens only when the CAMERA permission is granted; a denial shows a short
        // toast and stays on this screen.
        rxPermissions.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ScanAct.start(getBaseActivity());
                } else {
                    UIUtils.showToastShort("摄像头权限被拒绝！");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
