/*
 * Shows a paged, pull-to-refresh list of payment collection records for one business kind,
 * filtered by a horizontal strip of status tabs. initView reads the "myreceipt_list_dto" extra to
 * set the header, type and businessCode, then builds the tabs and the record adapter. These must
 * be in place before the first refresh, because initData's autoRefresh reaches onRefresh, which
 * resets pageNum to 1 and calls dealWithRefresh with currentTab. The presenter answers through
 * getList or getListFail, and both feed myAdapter. Load-more and tab clicks reuse the same
 * dealWithRefresh path, with pageNum shared across all of them.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AmountUtil;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.util.RecyclerViewNoBugLinearLayoutManager;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionStatus;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.MyReceiptListDTO;
import com.zenrilin.barriergate.app.businesscollection.presenter.MyReceiptListPresenter;
import com.zenrilin.barriergate.app.businesscollection.view.MyReceiptListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的收款
 */
public class MyReceiptListActivity extends BaseActivity<MyReceiptListPresenter> implements MyReceiptListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {
    /**
     * Page number of the latest list request, starting at 1. Refresh resets it, load-more advances
     * it, and getList reads it to decide whether to clear the old rows.
     */
    private int pageNum = 1;

    @BindView(R.id.my_receipt_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.my_receipt_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecycleview;
    /**
     * Tab strip state. lastSelectTab is the index of the highlighted tab, kept so its flag can be
     * cleared when another tab is clicked, and currentTab supplies the status filter for every
     * request.
     */
    private TabAdapter tabAdapter;
    private ArrayList<Tab> tabs;
    private int lastSelectTab;
    private Tab currentTab;

    /**
     * Set only in initHeaderView from the intent extra. If the extra matches none of its cases,
     * both stay null and are passed on as null.
     */
    private String type  = null;
    private String businessCode  = null;

    /**
     * Record list adapter. It starts empty and is filled page by page through updateData.
     */
    private MyReceiptAdapter myAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_receipt_list;
    }


    @Override
    protected MyReceiptListPresenter createPresenter() {
        return new MyReceiptListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers with the StateEventListener singleton and makes this activity the pull-to-refresh
     * handler, so pulls and autoRefresh both end up in onRefresh.
     */
    @Override
    protected void initListener() {
        //添加事件监听
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Triggers the first load through onRefresh rather than calling the presenter directly, so
        // the refresh spinner is shown for it.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        initTabs();
        // Created with no data. pageNum is still 1 at this point.
        myAdapter = new MyReceiptAdapter(null, pageNum);
        myAdapter.openLoadAnimation();
        myAdapter.setOnLoadMoreListener(this, recyclerView);
        // Sets the empty-state text and image, with this activity as the retry listener.
        myAdapter.setEmptyViewContent(this, "无订单记录", R.mipmap.state_error_null, this);
        myAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdapter);
    }
    /**
     * 设置头部
     */
    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        // The extra is read as a Serializable and cast to String. Each known value sets the header
        // title, the type passed on to detail screens and the businessCode sent with list queries.
        // For example, "after_sales_work_order" gives type "after_sales_work_order" and
        // businessCode "WORK_ORDER_PAY".
        String head_string = (String) getIntent().getSerializableExtra("myreceipt_list_dto");

