/*
 * Lists insurance orders page by page, filtered by a row of status tabs: all, unpaid, paid and
 * cancelled. Pull-to-refresh and tab taps reset pageNum to 1 and request the selected tab's
 * status, and load-more advances the page. onGetListSuccess accepts a response only if its status
 * type still matches the selected tab. Tapping an order opens its detail, and the button on an
 * unpaid order opens the edit screen. A return with request code 1 and a result other than
 * RESULT_OK reloads from page 1.
 */
package com.zenrilin.barriergate.app.insurance.act;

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
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.dto.InsuranceStatus;
import com.zenrilin.barriergate.app.insurance.dto.ListDTO;
import com.zenrilin.barriergate.app.insurance.presenter.ListPre;
import com.zenrilin.barriergate.app.insurance.view.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险单记录
 * */

public class ListAct extends BaseActivity<ListPre> implements ListView,OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener,BaseQuickAdapter.OnItemClickListener, StateEventListener.onStateEventListener {

    private TabGridAdapter tabAdapter;

    /**
     * Index of the selected tab, used to clear its selection flag when another tab is tapped;
     * initTabs sets it to 0.
     */
    private int lastIndex;

    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecyclerView;

    private ArrayList<Tab> tabs;

    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.list_recycleview)
    RecyclerView listRecyclerView;

    private OrderAdapter orderAdapter;

    /**
     * Page being requested: reset to 1 on refresh, and raised by load-more unless the last load
     * failed.
     */
    private int pageNum =1;
    /**
     * Selected tab. Its status type is sent with every list request and checked against each
     * response.
     */
    private Tab currentTab;

    /**
     * Read from the IsBackMain extra, defaulting to true. It decides whether the header back
     * button closes all collected activities or only this one.
     */
    private boolean isBackMain;

    public static final String IsBackMain = "depositlist_isbackmain";

    @Override
    protected ListPre createPresenter() {
        return new ListPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);

        refreshLayout.setOnRefreshListener(this);
        // orderAdapter must already exist here, since initView creates it.
        orderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);

        isBackMain = getIntent().getBooleanExtra(IsBackMain, true);
        // autoRefresh starts the refresh animation and calls onRefresh, which requests page 1 of
        // the first tab.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);

        initTabs();

        orderAdapter = new OrderAdapter(null,1);
        orderAdapter.openLoadAnimation();
        // onLoadMoreRequested is called when the list is scrolled to its end.
        orderAdapter.setOnLoadMoreListener(this,listRecyclerView);
        // Empty view shown when the selected status has no orders.
        orderAdapter.setEmptyViewContent(this,"无订单记录",R.mipmap.state_error_null, null);
        orderAdapter.setOnItemClickListener(this);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(orderAdapter);
    }

    private void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int position) {
                if (position == HeaderView.CODE_BACK) {
                    if (isBackMain){
                        ActivityCollector.finishAll(false);
                    }else {
                        finish();
                    }

                }
            }
        });
    }

    //tab
    private void initTabs() {


        tabs = new ArrayList<>();
        // The ALL tab is created selected, which matches lastIndex 0 and currentTab set below.
        tabs.add(new Tab(InsuranceStatus.ALL.value(), InsuranceStatus.ALL, true));
        tabs.add(new Tab(InsuranceStatus.UNPAY.value(), InsuranceStatus.UNPAY));
        tabs.add(new Tab(InsuranceStatus.PAY.value(), InsuranceStatus.PAY));
        tabs.add(new Tab(InsuranceStatus.CANCEL.value(), InsuranceStatus.CANCEL));

        lastIndex = 0;

        tabAdapter = new TabGridAdapter(tabs, 1, this);
        currentTab = tabAdapter.getItem(0);
        // Four columns place the four tabs in one row.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentTab = (Tab) adapter.getItem(position);
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);
                // Deselects the previous tab only when a different tab was tapped. Tapping the
                // selected tab keeps it selected and still reloads.
                if (lastIndex != -1 && lastIndex != position) {
                    Tab lastTab = (Tab) adapter.getItem(lastIndex);
                    lastTab.isSelected = false;
                    adapter.getData().set(lastIndex, lastTab);
                }
                lastIndex = position;
                adapter.notifyDataSetChanged();
                // Clears the old filter's orders at once so they don't stay on screen under the
                // new tab, then reloads page 1.
                if (orderAdapter != null) {
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    private void dealWithRefresh(Tab tab ,int page){
        // Casts the tab status to InsuranceStatus; every tab built in initTabs holds one.
        mPresenter.getList(((InsuranceStatus) tab.status).type(),page);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    public void onLoadMoreRequested() {
        // A failed page is not skipped. For example, if page 2 fails, loadFail is true, so the
        // counter stays at 2 and the next load-more asks for page 2 again.
        if(!orderAdapter.loadFail){
            pageNum++;
        }
        dealWithRefresh(currentTab,pageNum);
    }

    //刷新数据
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        // Load-more is turned off before the page 1 request is made.
        orderAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab,pageNum);
    }

    /**
     * 意见反馈
     */
    @Override
    public void againLoad() {
        // Used as the callback for showError in onOrderListFail, so that action opens the feedback
        // screen instead of reloading.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is cast to DetailDTO, the adapter's element type, and passed to the
        // detail screen.
        LogEventsManager.getInstance().addEvent("click_order_record");

        //跳转到详情界面
        com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoInsuranceDetail(this, (DetailDTO) adapter.getData().get(position));
    }

    @Override
    public void onGetListSuccess(ListDTO result, int type) {
        // Drops stale answers. For example, if the user taps PAY while an ALL request is pending,
        // the ALL response fails this check and page 1 of PAY is requested again.
        if (type == ((InsuranceStatus) currentTab.status).type()){

            refreshLayout.finishRefresh();
            hideLoading();
            // 处理集合数据
            orderAdapter.updateData(this, result.getCount(), pageNum, result.getList());
            // A first page scrolls the list back to the top; later pages keep the scroll position.
            if (orderAdapter.getData() != null && pageNum == 1) {
                listRecyclerView.scrollToPosition(0);
            }
        } else {
            mPresenter.getList(((InsuranceStatus) currentTab.status).type(), 1);
        }
    }

    @Override
    public void onOrderListFail() {
        refreshLayout.finishRefresh();
        hideLoading();
        // Reports a total of zero and no items for the current page, then shows the error view
        // with againLoad as its callback.
        orderAdapter.updateData(this, 0, pageNum, null);
        orderAdapter.showError(mContext, 0, this);
    }

    @Override
    public void onModifyStatusSuccess(Object ctx) {
        // A status change reloads the list from page 1.
        onRefresh(refreshLayout);
    }

    @Override
    public void onModifyStatusFail() {

    }


    /**
     * Fills an item_insurance_list row with the order's store, customer name and phone, plate,
     * amount prefixed with a yuan sign, full creation time and a status label looked up from its
     * status code.
     */
    public class OrderAdapter extends BaseRcAdapter<DetailDTO, BaseViewHolder> {

        public OrderAdapter(@Nullable List<DetailDTO> data, int type) {
            super(R.layout.item_insurance_list, data, type);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailDTO item) {
            helper.setText(R.id.order_store, AppUtil.checkNUll(item.getSimpleName()));
            helper.setText(R.id.order_name, item.getCustomerName() + " " + item.getCustomerMobile());
            helper.setText(R.id.order_plate, item.getPlateNumber());
            helper.setText(R.id.order_amount, "¥" + AppUtil.getDoubleString(item.getPayAmount()));
            helper.setText(R.id.order_time, DateUtil.formatFullData(item.getCreateTime()));
            helper.setText(R.id.order_status, InsuranceStatus.valueOf(item.getStatus()).value());
            dealWithItemBtn(helper.getView(R.id.order_btn_right), item);
        }
    }

     //item的按钮处理
    private void dealWithItemBtn(Button btn, DetailDTO dto) {

        // Only unpaid orders show the edit button; INVISIBLE keeps the row layout steady.
        if(dto.getStatus() == InsuranceStatus.UNPAY.type()){
            btn.setText("修改订单");
            btn.setVisibility(View.VISIBLE);
        }else {
            btn.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind because rows are recycled, so each tap edits the
        // order currently bound to that row.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogEventsManager.getInstance().addEvent("update_order_list");
                //跳转到修改订单界面
                com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoModifyInsurance(dto,ListAct.this);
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

        // Same rule as the detail screen: only request code 1 with a result other than RESULT_OK
        // triggers a reload from page 1.
        if(requestCode == 1 && resultCode != RESULT_OK){
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_insurance_list_layout;
    }
}
