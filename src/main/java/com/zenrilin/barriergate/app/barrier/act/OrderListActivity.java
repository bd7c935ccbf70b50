/*
 * Shows a paged list of orders fetched through OrderListPresenter, with pull-to-refresh, load-more
 * and a header search mode that replaces the plain list request with a keyword search. The fields
 * pageNum, hasSearch and searchKey are shared by all request paths. Refresh and new searches set
 * pageNum to 0, load-more advances it, and hasSearch decides which of the two presenter calls is
 * sent, always with a page size of 10. Results return through getList or getListFail, which clear
 * the rows when pageNum is 0 and pass the page to the adapter's updateData. Tapping a row opens
 * its route detail, and taking an order shows a toast and reloads from page 0.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.OrderDTO;
import com.zenrilin.barriergate.app.barrier.presenter.OrderListPresenter;
import com.zenrilin.barriergate.app.barrier.view.OrderListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.List;

/**
 * One instance serves as the presenter's view and also as the refresh, load-more, state-event,
 * reload and item-click listener, so each callback below reads and writes the same paging fields.
 */
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListView, OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener
        , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private HeaderView headerView;
    private SearchView searchView;
    /**
     * Decides whether refresh and load-more send the search request or the plain list request.
     * Only a non-empty search sets it to true, and only the search bar's back button sets it back
     * to false.
     */
    private boolean hasSearch = false;
    private String searchKey;

    /**
     * Zero-based page index sent with every request. getList treats 0 as "replace the rows" and
     * any higher value as "append".
     */
    private int pageNum = 0;
    private ListAdapter adapter;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_orderlist_layout;
    }


    @Override
    protected void initListener() {
        // Registers this activity with the shared StateEventListener singleton so it receives
        // state events.
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // autoRefresh runs onRefresh, so the first load takes the same page-0 path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        // The adapter starts with no rows and page 0. Rows only arrive later through updateData in
        // getList.
        adapter = new ListAdapter(null, pageNum);
        adapter.openLoadAnimation();
        // Ties load-more to recyclerView, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /******************************* 初始化UI *************************************/
    public void initHeaderView(View v) {
        headerView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg2(R.mipmap.base_header_search);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setRightImg2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the right image while the search bar opens. The right-button handler
                // below acts only when isRightImgShown() reports that image.
                headerView.setRightImg(0);
                searchView.init();
            }
        });
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int id) {
                // 1:左侧返回 10:右侧按钮
                if (id == HeaderView.CODE_BACK) {
                    finish();
                } else if (id == HeaderView.CODE_RIGHT_BUTTON) {
                    if (headerView.isRightImgShown()) {
                        // Opens the worksheet screen in order mode, but only while the add image
                        // is showing, so the same button does nothing during a search.
                        IntentUtil.gotoWorksheet(OrderListActivity.this, WorksheetListActivity.TYPE_ORDER);
                    }
                }
            }
        });
    }

    public void initSearchBar(View v) {
        searchView = (SearchView) v.findViewById(R.id.base_fragment_searchView);
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing search puts back the add image, leaves search mode, and reloads the
                // plain list. The reset of pageNum happens inside onRefresh, which autoRefresh
                // triggers.
                searchView.setVisibility(View.GONE);
                headerView.setRightImg(R.mipmap.base_header_add);
                hasSearch = false;
                refreshLayout.autoRefresh();
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable cs) {
                // Only an empty keyword is rejected, and the warning toast leaves every field
                // unchanged. A keyword made only of spaces passes this check.
                if (TextUtils.isEmpty(cs.toString())) {
                    WidgetUtil.getInstance().showWarnToast("搜索内容不能为空！");
                    return;
                }
                searchKey = cs.toString();
                hasSearch = true;
                // A new search starts at page 0 so getList replaces the current rows instead of
                // appending to them.
                pageNum = 0;
                mPresenter.getOrderSearchList(cs.toString(), pageNum, 10);
            }
        });
    }

    public SmartRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }

    /*****************************初始化Adapter************************************/
    public class ListAdapter extends BaseRcAdapter<OrderDTO.ListBean, BaseViewHolder> {

        public ListAdapter(@Nullable List<OrderDTO.ListBean> data, int pageNum) {
            super(R.layout.item_barrier_order_list, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDTO.ListBean item) {
            helper.setText(R.id.tv_top_left, item.getServiceNetworkName());
            // The same disposeTime is shown twice: hours and minutes at the top right, and
            // year-month-day in the middle.
            helper.setText(R.id.tv_top_right, DateUtil.formatTimeToHm(item.getDisposeTime()));
            helper.setText(R.id.tv_middle_right, DateUtil.formatYMD(item.getDisposeTime()));
            helper.setText(R.id.tv_bottom_right, item.getEntranceStatus());
            helper.setText(R.id.tv_bottom_left,item.getCustomerName()+" "+item.getCustomerTel());
            helper.setText(R.id.tv_bottom_left_upon,item.getNumberPlate());
            // Loads the car photo into entrance_img, with entrance_img_default passed as the
            // default image.
            GlideUtil.showImage(OrderListActivity.this, R.mipmap.entrance_img_default, item.getCarPhoto(),(ImageView) helper.getView(R.id.entrance_img));
            // 接单 takes the order of this car; takeOrder then reloads the list.
            helper.getView(R.id.item_take_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric carEntranceId is turned into a String because the presenter's
                    // takeOrder takes a String id.
                    mPresenter.takeOrder(String.valueOf(item.getCarEntranceId()));
                }
            });
        }
    }


    /********************************* 重载方法 ***********************************/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {
        // While the adapter's loadFail is set, pageNum is not advanced, so the page that failed is
        // requested again. For example, if pages 0 and 1 loaded and page 2 failed, pageNum stays 2
        // and page 2 is fetched again.
        if (!adapter.loadFail) {
            pageNum++;
        }
        // Load-more keeps the current mode, so paging through a search keeps sending searchKey.
        if (hasSearch) {
            mPresenter.getOrderSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getOrderList(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 0;
        // Load-more is switched off while page 0 is fetched, so scrolling to the end cannot
        // advance pageNum in the middle of a refresh.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getOrderSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getOrderList(pageNum, 10);
        }
    }

    // 来自网络嵌套控件重新加载按钮
    @Override
    public void againLoad() {
        // The reload button in the adapter's error or empty view opens the feedback screen rather
        // than sending a new request.
        IntentUtil.gotoFeedback(this);
    }

    /***************************** 需要实现的功能 (M->P->V->P)->V *****************************************/
    //获取工单列表结果
    @Override
    public void getList(OrderDTO listBean, int state) {
        // Stops the pull spinner and the loading indicator whether the result came from a refresh,
        // a search or load-more.
        refreshLayout.finishRefresh();
        hideLoading();
        // 1:搜索无结果 0:无数据
        if (state == 1){
            adapter.setEmptyViewContent(this, "搜索"+searchKey.trim()+"没有对应的结果", R.mipmap.state_error_null, this);
        } else if (state == 0){
            adapter.setEmptyViewContent(this, "无工单记录", R.mipmap.state_error_null, this);
        }
        // Page 0 means a refresh or a new search, so the old rows are dropped and the list scrolls
        // to the top before the new page is added.
        if (pageNum == 0) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        // updateData receives the total count, the page index and this page's rows. BaseRcAdapter
        // decides from these how to add the rows and continue paging.
        adapter.updateData(this, listBean.getCount(), pageNum, listBean.getList());
    }

    //获取工单列表结果
    @Override
    public void getListFail(int code) {
        refreshLayout.finishRefresh();
        hideLoading();
        // A failure is reported as a count of 0 with no rows for the current page. The error view
        // is then shown with this activity as its AgainLoadListener.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
    }


    @Override
    public void takeOrder(Object result) {
        // After a successful take, the list reloads through onRefresh from page 0 in the current
        // mode.
        WidgetUtil.getInstance().showToast("接单成功");
        onRefresh(refreshLayout);
    }

    // 退出登录
    @Override
    public void onLogout(String msg) {
        // Logout is left entirely to AppUtil.logout with this activity.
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
        // Reloads from page 0 only for request code 1 with a result other than RESULT_OK, for
        // example RESULT_CANCELED. A RESULT_OK return leaves the list unchanged.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field of the same name. The row at position is cast to
        // read its carEntranceId, which opens the route detail in order mode.
        IntentUtil.gotoRoutDetail(((OrderDTO.ListBean) adapter.getData().get(position)).getCarEntranceId(), RouteDetailActivity.ROUTE_TYPE_ORDER, this);
    }
}
