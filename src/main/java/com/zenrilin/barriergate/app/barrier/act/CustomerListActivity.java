/*
 * Shows a deprecated, paged list of registered customers, loaded 10 at a time through
 * CustomerListPresenter. Pull-to-refresh resets pageNum to 0 and load-more advances it. Both
 * results arrive in getList or getListFail, which read the same pageNum to decide whether to
 * replace the rows or append to them. Tapping a row opens the detail screen with only the customer
 * id. The header's right button opens the add-customer screen.
 */
package com.zenrilin.barriergate.app.barrier.act;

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
import com.zenrilin.barriergate.app.barrier.dto.CustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.presenter.CustomerListPresenter;
import com.zenrilin.barriergate.app.barrier.view.CustomerListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

import java.util.List;

@Deprecated
public class CustomerListActivity extends BaseActivity<CustomerListPresenter> implements CustomerListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    private ListAdapter adapter;
    /**
     * Zero-based index of the page last requested; the request methods and the result callbacks
     * share it.
     */
    private int pageNum = 0;
    private HeaderView headerView;
    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Starts the refresh animation, which calls onRefresh and so loads page 0 when the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // pageNum is still 0 here, so the adapter is built with mode 0.
        adapter = new ListAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows the message "无潜客登记记录" and passes this activity as the retry
        // listener, so its retry action calls againLoad.
        adapter.setEmptyViewContent(this, "无潜客登记记录", R.mipmap.state_error_null, this);
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg2(0);
        headerView.setRightImg(R.mipmap.base_header_add);

        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                switch (type) {
                    case HeaderView.CODE_BACK:
                        finish();
                        break;
                    case HeaderView.CODE_RIGHT_BUTTON:
                        // The right button acts only while its add image is shown.
                        if (headerView.isRightImgShown()) {
                            IntentUtil.gotoAddCustomer(CustomerListActivity.this);
                        }
                        break;
                }
            }
        });
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onLoadMoreRequested() {
        // After a failed load, adapter.loadFail keeps the counter unchanged, so the same page is
        // asked for again. For example, a failed page 2 leads to a second request for page 2.
        if (!adapter.loadFail) {
            pageNum = pageNum + 1;
        }
        mPresenter.getCustomerList(pageNum, 10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 0;
        // Load-more is turned off while the first page is being fetched.
        adapter.setEnableLoadMore(false);
        mPresenter.getCustomerList(pageNum, 10);
    }

    @Override
    public void againLoad() {
        // A retry from the empty or error view opens the feedback screen rather than reloading.
        IntentUtil.gotoFeedback(this);
    }


    public class ListAdapter extends BaseRcAdapter<CustomerDTO.ListBean, BaseViewHolder> {

        public ListAdapter(@Nullable List<CustomerDTO.ListBean> data, int pageNum) {
            super(R.layout.item_barrier_customer, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerDTO.ListBean item) {
            helper.setText(R.id.customer_store, item.getServiceNetworkName());
            helper.setText(R.id.customer_name, item.getCustomerName());
            // disposeTime is shown twice: the date in one view and the hour and minute in another.
            helper.setText(R.id.customer_date, DateUtil.formatYMD(item.getDisposeTime()));
            helper.setText(R.id.customer_time, DateUtil.formatTimeToHm(item.getDisposeTime()));
            helper.setText(R.id.customer_phone, "TEL:" + item.getCustomerTel());
            helper.setText(R.id.customer_car, item.getCustomerIntentionCar());
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //detail
                    CustomerDetailDTO detailDTO = new CustomerDetailDTO();
                    // Only the id is set, because the detail screen fetches the full record
                    // itself.
                    detailDTO.setId(item.getId());
                    IntentUtil.gotoCustomerDetail(CustomerListActivity.this, detailDTO);
                }
            });
        }
    }

    @Override
    public void getList(CustomerDTO dto, int code) {
        // Ends the pull-to-refresh animation on success; getListFail does the same on failure.
        refreshLayout.finishRefresh();
        hideLoading();
        // After a refresh, pageNum is 0, so old rows are cleared and the list scrolls to the top.
        // After a load-more, pageNum is 1 or more, so new rows are appended.
        if (pageNum == 0) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        // Passes the server's total count, the current page and the new rows to the adapter.
        adapter.updateData(this, dto.getCount(), pageNum, dto.getList());
    }

    @Override
    public void getListFail(int code) {
        refreshLayout.finishRefresh();
        hideLoading();
        // A failure passes a zero count and no rows, then shows the error state with this activity
        // as the retry listener.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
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
    protected int getLayout() {
        return R.layout.act_barrier_customerlist_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                onRefresh(refreshLayout);
            }
        }

    }
}
