/*
 * Shows a paged list of deposit orders, filtered by a horizontal row of status tabs, and lets the
 * user act on each order through row buttons whose labels depend on its status. A tab click, a
 * pull-to-refresh and every successful action reset to page 1 and go through dealWithRefresh,
 * which turns the current tab into getDepositList arguments; scrolling to the end asks for the
 * next page. The presenter answers through the DepositListView callbacks, which hand rows to the
 * order adapter or show its error view. currentTab, lastSelectTab and pageNum are the state these
 * paths share.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositListDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositStatus;
import com.zenrilin.barriergate.app.deposit.dto.RefundDTO;
import com.zenrilin.barriergate.app.deposit.presenter.DepositListPresenter;
import com.zenrilin.barriergate.app.deposit.view.DepositListView;

import java.util.ArrayList;
import java.util.List;

import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.ALL;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.APP_CONFIRM;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.APP_REFUND;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.APP_REJECT;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.APP_UNCONFIRM;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.APP_UNPAY;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.CANCEL;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.CONFIRM_PAY;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.CONFIRM_PICKUP;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.UNCONFIRM;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.UNCONFIRM_PAY;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.UNPAY;
import static com.zenrilin.barriergate.app.deposit.dto.DepositStatus.UNSIGN;

/**
 * 定金订单列表界面
 */

