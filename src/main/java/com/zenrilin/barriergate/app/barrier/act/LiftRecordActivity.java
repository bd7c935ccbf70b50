/*
 * Pages through vehicle entry records, ten per request, and narrows them with a search bar. Every
 * request is shaped by hasSearch and searchKey: the search click sets both, and the search bar's
 * back action clears them. Refresh and load-more both read these fields, sending the saved key
 * with type 1 while a search is active and an empty key with type 0 otherwise. getList uses the
 * returned type to pick the empty-view text, and it clears the rows whenever page 1 arrives, so a
 * new search or refresh replaces the list instead of extending it.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zenrilin.barriergate.app.base.widget.SearchView;

import java.util.List;

/**
 * 进场记录列表搜索
 */
public class LiftRecordActivity extends BaseActivity<LiftListPresenter> implements LiftListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.lift_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.lift_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Found in initSearchBar, which initView calls before initHeaderView, so the header's search
     * handler never sees it unset.
     */
    private SearchView searchView;
    private LiftAdapter adapter;
    private int pageNum = 1;
    /**
     * True from a search click until the search bar's back action. While it is true, refresh and
     * load-more repeat the last search.
     */
    private boolean hasSearch = false;
    /**
     * The last submitted search text, cleared by the back action.
     */
    private String searchKey;

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    protected LiftListPresenter createPresenter() {
        return new LiftListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_liftlist_record_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // autoRefresh fires the listener set in initListener, so the first page is loaded through
        // onRefresh with no search applied.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        adapter = new LiftAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setEmptyViewContent(this, "无进场记录", R.mipmap.state_error_null, this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // 1: back button, 7: search button
                switch (type) {
                    case HeaderView.CODE_BACK:
                        finish();
                        break;
                    case HeaderView.CODE_RIGHT_IMG2:
                        // Only opens the search bar; the request itself starts from the bar's
                        // search click.
                        searchView.init();
                        break;
                }

            }
        });

    }

    public void initSearchBar(View view) {
        searchView = view.findViewById(R.id.base_fragment_searchView);
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bar and the keyboard and drops the key. The list is reloaded only if a
                // search had actually been run, so closing an unused bar sends no request.
                searchView.setVisibility(View.GONE);
                searchView.hideInputMethod(LiftRecordActivity.this, view);
                searchKey = "";
                if (hasSearch) {
                    hasSearch = false;
                    onRefresh(refreshLayout);
                }
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable search) {
                // A search always starts again at page 1. The key is stored so that later pages
                // and refreshes reuse the same text.
                hasSearch = true;
                searchKey = search.toString();
                pageNum = 1;
                // Calls the presenter directly rather than onRefresh, so the load-more switch and
                // the refresh spinner are left as they are.
                mPresenter.getLiftRecordList(search.toString(), pageNum, 10, 1);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the page number is not advanced, so the same page is requested again
        // rather than skipped.
        if (!adapter.loadFail) {
            pageNum++;
        }
        // While searching, the request sends the saved key with type 1; otherwise it sends an
        // empty key with type 0. For example, after searching "A1" with page 1 loaded, the next
        // scroll asks for ("A1", 2, 10, 1).
        if (hasSearch) {
            mPresenter.getLiftRecordList(searchKey, pageNum, 10, 1);
        } else {
            mPresenter.getLiftRecordList("", pageNum, 10, 0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Load-more is switched off while page 1 is fetched, so scrolling cannot start another
        // request during the refresh.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getLiftRecordList(searchKey, pageNum, 10, 1);
        } else {
            mPresenter.getLiftRecordList("", pageNum, 10, 0);
        }
    }

    @Override
    public void againLoad() {
        // Retrying from the empty or error view opens the feedback screen instead of reloading.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(LiftDTO liftDTO, int searchType) {
        refreshLayout.finishRefresh();
        hideLoading();
        // The empty-view text follows the type the request was made with. Type 1 names the trimmed
        // key, type 0 uses the plain no-records text, and any other value keeps the current text.
        if (searchType == 1) {
            adapter.setEmptyViewContent(this, "搜索" + searchKey.trim() + "没有对应的结果", R.mipmap.state_error_null, this);
        } else if (searchType == 0) {
            adapter.setEmptyViewContent(this, "无进场记录", R.mipmap.state_error_null, this);
        }
        // Page 1 replaces the rows and scrolls back to the top, so the results of a new search do
        // not appear below the previous ones.
        if (pageNum == 1) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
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
            // date and time views; any other shape sets neither view.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly, even when the search bar is open, and returns
            // false; every other key goes to the base class.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any result other than RESULT_OK for request code 1 reloads page 1, and a search that
            // is still active stays applied because onRefresh reads hasSearch.
            if (resultCode != Activity.RESULT_OK) {
                onRefresh(refreshLayout);
            }
        }
    }

}
