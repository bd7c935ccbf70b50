/*
 * Shows a paged list of work orders filtered by status tabs. Each tab carries a WorkStatus;
 * picking one marks it selected, clears the list and calls onRefresh, which resets pageNum to 1
 * and asks ListPre for that status. Scrolling to the end calls onLoadMoreRequested for further
 * pages. ListPre answers through onGetListSuccess or onOrderListFail. The success path discards
 * results whose status no longer matches the selected tab. currentTab, pageNum and orderAdapter
 * are shared by all of these callbacks.
 */
package com.zenrilin.barriergate.app.workorder.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.Tab;
import com.zenrilin.barriergate.app.base.widget.TabGridAdapter;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.dto.ListDTO;
import com.zenrilin.barriergate.app.workorder.dto.WorkStatus;
import com.zenrilin.barriergate.app.workorder.presenter.ListPre;
import com.zenrilin.barriergate.app.workorder.view.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListAct extends BaseActivity<ListPre> implements ListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseRcAdapter.AgainLoadListener,BaseQuickAdapter.OnItemClickListener,
        StateEventListener.onStateEventListener{

    /**
     * Intent extra key. When the extra is false, the header back button only finishes this screen;
     * when it is true or absent, it closes all collected activities.
     */
    public static final String IsBackMain = "list_isbackmain";

    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecyclerView;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_recycleview)
    RecyclerView listRecyclerView;

    private OrderAdapter orderAdapter;
    private TabGridAdapter tabAdapter;
    private Tab currentTab;
    private ArrayList<Tab> tabs;
    /**
     * 1-based page of the latest request; reset by onRefresh and advanced by onLoadMoreRequested.
     */
    private int pageNum = 1;
    /**
     * Position of the tab currently marked selected, so the next tab click can clear its flag.
     * Starts at 0 to match the tab built as selected.
     */
    private int lastIndex = 0;
    private boolean isBackMain;

    @Override
    protected ListPre createPresenter() {
        return new ListPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_workorder_list_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
        // orderAdapter is created in initView, so initView must have run before this line or it
        // throws.
        orderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        isBackMain = getIntent().getBooleanExtra(IsBackMain, true);
        // Starts pull-to-refresh, which calls onRefresh and loads page 1 of the default tab.
        refreshLayout.autoRefresh();
    }

    protected void initView(){
        super.initView();
        initHeaderView(mRootView);
        initTabs();

        orderAdapter = new OrderAdapter(null, 1);
        orderAdapter.openLoadAnimation();
        orderAdapter.setOnLoadMoreListener(this, listRecyclerView);
        orderAdapter.setEmptyViewContent(this, "无订单记录", R.mipmap.state_error_null, null);
        orderAdapter.setOnItemClickListener(this);

        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(orderAdapter);
    }

    private void initHeaderView(View rootView) {
        HeaderView headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int size) {
                if(size == HeaderView.CODE_BACK){
                    if(isBackMain){
                        ActivityCollector.finishAll(false);
                    }else{
                        finish();
                    }
                }
            }
        });
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        // Only the first tab is built selected, matching lastIndex = 0 and currentTab = item 0
        // below.
        tabs.add(new Tab(WorkStatus.ALL.value(), WorkStatus.ALL, true));
        tabs.add(new Tab(WorkStatus.UNPAY.value(), WorkStatus.UNPAY));
        tabs.add(new Tab(WorkStatus.PAY.value(), WorkStatus.PAY));
        tabs.add(new Tab(WorkStatus.CONFIRM.value(), WorkStatus.CONFIRM));
        tabs.add(new Tab(WorkStatus.CANCEL.value(), WorkStatus.CANCEL));

        lastIndex = 0;
        tabAdapter = new TabGridAdapter(tabs, 1, this);
        currentTab = tabAdapter.getItem(0);
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentTab = (Tab) adapter.getItem(position);
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);
                // Clicking the already selected tab skips the deselect, so it stays selected. For
                // example, with tab 0 selected, tapping tab 3 selects tab 3, clears tab 0 and sets
                // lastIndex to 3.
                if (lastIndex != -1 && lastIndex != position) {
                    Tab last = (Tab) adapter.getItem(lastIndex);
                    last.isSelected = false;
                    adapter.getData().set(lastIndex, last);
                }
                lastIndex = position;
                adapter.notifyDataSetChanged();
                if (orderAdapter != null) {
                    // Rows are cleared before the new request so orders of the previous status do
                    // not show while the new tab loads. A tab is reloaded even when it was already
                    // selected.
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    private void dealWithRefresh(Tab tab, final int page){
        // The tab's status is cast to WorkStatus. Its type() is the code sent to the presenter,
        // and onGetListSuccess compares the returned status against that same code.
        mPresenter.getList(((WorkStatus) tab.status).type(), page);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the page number is kept, so the next load-more retries that page.
        // For example, after page 2 loaded and page 3 failed, the retry asks for page 3 again, not
        // 4.
        if (!orderAdapter.loadFail){
            pageNum++;
        }
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        // Load-more is switched off so no later page can be requested while page 1 is being
        // fetched.
        orderAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void againLoad() {
        // Reached from the error view set up in onOrderListFail; it opens the feedback screen
        // instead of retrying the request.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        LogEventsManager.getInstance().addEvent("click_order_record");
        com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderDetail(this, (DetailDTO) baseQuickAdapter.getData().get(i));
    }

    @Override
    public void onGetListSuccess(ListDTO listDTO, int status) {
        // A response for a status other than the selected tab is stale, because the tab changed
        // while it was in flight. It is discarded and page 1 of the current tab is requested, so
        // the refresh indicator keeps running until that answer arrives.
        if (status == ((WorkStatus) currentTab.status).type()) {
            refreshLayout.finishRefresh();
            hideLoading();
            orderAdapter.updateData(this, listDTO.getCount(), pageNum,
                    listDTO.getList());
            // Only a first page scrolls back to the top; later pages keep the scroll position.
            if (orderAdapter.getData() != null && pageNum == 1) {
                listRecyclerView.scrollToPosition(0);
            }
        } else {
            mPresenter.getList(((WorkStatus) currentTab.status).type(), 1);
        }
    }

    @Override
    public void onOrderListFail() {
        refreshLayout.finishRefresh();
        hideLoading();
        // Passes a count of 0 and no rows for the current page, then shows the error view wired to
        // againLoad.
        orderAdapter.updateData(this, 0, pageNum, null);
        orderAdapter.showError(mContext, 0, this);
    }

    public class OrderAdapter extends BaseRcAdapter<DetailDTO, BaseViewHolder>{

        public OrderAdapter(@Nullable List<DetailDTO> data, int focusItem) {
            super(R.layout.item_workorder_list, data, focusItem);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailDTO item) {
            // The store name passes through AppUtil.checkNUll; the other text fields are set as
            // received. The amount gets a yuan sign, and the numeric order status is mapped
            // through WorkStatus to its display text.
            helper.setText(R.id.order_store, AppUtil.checkNUll(item.getServiceNetworkName()))
                    .setText(R.id.order_name, item.getCustomerName())
                    .setText(R.id.order_plate, item.getPlateNum())
                    .setText(R.id.order_number, item.getOrderNo())
                    .setText(R.id.order_amount, "¥" + AppUtil.getDoubleString(item.getAmountOrder()))
                    .setText(R.id.order_time, DateUtil.formatYMDHM(item.getCreateTime()))
                    .setText(R.id.order_status, WorkStatus.valueOf(item.getOrderStatus()).value());
            dealWithItemBtn(helper.getView(R.id.order_btn_right), item);
        }
    }

    private void dealWithItemBtn(Button btn, DetailDTO dto){
        // Made final so the click listener below tests the status of the order bound at this
        // moment.
        final int status = dto.getOrderStatus();
        if(status == WorkStatus.UNPAY.type()){
            btn.setVisibility(View.VISIBLE);
            btn.setText("修改订单");
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the row. The text is emptied
            // because a recycled row may still carry the label from an earlier bind.
            btn.setVisibility(View.INVISIBLE);
            btn.setText("");
        }
        // A listener is set on every bind, replacing the one left by a previous bind of a recycled
        // row. It only acts for unpaid orders.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(status == WorkStatus.UNPAY.type()){
                    //修改订单
                    LogEventsManager.getInstance().addEvent("update_order_list");
                    com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderModify(dto, ListAct.this);
                }
            }
        });
    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; the list reloads from page 1 when that screen returns
        // any result other than RESULT_OK.
        if(requestCode == 1 && resultCode != RESULT_OK){
            onRefresh(refreshLayout);
        }
    }
}
