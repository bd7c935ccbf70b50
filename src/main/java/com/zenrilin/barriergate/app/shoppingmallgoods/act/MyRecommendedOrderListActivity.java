/*
 * Shows a paged, pull-to-refresh list of the orders the user has recommended, with the total count
 * above it. initView builds the header and the adapter. The refresh listener set in initListener
 * receives the automatic refresh that initData starts, and onRefresh asks the presenter for page
 * 1. The presenter answers through getList or getListFail. The field pageNum is shared by every
 * path: refresh resets it to 1 and load-more advances it. getList reads it to decide whether to
 * replace the rows or keep them. Every request asks for 10 items.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.MyRecommenderOrderDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.presenter.MyRecommendedOrderListPresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.MyRecommendedOrderListView;

import java.util.List;

/**
 * 我的推荐订单列表
 */
public class MyRecommendedOrderListActivity extends BaseActivity<MyRecommendedOrderListPresenter> implements MyRecommendedOrderListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.my_recommended_order_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.my_recommended_order_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_count)
    TextView tvCount;

    private MyRecommendedOrderAdapter adapter;
    /**
     * One-based page number of the latest request. onRefresh sets it to 1 and onLoadMoreRequested
     * advances it. getList and getListFail pass it to the adapter with each result.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_recommended_order_list;
    }

    @Override
    protected MyRecommendedOrderListPresenter createPresenter() {
        return new MyRecommendedOrderListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Shows the refresh header and fires onRefresh, which makes the first request for page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();

        initHeaderView(mRootView);


        // The adapter starts with no rows; rows arrive later through updateData in getList.
        adapter = new MyRecommendedOrderAdapter(null, pageNum);
        adapter.openLoadAnimation();
        // Ties load-more to this RecyclerView, so scrolling toward the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int position) {
                if (position == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // While the adapter's loadFail flag is set, pageNum is not advanced, so the failed page is
        // requested again. For example, if page 2 fails, the next request is still for page 2, not
        // page 3.
        if (!adapter.loadFail) pageNum++;
        mPresenter.getMyRecommendedOrderList( pageNum, 10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Load-more is switched off before page 1 is requested, so no load-more request is started
        // while the refresh is pending.
        adapter.setEnableLoadMore(false);
        mPresenter.getMyRecommendedOrderList(pageNum, 10);
    }

    @Override
    public void onLogout(String str) {
        AppUtil.logout(this);

    }

    @Override
    public void getList(MyRecommenderOrderDTO myRecommenderOrderDTO, int type) {
        // Stops the refresh header for both refresh and load-more responses.
        refreshLayout.finishRefresh();
        //空串布局
        if (type == 0) {
            tvCount.setVisibility(View.GONE);
            adapter.setEmptyViewContent(this, "哇哦、您暂无推荐订单～", R.mipmap.state_error_null, this);
        }
        tvCount.setVisibility(View.VISIBLE);
        // Shows the total count carried by the response, not the number of rows loaded so far.
        tvCount.setText("共推荐下单数量："+ myRecommenderOrderDTO.getCount());
        // On page 1 the old rows are cleared and the list jumps to the top, so a refresh replaces
        // the rows. For later pages the existing rows are kept before updateData runs.
        if (pageNum == 1) {
            //刷新
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        adapter.updateData(this, myRecommenderOrderDTO.getCount(), pageNum, myRecommenderOrderDTO.getList());
    }

    @Override
    public void getListFail(int type) {
        refreshLayout.finishRefresh();
        // Hands the adapter no rows and a count of 0 for the current page. showError then shows
        // the error state, with this activity as its AgainLoadListener.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);

    }

    @Override
    public void againLoad() {

    }

    /**
     * Binds one recommended order per row, using the item_my_recommended_order_list layout.
     */
    public class MyRecommendedOrderAdapter extends BaseRcAdapter<MyRecommenderOrderDTO.ListBean, BaseViewHolder> {


        public MyRecommendedOrderAdapter(@Nullable List<MyRecommenderOrderDTO.ListBean> data, int page) {
            super(R.layout.item_my_recommended_order_list, data, page);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyRecommenderOrderDTO.ListBean item) {
            helper.setText(R.id.tv_title, item.getGoodsTitle());
            // A pay fee of exactly "0" or "0.00" shows the free label. Any other string is shown
            // after "￥", so "12.50" becomes "￥12.50".
            if(item.getPayFee().equals("0")||item.getPayFee().equals("0.00"))
            {
                helper.setText(R.id.tv_price, "免费");

            }else {
                helper.setText(R.id.tv_price, "￥" + item.getPayFee());
            }
            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_phone_number, "手机号：" + item.getCustomerTel());
            helper.setText(R.id.tv_state_str, item.getStatusStr());
            // A null or empty customer name shows the placeholder nickname text instead.
            if(item.getCustomerName()!=null&&!item.getCustomerName().isEmpty())
            {
                helper.setText(R.id.tv_name,item.getCustomerName());

            }else {
                helper.setText(R.id.tv_name,"暂无昵称");
            }
        }
    }

    @Override
    public void sendCancel(Object data) {
    }


}
