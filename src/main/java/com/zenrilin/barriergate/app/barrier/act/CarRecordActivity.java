/*
 * Lists exit records page by page, with pull-to-refresh, load-more and an optional search by plate
 * or frame number. pageNum, hasSearch and searchKey are shared by refresh, load-more and search,
 * and decide whether CarListPresenter's getList or getListSearch is called and for which page.
 * Results come back through getList or getListFail, where page 1 replaces the adapter's data and
 * later pages are passed to updateData. initData starts the first load by calling autoRefresh,
 * which reaches onRefresh through the listener registered in initListener.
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
import android.view.View;
import android.widget.ImageView;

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
import com.zenrilin.barriergate.app.barrier.dto.CarDTO;
import com.zenrilin.barriergate.app.barrier.presenter.CarListPresenter;
import com.zenrilin.barriergate.app.barrier.view.CarListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView;

import java.util.List;

/**
 * 出门记录
 */
public class CarRecordActivity extends BaseActivity<CarListPresenter> implements CarListView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.car_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.car_refresh)
    SmartRefreshLayout refreshLayout;
    private CarAdapter adapter;
    /**
     * The page last requested; it is reset to 1 by refresh and search and raised by load-more.
     */
    private int pageNum = 1;
    /**
     * While true, refresh and load-more query with searchKey instead of the plain list.
     */
    private boolean hasSearch = false;
    private String searchKey;
    private SearchView searchView;

    @Override
    protected CarListPresenter createPresenter() {
        return new CarListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_carlist_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Fires onRefresh through the refresh listener, so the first page is loaded in the same
        // way as a pull-down.
        refreshLayout.autoRefresh();
        setPushTag();
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        adapter = new CarAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View rootView) {
        HeaderView headerView = rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int viewId) {
                if (viewId == HeaderView.CODE_BACK) {
                    finish();
                } else if (viewId == HeaderView.CODE_RIGHT_IMG2) {
                    searchView.init();
                }
            }
        });
    }

    public void initSearchBar(View rootView) {
        searchView = rootView.findViewById(R.id.base_fragment_searchView);
        //设置提示文字
        searchView.setHint("输入车牌号或车架号搜索");
        //监听返回按钮
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving search mode reloads page 1 of the unfiltered list; hasSearch must be
                // false before onRefresh so that it calls getList.
                searchView.setVisibility(View.GONE);
                searchView.hideInputMethod(CarRecordActivity.this, view);
                if (hasSearch) {
                    hasSearch = false;
                }
                onRefresh(refreshLayout);
            }
        });
        //监听搜索按钮
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable s) {
                hasSearch = true;
                searchKey = s.toString();
                // Resetting the page means getList will clear the old rows before the search
                // results are added.
                pageNum = 1;
                // The first search page asks for 10 rows, like refresh and load-more.
                mPresenter.getListSearch(s.toString(), pageNum, 10);
            }
        });
    }

    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised only after a good load; when the adapter's loadFail flag is set the
        // same page is asked for again, e.g. a failed page 2 is retried as page 2, not 3.
        if (!adapter.loadFail) {
            pageNum = pageNum + 1;
        }
        if (hasSearch) {
            mPresenter.getListSearch(searchKey, pageNum, 10);
        } else {
            mPresenter.getList(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        pageNum = 1;
        // Load-more is switched off while page 1 reloads, so a load-more request cannot run
        // alongside the refresh.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getListSearch(searchKey, pageNum, 10);
        } else {
            mPresenter.getList(pageNum, 10);
        }
    }

    public class CarAdapter extends BaseRcAdapter<CarDTO.ListBean, BaseViewHolder> {
        public CarAdapter(@Nullable List<CarDTO.ListBean> data, int curPaheIndex) {
            super(R.layout.item_barrier_entrance, data, curPaheIndex);
        }

        @Override
        protected void convert(final BaseViewHolder helper, CarDTO.ListBean item) {
            if (TextUtils.isEmpty(item.getNumberPlate())) {
                helper.setText(R.id.entrance_number, AppUtil.getVinStr(item.getVin()));
            } else {
                helper.setText(R.id.entrance_number, item.getNumberPlate());
            }
            helper.setText(R.id.entrance_time, DateUtil.formatMD(item.getCreateTime()) + " " + DateUtil.formatTimeToHm(item.getCreateTime()));
            helper.setText(R.id.entrance_store, item.getSimpleName());
            ImageView carImg = helper.getView(R.id.entrance_img);
            GlideUtil.showImage(CarRecordActivity.this, R.mipmap.entrance_img_default, item.getPhotoPath(), carImg);
            helper.setText(R.id.entrance_state, item.getEntranceStatus());
            helper.setVisible(R.id.entrance_negtive, false);
            helper.setVisible(R.id.entrance_opennote, false);
            helper.getView(R.id.entrance_type).setVisibility(View.GONE);
            // car_type is made visible first because rows are recycled, and a row hidden earlier
            // must show again when its item has an out-type name.
            helper.getView(R.id.car_type).setVisibility(View.VISIBLE);

            // Without an out-type name the badge is hidden instead of keeping a recycled row's old
            // text.
            if (!TextUtils.isEmpty(item.getOutTypeName())) {
                helper.setText(R.id.car_type,item.getOutTypeName());
            }else{
                helper.getView(R.id.car_type).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void againLoad() {
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(CarDTO obj, int flag) {
        refreshLayout.finishRefresh();
        hideLoading();
        // Flag 1 gives the empty-view text for a search and names the key; flag 0 gives the plain
        // empty text; any other flag leaves the empty view unchanged.
        if (flag == 1) {
            String errorStr = "搜索"+searchKey.trim()+"没有对应的结果";
            adapter.setEmptyViewContent(this, errorStr, R.mipmap.state_error_null, this);
        } else if (flag == 0) {
            adapter.setEmptyViewContent(this, "无出门条记录", R.mipmap.state_error_null, this);
        }
        // On page 1 the old rows are cleared and the list scrolled to the top, so a refresh or new
        // search replaces the list instead of adding to it.
        if (pageNum == 1) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        // obj.getCount() and pageNum are passed with the rows so the adapter can manage its
        // load-more state for this page.
        adapter.updateData(this, obj.getCount(), pageNum, obj.getList());

    }

    @Override
    public void getListFail(int code) {
        refreshLayout.finishRefresh();
        hideLoading();
        // Passing a count of 0 and no rows for the current page ends the load before the error
        // view is shown.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
    }

    private void setPushTag() {
    }

    @Override
    public void onLogout(String msg) {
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
        // Only request code 1 is handled here, and the list reloads when that screen returns any
        // result other than RESULT_OK.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            this.onRefresh(refreshLayout);
        }
    }
}
