/*
 * Lists vehicles waiting at the gate page by page, ten rows per request, with pull-to-refresh and
 * scroll-to-load-more. pageNum is shared by refresh, load-more and both result callbacks: refresh
 * resets it to 1, load-more advances it, and getList or getListFail pass it to the adapter
 * together with the rows. Tapping a row opens the single-vehicle screen with request code 1.
 * Coming back with any result other than RESULT_OK reloads from page 1. The header's right image
 * opens the record list screen.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;
import com.zenrilin.barriergate.app.barrier.presenter.LiftListPresenter;
import com.zenrilin.barriergate.app.barrier.view.LiftListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

import java.util.List;

/**
 * 入场列表
 */
public class LiftListActivity extends BaseActivity<LiftListPresenter> implements LiftListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.lift_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.lift_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and dereferenced in initListener, so it must exist before listeners are
     * attached.
     */
    private LiftAdapter adapter;
    /**
     * A 1-based page index that starts at 1 and is reset to 1 on every refresh.
     */
    private int pageNum = 1;

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LiftListPresenter createPresenter() {
        return new LiftListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_liftlist_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // autoRefresh fires the listener set in initListener, so the first page is loaded through
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // The adapter starts with no data, and pageNum is 1 at this point.
        adapter = new LiftAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyViewContent(this, "无进场记录", R.mipmap.state_error_null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.list);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // 1: back button, 10: right image
                switch (type) {
                    case HeaderView.CODE_BACK:
                        finish();
                        break;
                    case HeaderView.CODE_RIGHT_BUTTON:
                        IntentUtil.gotoLiftRecordList(LiftListActivity.this);
                        break;
                }

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the page number is not advanced, so the next load-more asks for the
        // same page again. For example, if page 3 fails, the retry requests page 3 rather than
        // page 4.
        if (!adapter.loadFail) {
            pageNum++;
        }
        // The arguments are the page, a page size of 10, and 0.
        mPresenter.getList(pageNum, 10, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Load-more is switched off while page 1 is being fetched, so scrolling cannot fire a
        // second request during the refresh.
        adapter.setEnableLoadMore(false);
        mPresenter.getList(pageNum, 10, 0);
    }

    @Override
    public void againLoad() {
        // Retrying from the error view opens the feedback screen instead of reloading the list.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(LiftDTO liftDTO, int searchType) {
        // Stops the pull-to-refresh spinner before the rows are handed over.
        refreshLayout.finishRefresh();
        hideLoading();
        // The adapter receives the total count and the current page together with the rows.
        adapter.updateData(this, liftDTO.getCount(), pageNum, liftDTO.getList());
    }

    @Override
    public void getListFail(String msg) {
        // When the failure message contains this phrase, the list is simply emptied with no error
        // view. Every other failure stops the spinner, passes a zero count and no rows, and then
        // shows the error state.
        if (msg.contains("登录人岗位")) {
            refreshLayout.finishRefresh();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishRefresh();
            hideLoading();
            adapter.updateData(this, 0, pageNum, null);
            adapter.showError(mContext, 0, this);
        }
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Request code 1 ties this launch to the check in onActivityResult.
        IntentUtil.gotoLift((LiftDTO.ListBean)baseQuickAdapter.getData().get(position), LiftListActivity.this,1);
    }

    public class LiftAdapter extends BaseRcAdapter<LiftDTO.ListBean, BaseViewHolder> {

        public LiftAdapter(@Nullable List<LiftDTO.ListBean> data, int num) {
            super(R.layout.item_barrier_lift, data, num);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiftDTO.ListBean item) {
            // A vehicle without a plate is shown by its VIN, formatted through AppUtil.getVinStr.
            if(TextUtils.isEmpty(item.getNumberPlate())){
                helper.setText(R.id.lift_number, AppUtil.getVinStr(item.getVin()));
            } else {
                helper.setText(R.id.lift_number, item.getNumberPlate());
            }
            helper.setText(R.id.lift_store, item.getRoadGateName());
            // The discern time is split at spaces. Only a result with exactly two parts fills the
            // date and time views, the first part as the date and the second as the time; any
            // other shape sets neither view.
            String dateArry[] = item.getDiscernTime().split(" ");
            if (dateArry.length == 2) {
                helper.setText(R.id.entrance_date, dateArry[0]);
                helper.setText(R.id.entrance_time, dateArry[1]);
            }
        }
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
        // Only results for request code 1 are handled. Any result code other than RESULT_OK
        // reloads from page 1, while RESULT_OK leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                onRefresh(refreshLayout);
            }
        }
    }

}