public class DepositListActivity extends BaseActivity<DepositListPresenter> implements
        DepositListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseRcAdapter.AgainLoadListener, BaseQuickAdapter.OnItemClickListener, StateEventListener.onStateEventListener {

    /**
     * Intent extra key for a boolean; when true, the header back button calls
     * ActivityCollector.finishAll(false) instead of finish().
     */
    public static final String IsBackMain = "depositlist_isbackmain";

    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecyclerView;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_recycleview)
    RecyclerView listRecyclerView;

    private TabAdapter tabAdapter;
    private OrderAdapter orderAdapter;
    /**
     * Fixed tab list built by initTabs; the first entry is ALL, and it is the only one that starts
     * selected.
     */
    private ArrayList<Tab> tabs;
    /**
     * Tab whose filter every list request uses; replaced on each tab click.
     */
    private Tab currentTab;
    /**
     * Index of the highlighted tab, kept so a click can unselect it; initTabs sets it to 0 to
     * match the preselected ALL tab.
     */
    private int lastSelectTab;
    /**
     * One-based page of the next request; reset to 1 by onRefresh and increased by
     * onLoadMoreRequested.
     */
    private int pageNum = 1;
    /**
     * Read in initData from the IsBackMain extra, defaulting to false.
     */
    private boolean isBackMain;

    @Override
    protected DepositListPresenter createPresenter() {
        // The presenter receives this activity as its DepositListView, so results come back
        // through the on*Success and on*Fail methods below.
        return new DepositListPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registering here is what lets onLogout be called on this activity.
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
        // orderAdapter is dereferenced here, so initView must already have run.
        orderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        isBackMain = getIntent().getBooleanExtra(IsBackMain, false);
        // autoRefresh shows the refresh header and fires onRefresh, which loads page 1 of the
        // current tab; this relies on the listener set in initListener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        initTabs();
        // Starts with no data; rows arrive through updateData once the first response is in.
        orderAdapter = new OrderAdapter(null, 1);
        orderAdapter.openLoadAnimation();
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        orderAdapter.setOnLoadMoreListener(this, listRecyclerView);
        // Empty-state text and image shown when a response carries no orders.
        orderAdapter.setEmptyViewContent(this, "无订单记录", R.mipmap.state_error_null, null);
        orderAdapter.setOnItemClickListener(this);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_deposit_list_layout;
    }

    private void initHeaderView(View rootView) {
        HeaderView mHeaderView = rootView.findViewById(R.id.base_fragment_headerview);
        mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                // Only the back code is handled; any other header code does nothing.
                if (type == HeaderView.CODE_BACK) {
                    if (isBackMain) {
                        ActivityCollector.finishAll(false);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        // Each title is the status's value(); only ALL is passed isSelected true, which matches
        // lastSelectTab = 0 and currentTab = item 0 below.
        tabs.add(new Tab(ALL.value(), ALL, true));
        tabs.add(new Tab(APP_UNPAY.value(), APP_UNPAY));
        tabs.add(new Tab(APP_UNCONFIRM.value(), APP_UNCONFIRM));
        tabs.add(new Tab(APP_CONFIRM.value(), APP_CONFIRM));
        tabs.add(new Tab(APP_REJECT.value(), APP_REJECT));
        tabs.add(new Tab(APP_REFUND.value(), APP_REFUND));
        lastSelectTab = 0;
        tabAdapter = new TabAdapter(tabs, 1);
        currentTab = tabAdapter.getItem(0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(manager);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中当前选项卡
                currentTab = (Tab) adapter.getItem(position);
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);
                //去除上一个选中项
                if (lastSelectTab != -1 && lastSelectTab != position) {
                    Tab lastTab = (Tab) adapter.getItem(lastSelectTab);
                    lastTab.isSelected = false;
                    adapter.getData().set(lastSelectTab, lastTab);
                }
                lastSelectTab = position;
                adapter.notifyDataSetChanged();

                // orderAdapter is created after initTabs in initView, hence the null check. Old
                // rows are cleared at once so orders from the previous filter are not shown, then
                // autoRefresh reloads page 1 through onRefresh.
                if (orderAdapter != null) {
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                    getRefreshLayout().autoRefresh();
                }
            }
        });
    }

    /**
     * ALL sends ALL.type() with no status filter. Every other tab sends -1 plus a comma-separated
     * string of status codes: APP_UNPAY sends UNPAY.type() as text, and APP_REFUND sends "9,10". A
     * tab that matches no branch sends no request.
     */
    private void dealWithRefresh(Tab tab, int pageNum) {
        if (tab.status == ALL) {
            mPresenter.getDepositList(ALL.type(), null, pageNum);
        } else if (tab.status == APP_UNPAY) {
            mPresenter.getDepositList(-1, "" + UNPAY.type(), pageNum);
        } else if (tab.status == APP_UNCONFIRM) {
            mPresenter.getDepositList(-1, "3,5", pageNum);
        } else if (tab.status == APP_CONFIRM) {
            mPresenter.getDepositList(-1, "6,7", pageNum);
        } else if (tab.status == APP_REJECT) {
            mPresenter.getDepositList(-1, "" + CANCEL.type(), pageNum);
        } else if (tab.status == APP_REFUND) {
            mPresenter.getDepositList(-1, "9,10", pageNum);
        }
    }

    /**
     * Used by the tab click listener to start a refresh.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onLoadMoreRequested() {
        // If the adapter's loadFail flag is set, pageNum is not increased, so the failed page is
        // asked for again: when page 3 fails, the next load-more requests 3 rather than 4.
        if (!orderAdapter.loadFail) {
            pageNum++;
        }
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1, and turns load-more off so it cannot fire while the refresh is
        // running.
        pageNum = 1;
        orderAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void againLoad() {
        // Retry action of the error view shown in onOrderListFail; it opens the feedback screen
        // rather than reloading the list.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter rows are DepositDetailDTO objects, so the tapped one is passed straight to the
        // detail screen.
        IntentUtil.gotoDepositDetail(this, (DepositDetailDTO) adapter.getData().get(position));
    }

    @Override
    public void onGetListSuccess(DepositListDTO data) {
        // Stops the pull spinner and the loading indicator, then gives updateData the total count,
        // the page that was just requested and its rows.
        refreshLayout.finishRefresh();
        hideLoading();
        orderAdapter.updateData(this, data.getCount(), pageNum, data.getList());
        // On page 1 the list jumps to the top, so a new filter or a refresh starts at the first
        // row.
        if (orderAdapter.getData() != null && pageNum == 1) {
            listRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onOrderListFail() {
        refreshLayout.finishRefresh();
        hideLoading();
        // Reports a count of 0 and no rows for the page that failed, then shows the error view,
        // whose retry button calls againLoad.
        orderAdapter.updateData(this, 0, pageNum, null);
        orderAdapter.showError(mContext, 0, this);
    }

    @Override
    public void onModifyStatusSuccess(Object object) {
        // A status change reloads page 1 of the current tab, so the row shows its new status and
        // may leave the filtered tab.
        onRefresh(refreshLayout);
    }

    @Override
    public void onModifyStatusFail() {

    }

    @Override
    public void onRefundSuccess(Object data) {
        WidgetUtil.getInstance().showToast("退车成功！");
        // Shows a success toast for the car return, then reloads page 1.
        onRefresh(refreshLayout);
    }

    @Override
    public void onModifyNumberSuccess(Object data) {
        WidgetUtil.getInstance().showToast("订单编号修改成功！");
        onRefresh(refreshLayout);
    }

    /**
     * Return-car dialog for a CONFIRM_PAY order. The amount field is prefilled with the order's
     * earnest amount and can be edited, a reason is required, and on confirm a RefundDTO is sent
     * through sendRefundCar.
     */
    private void showRefund(final DepositDetailDTO dto) {
        View view = View.inflate(this, R.layout.dailog_deposit_refund, null);
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(600);
        builder.setTitle("取消原因");
        builder.setContentView(view);


        final EditText amountET = view.findViewById(R.id.refund_amout);
        final EditText reasonET = view.findViewById(R.id.refund_reason);
        amountET.setText(String.valueOf(dto.getEarnestInteger()));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RefundDTO refundDTO = new RefundDTO();
                // Both ids come from the order, not from the form, so they are filled in before
                // validation.
                refundDTO.customerId = dto.getCustomerId();
                refundDTO.earnestId = dto.getId();
                // Each failed check shows a toast and returns before sendRefundCar and dismiss, so
                // nothing is sent.
                if (TextUtils.isEmpty(amountET.getText())) {
                    WidgetUtil.getInstance().showToast("请输入金额！");
                    return;
                }
                if (TextUtils.isEmpty(reasonET.getText())) {
                    WidgetUtil.getInstance().showToast("请输入退款原因！");
                    return;
                }
                try {
                    // Text such as "5000.5" parses; "5,000" or "." throws and gets the same toast
                    // as an empty amount.
                    refundDTO.recedeAmount = Float.parseFloat(amountET.getText().toString());
                } catch (NumberFormatException e) {
                    WidgetUtil.getInstance().showToast("请输入金额！");
                    return;
                }
                refundDTO.recedeContent = reasonET.getText().toString();

                mPresenter.sendRefundCar(refundDTO);
                // The result comes back through onRefundSuccess, which reloads the list.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createDialog().show();
    }


    /**
     * Dialog to change the order number of an UNCONFIRM_PAY order, prefilled with the current
     * number.
     */
    private void showModifyDepositNumber(final DepositDetailDTO dto) {
        View view = View.inflate(this, R.layout.dailog_deposit_order_number, null);
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(300);
        builder.setTitle("修改订单编号");
        builder.setContentView(view);

        final EditText numberET = view.findViewById(R.id.order_number);
        numberET.setText(String.valueOf(dto.getOrderNo()));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty text shows a toast and blocks the request; the number is trimmed before it
                // is sent.
                if (TextUtils.isEmpty(numberET.getText())) {
                    WidgetUtil.getInstance().showToast("请输入订单编号！");
                    return;
                }
                mPresenter.modifyDepositNumber(dto.getId(), numberET.getText().toString().trim());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createDialog().show();
    }

    /**
     * Confirmation dialog that moves a CONFIRM_PAY order to CONFIRM_PICKUP; on success,
     * onModifyStatusSuccess reloads the list.
     */
    private void showPickup(final DepositDetailDTO dto) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(400);
        builder.setTitle("确认提车");
        builder.setMessage("是否确认客户已经提车？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.modifyDepositStatus(dto.getId(), CONFIRM_PICKUP.type());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createDialog().show();
    }

    /**
     * Called on every row bind. Rows are recycled, so each branch sets both visibilities and both
     * listeners are replaced each time. UNPAY or UNSIGN gets cancel and modify; UNCONFIRM gets
     * confirm only; CONFIRM_PAY gets return car and confirm pickup; UNCONFIRM_PAY gets change
     * order number only; any other status hides both buttons.
     */
    private void dealWithItemBtn(Button leftBtn, Button rightBtn, final DepositDetailDTO dto) {
        final int status = dto.getEarnestStatus();
        if (status == UNPAY.type() || status == UNSIGN.type()) {
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText("取消订单");
            rightBtn.setText("修改订单");
        } else if (status == UNCONFIRM.type()) {
            leftBtn.setVisibility(View.INVISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText("订单确认");
        } else if (status == CONFIRM_PAY.type()) {
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText("退车");
            rightBtn.setText("确认提车");
        } else if (status == UNCONFIRM_PAY.type()) {
            leftBtn.setVisibility(View.INVISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText("修改订单编号");
        } else {
            leftBtn.setVisibility(View.INVISIBLE);
            rightBtn.setVisibility(View.INVISIBLE);
        }

        // The listeners test the same captured status, so a click does something only for the
        // statuses that gave that button a label.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == UNPAY.type() || status == UNSIGN.type()) {
                    IntentUtil.gotoCancel(DepositListActivity.this, dto);
                }
                if (status == CONFIRM_PAY.type()) {
                    showRefund(dto);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == UNPAY.type() || status == UNSIGN.type()) {
                    IntentUtil.gotoModifyDeposit(dto.getCustomer(), dto, DepositListActivity.this);
                }
                if (status == CONFIRM_PAY.type()) {
                    showPickup(dto);
                }
                if (status == UNCONFIRM.type()) {
                    // Confirms straight away, with no dialog, moving the order to CONFIRM_PAY.
                    mPresenter.modifyDepositStatus(dto.getId(), CONFIRM_PAY.type());
                }
                if (status == UNCONFIRM_PAY.type()) {
                    showModifyDepositNumber(dto);
                }
            }
        });
    }

    @Override
    public void onLogout(String token) {
        // A logout event from StateEventListener hands off to AppUtil.logout.
        AppUtil.logout(this);
    }

    @Override
    public void onBackPressed() {
        // System back only calls super; unlike the header back button, it does not read
        // isBackMain.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 when request code 1 returns with any result other than RESULT_OK.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Model for one status tab; the tab click listener changes isSelected in place and TabAdapter
     * reads it.
     */
    private class Tab {
        public String title;
        public DepositStatus status;
        public boolean isSelected = false;

        Tab(String title, DepositStatus status) {
            this.title = title;
            this.status = status;
        }

        Tab(String title, DepositStatus status, boolean isSelected) {
            this.title = title;
            this.status = status;
            this.isSelected = isSelected;
        }
    }


    public class TabAdapter extends BaseRcAdapter<Tab, BaseViewHolder> {

        public TabAdapter(@Nullable List<Tab> data, int mode) {
            super(R.layout.item_list_tab, data, mode);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tab item) {
            helper.setText(R.id.item_name, item.title);
            if (item.isSelected) {
                helper.setTextColor(R.id.item_name, getResources().getColor(R.color.color_fe691f));
                helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
            } else {
                helper.setTextColor(R.id.item_name, getResources().getColor(R.color.color_666666));
                helper.getView(R.id.item_line).setVisibility(View.INVISIBLE);
            }
        }
    }


    public class OrderAdapter extends BaseRcAdapter<DepositDetailDTO, BaseViewHolder> {

        public OrderAdapter(@Nullable List<DepositDetailDTO> data, int mode) {
            super(R.layout.item_deposit_order, data, mode);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DepositDetailDTO dto) {

            // Any exception while the text fields are filled is caught here, so the photo and
            // button parts of the row are still bound.
            try {
                //客户名称
                helper.setText(R.id.order_name, TextUtils.isEmpty(dto.getCustomerName()) ?
                        dto.getCustomer().getChinaeseName() : dto.getCustomerName());
                //电话
                helper.setText(R.id.order_phone, "手机号：" + dto.getCustomer().getCustomerPhone());
                helper.setText(R.id.order_amount, "￥" + dto.getEarnestInteger());
                // The numeric status is mapped to its DepositStatus and shown through value().
                helper.setText(R.id.order_status, DepositStatus.valueOf(dto.getEarnestStatus()).value());
                helper.setText(R.id.order_info, "车型：" + dto.getAutoInfo() + "-外观" + dto.getOutsideColor() + "-内饰" + dto.getInsideColor());
                helper.setText(R.id.order_time, DateUtil.formatFullData(dto.getUpdateTime()));
            } catch (Exception e) {

            }

            // With at least one photo the photo strip is shown; only the first three are
            // displayed, and tapping one opens the photo viewer at its index. With two photos,
            // slots 1 and 2 are shown and slot 3 is INVISIBLE, so the spacing stays the same.
            if (dto.getEarnestPhotos() != null && dto.getEarnestPhotos().size() > 0) {
                helper.setVisible(R.id.order_photo_layout, true);
                int photoSize = dto.getEarnestPhotos().size();
                if (photoSize >= 1) {
                    ImageView onePhotoView = (ImageView) helper.getView(R.id.detail_photo_1);
                    onePhotoView.setVisibility(View.VISIBLE);
                    GlideUtil.showImage(DepositListActivity.this, 0, dto.getEarnestPhotos().get(0).getFilePath(), onePhotoView);
                    onePhotoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.gotoDepositPhoto(DepositListActivity.this, dto.getEarnestPhotos(), 0);
                        }
                    });
                }
                if (photoSize >= 2) {
                    ImageView twoPhotoView = (ImageView) helper.getView(R.id.detail_photo_2);
                    twoPhotoView.setVisibility(View.VISIBLE);
                    GlideUtil.showImage(DepositListActivity.this, 0, dto.getEarnestPhotos().get(1).getFilePath(), twoPhotoView);
                    twoPhotoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.gotoDepositPhoto(DepositListActivity.this, dto.getEarnestPhotos(), 1);
                        }
                    });
                } else {
                    helper.getView(R.id.detail_photo_2).setVisibility(View.INVISIBLE);
                }
                if (photoSize >= 3) {
                    ImageView threePhotoView = (ImageView) helper.getView(R.id.detail_photo_3);
                    threePhotoView.setVisibility(View.VISIBLE);
                    GlideUtil.showImage(DepositListActivity.this, 0, dto.getEarnestPhotos().get(2).getFilePath(), threePhotoView);
                    threePhotoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.gotoDepositPhoto(DepositListActivity.this, dto.getEarnestPhotos(), 2);
                        }
                    });
                } else {
                    helper.getView(R.id.detail_photo_3).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.setVisible(R.id.order_photo_layout, false);
            }

            // The buttons are set after the photos, and on every bind, because their labels and
            // listeners depend on this row's status.
            dealWithItemBtn((Button) helper.getView(R.id.order_btn_left), (Button) helper.getView(R.id.order_btn_right), dto);
        }
    }
}