        switch (head_string) {
            case "new_car_deposit":
                headerView.setText("定金列表");
                type = "new_car_deposit";
                businessCode = "NEW_CAR_PAY";
                break;
            case "after_sales_work_order":
                headerView.setText("工单列表");
                type = "after_sales_work_order";
                businessCode = "WORK_ORDER_PAY";
                break;
            case "insurnce_premium":
                headerView.setText("保费列表");
                type = "insurnce_premium";
                businessCode = "INSURANCE_PAY";
                break;
            case "boutique_sales":
                headerView.setText("销售列表");
                type = "boutique_sales";
                businessCode = "GOODS_PAY";
                break;
        }
        // Only the back button is handled, and it closes the screen.
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int id) {
                switch (id) {
                    case HeaderView.CODE_BACK:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the clicked record with its id and the current type.
        IntentUtil.gotoBusinessDetail(MyReceiptListActivity.this,
                ((MyReceiptListDTO.ListBean) adapter.getItem(position)).getId(),type);
    }

    @Override
    public void onLoadMoreRequested() {
        // When the adapter reports that the previous load failed, the same page is requested again
        // instead of skipping ahead. For example, if page 3 fails, pageNum stays 3 and the next
        // load-more asks for page 3.
        if (!myAdapter.loadFail) {
            this.pageNum++;
        }
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void againLoad() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts from page 1 and turns off load-more so that a scroll-triggered page load cannot
        // start while the refresh is in flight.
        pageNum = 1;
        myAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, the list reloads from page 1 whenever the result is anything other
        // than RESULT_OK. An OK result leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void onConfirmSuccess(CollectionInfoDTO collectionInfoDTO) {
        // Opens the collection info screen with the returned data, the current type and the mode
        // value 2.
        IntentUtil.gotoCollectionInfo(type,2,collectionInfoDTO,MyReceiptListActivity.this);
    }

    @Override
    public void onConfirmFail() {

    }

    @Override
    public void getList(MyReceiptListDTO dto, int code) {
        // Stops the spinner. On page 1 the old rows are cleared and the list scrolls to the top,
        // so refreshed results replace the list instead of being appended. The total count, page
        // number and new rows are then handed to the adapter.
        refreshLayout.finishRefresh();
        if (pageNum == 1) {
            myAdapter.getData().clear();
            myAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
        myAdapter.updateData(MyReceiptListActivity.this, dto.getCount(), pageNum, dto.getList());
    }

    @Override
    public void sendCancel(Object result) {

    }

    @Override
    public void getListFail(int code) {
        // On failure, the adapter gets a count of 0 and no rows for the current page, then shows
        // its error view with this activity as the retry listener.
        refreshLayout.finishRefresh();
        myAdapter.updateData(MyReceiptListActivity.this, 0, pageNum, null);
        myAdapter.showError(mContext, 0, this);
    }

    private void initTabs() {
        // One tab per status in a fixed order, titled by the status value(). Only the first tab,
        // ALL, starts selected.
        tabs = new ArrayList<>();
        tabs.add(new Tab(BusinessCollectionStatus.ALL.value(),BusinessCollectionStatus.ALL,true));
        tabs.add(new Tab(BusinessCollectionStatus.TO_BE_PAID.value(),BusinessCollectionStatus.TO_BE_PAID));
        tabs.add(new Tab(BusinessCollectionStatus.PAID.value(),BusinessCollectionStatus.PAID));
        tabs.add(new Tab(BusinessCollectionStatus.CONFIRMED.value(),BusinessCollectionStatus.CONFIRMED));
        tabs.add(new Tab(BusinessCollectionStatus.REFUND_CONFIRMATION.value(),BusinessCollectionStatus.REFUND_CONFIRMATION));
        tabs.add(new Tab(BusinessCollectionStatus.REFUNDING.value(),BusinessCollectionStatus.REFUNDING));
        tabs.add(new Tab(BusinessCollectionStatus.REFUND_FAILED.value(),BusinessCollectionStatus.REFUND_FAILED));
        tabs.add(new Tab(BusinessCollectionStatus.REFUND_SUCCESSFUL.value(),BusinessCollectionStatus.REFUND_SUCCESSFUL));
        tabs.add(new Tab(BusinessCollectionStatus.PAYMENT_CANCLELATION.value(),BusinessCollectionStatus.PAYMENT_CANCLELATION));
        tabs.add(new Tab(BusinessCollectionStatus.CANCEL.value(),BusinessCollectionStatus.CANCEL));

        lastSelectTab = 0;
        // currentTab defaults to the first tab, so the first refresh queries the ALL status.
        tabAdapter = new TabAdapter(tabs, 1);
        currentTab = tabAdapter.getItem(0);

        // Horizontal layout manager for the tab strip.
        final RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabRecycleview.setLayoutManager(manager);
        tabRecycleview.setAdapter(tabAdapter);

        tabAdapter.notifyDataSetChanged();
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the clicked tab as selected and unselects the previous one unless it is
                // the same tab. A repeat tap keeps the tab highlighted but still reloads the list.
                // The record list is then emptied and refetched from page 1 for the new status.
                currentTab = (Tab) adapter.getItem(position);
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);
                if (lastSelectTab != -1 && lastSelectTab != position) {
                    Tab tab = (Tab) adapter.getItem(lastSelectTab);
                    tab.isSelected = false;
                    adapter.getData().set(lastSelectTab, tab);
                }
                lastSelectTab = position;
                adapter.notifyDataSetChanged();
                //重新获取新的订单数据
                if (myAdapter != null) {
                    //先清空数据
                    myAdapter.getData().clear();
                    myAdapter.notifyDataSetChanged();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    /**
     * 根据当前状态刷新列表
     *
     * @param pageNum 页码
     */
    private void dealWithRefresh(final Tab tab, final int pageNum) {
        // Each branch asks for pages of 10 with businessCode and the status type() converted to a
        // String. For example, the REFUNDING tab on page 2 requests page 2, size 10,
        // REFUNDING.type(). A status matching no branch sends no request.
        if (tab.status == BusinessCollectionStatus.ALL){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.ALL.type() + "");
        }else if (tab.status == BusinessCollectionStatus.TO_BE_PAID){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.TO_BE_PAID.type() + "");
        }else if (tab.status == BusinessCollectionStatus.PAID){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.PAID.type() + "");
        }else if (tab.status == BusinessCollectionStatus.CONFIRMED){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.CONFIRMED.type() + "");
        }else if (tab.status == BusinessCollectionStatus.REFUND_CONFIRMATION){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.REFUND_CONFIRMATION.type() + "");
        }else if (tab.status == BusinessCollectionStatus.REFUNDING){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.REFUNDING.type() + "");
        }else if (tab.status == BusinessCollectionStatus.REFUND_FAILED){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.REFUND_FAILED.type() + "");
        }else if (tab.status == BusinessCollectionStatus.REFUND_SUCCESSFUL){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.REFUND_SUCCESSFUL.type() + "");
        }else if (tab.status == BusinessCollectionStatus.PAYMENT_CANCLELATION){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.PAYMENT_CANCLELATION.type() + "");
        }else if (tab.status == BusinessCollectionStatus.CANCEL){
            mPresenter.getMyReceiptlist(pageNum, 10,businessCode,BusinessCollectionStatus.CANCEL.type() + "");
        }
    }


    /**
     * Exposes the refresh layout to other code.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * One status filter entry. isSelected is read by TabAdapter to draw the highlight and is
     * changed only by the tab click handler.
     */
    private class Tab {
        public String title;
        //状态
        public BusinessCollectionStatus status;
        //是否选中
        public boolean isSelected = false;

        Tab(String title, BusinessCollectionStatus status) {
            this.title = title;
            this.status = status;
        }

        Tab(String title, BusinessCollectionStatus status, boolean isSelected) {
            this.title = title;
            this.status = status;
            this.isSelected = isSelected;
        }
    }

    /**
     * The selected tab gets the accent color and a visible underline. Unselected tabs use
     * INVISIBLE rather than GONE, so the underline keeps its space and tab heights do not shift.
     */
    public class TabAdapter extends BaseRcAdapter<Tab, BaseViewHolder> {
        public TabAdapter(@Nullable List<Tab> data, int pageNum) {
            super(R.layout.item_list_tab, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tab item) {
            helper.setText(R.id.item_name, item.title);
            boolean isSelected = item.isSelected;
            if (isSelected) {
                helper.setTextColor(R.id.item_name, getResources().getColor(R.color.color_fe691f));
                helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
            } else {
                helper.setTextColor(R.id.item_name, getResources().getColor(R.color.color_666666));
                helper.getView(R.id.item_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Binds one collection record per row. Click listeners are set again on each bind because row
     * views are recycled between records.
     */
    public class MyReceiptAdapter extends BaseRcAdapter<MyReceiptListDTO.ListBean, BaseViewHolder> {

        public MyReceiptAdapter(@Nullable List<MyReceiptListDTO.ListBean> data, int pageNum) {
            super(R.layout.item_my_receipt_list, data, pageNum);
        }


        @Override
        protected void convert(BaseViewHolder helper, MyReceiptListDTO.ListBean item) {
            helper.setText(R.id.tv_name, item.getCustomerName());
            helper.setText(R.id.tv_phone, item.getCustomerTel());
            // A fee of exactly "0" or "0.00" shows the free label. Any other string is passed
            // through AmountUtil.changeF2Y and prefixed with a currency sign.
            if (item.getPayFee().equals("0") || item.getPayFee().equals("0.00")) {
                helper.setText(R.id.tv_price, "免费");
            } else {
                helper.setText(R.id.tv_price, "￥" + AmountUtil.changeF2Y(MyReceiptListActivity.this, item.getPayFee()));
            }

            // createTime is parsed as a long before formatting to year-month-day hour:minute. A
            // null or empty value shows blank text.
            if (item.getCreateTime() != null && !item.getCreateTime().isEmpty()) {
                helper.setText(R.id.tv_date, DateUtil.formatYMDHM(Long.parseLong(item.getCreateTime())));
            } else {
                helper.setText(R.id.tv_date, "");
            }
            // Status codes "1" to "9" each map to a label. Only "1", to be paid, shows the action
            // bar with cancel, modify and payment code buttons; every other listed code hides it
            // with GONE.
            if (item.getPayStatus() != "" && item.getPayStatus() != null) {
                if (item.getPayStatus().equals("1")) {
                    helper.setText(R.id.tv_state_str, "待支付");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the cancellation screen with this screen's businessCode and
                            // the record id.
                            IntentUtil.gotoBusinessCancel(MyReceiptListActivity.this,
                            businessCode,item.getId());
                        }
                    });
                    helper.getView(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the collection edit screen for this record with type and the
                            // mode value 1, then closes this list.
                            IntentUtil.gotoBusinessCollection(MyReceiptListActivity.this,item.getId(),type,1);
                            finish();
                        }
                    });
                    helper.getView(R.id.tv_payment_code).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {   //获取收款码
                            // Asks the presenter for the payment code of this record.
                            mPresenter.getPaymentCode(item.getId());
                        }
                    });
                } else if (item.getPayStatus().equals("2")) {
                    helper.setText(R.id.tv_state_str, "已支付");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("3")) {
                    helper.setText(R.id.tv_state_str, "退款确认中");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("4")) {
                    helper.setText(R.id.tv_state_str, "退款中");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("5")) {
                    helper.setText(R.id.tv_state_str, "退款成功");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("6")) {
                    helper.setText(R.id.tv_state_str, "退款失败");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("7")) {
                    helper.setText(R.id.tv_state_str, "付款取消");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("8")) {
                    helper.setText(R.id.tv_state_str, "已取消");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);
                } else if (item.getPayStatus().equals("9")) {
                    helper.setText(R.id.tv_state_str, "已确认");
                    helper.getView(R.id.layout_to_be_paid).setVisibility(View.GONE);}}

            // The extra is read again on every bind to choose the vehicle line. New car deposits
            // show the car info with exterior and interior colors. Insurance shows the plate. Work
            // orders and goods show the plate, or the VIN when the plate is null or empty.
            String head_string = (String) getIntent().getSerializableExtra("myreceipt_list_dto");
            switch (head_string){
                case "new_car_deposit":
                    helper.setText(R.id.tv_car,item.getAutoInfo() + "-外观" + item.getOutsideColor() + "-内饰" + item.getInsideColor());
                    break;
                case "insurnce_premium":
                    helper.setText(R.id.tv_car,item.getPlateNumber());
                    break;
                case "after_sales_work_order":
                    if (item.getPlateNumber() == null || item.getPlateNumber().isEmpty()) {
                        helper.setText(R.id.tv_car,item.getVin());
                    }else {
                        helper.setText(R.id.tv_car,item.getPlateNumber());
                    }
                    break;
                case "boutique_sales":
                    if (item.getPlateNumber() == null || item.getPlateNumber().isEmpty()) {
                        helper.setText(R.id.tv_car,item.getVin());
                    }else {
                        helper.setText(R.id.tv_car,item.getPlateNumber());
                    }
                    break;
            }
        }}
}
