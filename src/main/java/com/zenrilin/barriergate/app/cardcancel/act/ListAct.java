/*
 * Paged list of write-off records. initData starts the refresh layout, and both onRefresh and
 * onLoadMoreRequested call ListPre.getRecordList with the current pageNum. getList or getListFail
 * then feed the result into LiftAdapter together with that page number. LiftAdapter shows one row
 * per record with the network name, coupon name and formatted creation time. The header back
 * button closes all activities, and the error view's retry hook opens the feedback screen.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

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
import com.zenrilin.barriergate.app.cardcancel.dto.ListDTO;
import com.zenrilin.barriergate.app.cardcancel.presenter.ListPre;
import com.zenrilin.barriergate.app.cardcancel.view.ListView;

import java.util.List;

public class ListAct extends BaseActivity<ListPre> implements ListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.lift_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.lift_refresh)
    SmartRefreshLayout refreshLayout;
    private LiftAdapter adapter;
    /**
     * One-based page counter shared by refresh, load-more and the adapter updates; it must match
     * the page the last request asked for.
     */
    private int pageNum = 1;

    @Override
    protected int getLayout() {
        return R.layout.act_cardcancel_recordlist_layout;
    }

    @Override
    protected ListPre createPresenter() {
        return new ListPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        // adapter is created in initView, so this must run after initView or it fails on a null
        // adapter.
        this.adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        LogEventsManager.getInstance().addEvent("enter_coupon_use_record");
        // autoRefresh drives the first load through onRefresh instead of calling the presenter
        // directly.
        this.refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        this.initHeaderView(this.mRootView);
        // The adapter starts with no data and pageNum 1; the empty-view text is set here for a
        // load that returns no rows.
        this.adapter = new LiftAdapter(null, this.pageNum);
        this.adapter.openLoadAnimation();
        this.adapter.setOnLoadMoreListener(this, this.recyclerView);
        this.adapter.setEmptyViewContent(this, "无核销记录", R.mipmap.state_error_null, null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    public void initHeaderView(View view) {
        HeaderView header = view.findViewById(R.id.base_fragment_headerview);
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int event) {
                if (event == HeaderView.CODE_BACK) {
                    ActivityCollector.finishAll(false);
                }

            }
        });
    }

    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onLoadMoreRequested() {
        // A failed page is retried rather than skipped: if page 2 failed and loadFail is set,
        // pageNum stays 2 and the same page is requested again.
        if (!this.adapter.loadFail) {
            ++this.pageNum;
        }

        this.mPresenter.getRecordList(this.pageNum);
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.pageNum = 1;
        // Load-more is switched off during a refresh so that a page request does not race the
        // reload of page 1.
        this.adapter.setEnableLoadMore(false);
        this.mPresenter.getRecordList(this.pageNum);
    }

    public void againLoad() {
        IntentUtil.gotoFeedback(this);
    }

    public void getList(ListDTO dto) {
        this.refreshLayout.finishRefresh();
        this.hideLoading();
        this.adapter.updateData(this, dto.getCount(), this.pageNum, dto.getList());
    }

    public void getListFail() {
        this.refreshLayout.finishRefresh();
        this.hideLoading();
        // A failure is reported as a count of 0 with no rows for the current page. showError then
        // registers this activity as the retry listener, and its againLoad opens feedback.
        this.adapter.updateData(this, 0, this.pageNum, null);
        this.adapter.showError(this.mContext, 0, this);
    }

    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, so the list reloads from page 1 only when request 1 comes back with any
        // other result.
        if (requestCode == 1 && resultCode != -1) {
            this.onRefresh(this.refreshLayout);
        }

    }

    public class LiftAdapter extends BaseRcAdapter<ListDTO.ListBean, BaseViewHolder> {
        public LiftAdapter(@Nullable List<ListDTO.ListBean> data, int pageNum) {
            super(R.layout.item_cardcancel_list, data, pageNum);
        }

        /**
         * createTime is passed through DateUtil.formatFullData before it is shown.
         */
        protected void convert(BaseViewHolder helper, ListDTO.ListBean item) {
            helper.setText(R.id.item_title, item.getServiceNetworkName());
            helper.setText(R.id.item_info, item.getCouponName());
            helper.setText(R.id.item_time, DateUtil.formatFullData(item.getCreateTime()));
        }
    }
}
