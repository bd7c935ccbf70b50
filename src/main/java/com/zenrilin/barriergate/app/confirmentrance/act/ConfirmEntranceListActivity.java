/*
 * Shows a pull-to-refresh list of out-voucher entries, loaded ten per page, with an optional plate
 * search. The fields searchKey, hasSearch and pageNum are shared by the refresh, load-more and
 * search paths. Each path asks the presenter for a page, and the presenter answers through getList
 * or getListFail, which update EntranceAdapter. When pageNum is 1 the adapter's data is cleared
 * before the new page is applied. Tapping a row opens ConfirmEntranceCarDetailActivity with the
 * voucher type name.
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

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
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.SearchViewHide;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.confirmentrance.presenter.ConfirmEntranceListPresenter;
import com.zenrilin.barriergate.app.confirmentrance.view.ConfirmEntranceListView;

import java.util.List;

public class ConfirmEntranceListActivity extends BaseActivity<ConfirmEntranceListPresenter> implements ConfirmEntranceListView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private EntranceAdapter adapter;
    private SearchViewHide searchView;
    /**
     * Kept after a search so later load-more and refresh calls repeat the same query.
     */
    private String searchKey = "";
    /**
     * Chooses between the search query and the plain query in onLoadMoreRequested and onRefresh.
     */
    private boolean hasSearch = false;
    /**
     * Page index starting at 1; every request uses a page size of 10.
     */
    private int pageNum = 1;

    @Override
    protected ConfirmEntranceListPresenter createPresenter() {
        return new ConfirmEntranceListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        // This activity is the refresh listener, so the autoRefresh call in initData starts the
        // first load through onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        adapter = new EntranceAdapter(null, pageNum);
        adapter.openLoadAnimation();
        // Binds load-more to this recycler; scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    public void initSearchBar(View mRootView) {
        searchView = (SearchViewHide) mRootView.findViewById(R.id.base_fragment_searchView);
        searchView.setHint("输入车牌号查询");
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setVisibility(View.GONE);
                searchView.hideInputMethod(ConfirmEntranceListActivity.this, view);
                // Search state is reset before finishing, so no stale key survives the back
                // action.
                searchKey = "";//清空关键字
                hasSearch = false;
                finish();
            }
        });
        searchView.setOnSearchClickListener(new SearchViewHide.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable s) {
                // A search stores its key and flag and restarts at page 1, calling the presenter
                // directly instead of going through onRefresh.
                searchKey = s.toString();
                hasSearch = true;
                pageNum = 1;
                mPresenter.queryConfirmOutVoucherPageSearch(s.toString(), pageNum, 10);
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
        // When the adapter's loadFail is set, the page is not advanced, so the failed page is
        // asked for again. For example, with pageNum 2 and loadFail set, page 2 is requested again
        // rather than page 3.
        if (!adapter.loadFail) {
            pageNum++;
        }
        if (hasSearch) {
            mPresenter.queryConfirmOutVoucherPageSearch(searchKey, pageNum, 10);
        } else {
            mPresenter.queryConfirmOutVoucherPage(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Load-more is turned off while page 1 reloads, so a load-more request is not sent
        // alongside the reload.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.queryConfirmOutVoucherPageSearch(searchKey, pageNum, 10);
        } else {
            mPresenter.queryConfirmOutVoucherPage(pageNum, 10);
        }
    }

    @Override
    public void againLoad() {
        // The adapter's retry callback opens the feedback screen.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(ConfirmEntranceDTO confirmEntranceDTO, int type) {
        // The refresh spinner stops whether or not the page has items.
        refreshLayout.finishRefresh();
        // Type 1 builds a search empty text that includes the trimmed key, and type 0 uses a plain
        // empty text. Any other type leaves the empty view as it was.
        if (type == 1) {//搜索的
            adapter.setEmptyViewContent(this, "暂无" + searchKey.trim() + "相关确认出门条", R.mipmap.state_error_null, this);
        } else if (type == 0) {
            adapter.setEmptyViewContent(this, "暂无确认出门条", R.mipmap.state_error_null, this);
        }
        //pageNum总是为1时，总是重新填充，因此要先清空
        if (pageNum == 1) {
            adapter.getData().clear();
            // Scrolls to the top so the reloaded first page is shown from its start.
            recyclerView.scrollToPosition(0);
        }
        // Passes the total count, the current page and this page's items to the adapter.
        adapter.updateData(this, confirmEntranceDTO.getCount(), pageNum, confirmEntranceDTO.getList());
    }

    @Override
    public void getListFail(int type) {
        refreshLayout.finishRefresh();
        // A failure hands the adapter a count of 0 and a null list for the current page, then
        // shows the error state.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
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
        switch (requestCode) {
            case 1:
                // For request code 1, only a non-OK result reloads from page 1.
                if (resultCode != RESULT_OK) {
                    onRefresh(refreshLayout);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_confirm_entrancelist_layout;
    }


    public class EntranceAdapter extends BaseRcAdapter<ConfirmEntranceDTO.ListBean, BaseViewHolder> {

        public EntranceAdapter(@Nullable List<ConfirmEntranceDTO.ListBean> data, int pageNum) {
            super(R.layout.item_confirm_entrance, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ConfirmEntranceDTO.ListBean item) {
            // A null or empty plate falls back to the VIN formatted by AppUtil.getVinStr.
            if (TextUtils.isEmpty(item.getNumberPlate())) {
                helper.setText(R.id.entrance_number, AppUtil.getVinStr(item.getVin()));
            } else {
                helper.setText(R.id.entrance_number, item.getNumberPlate());
            }

            // createTime must be a numeric string, or parseLong throws NumberFormatException.
            helper.setText(R.id.entrance_time, DateUtil.formatMDHM(Long.parseLong(item.getCreateTime())));

            helper.setText(R.id.entrance_state, item.getEntranceStatus());

            helper.setText(R.id.entrance_store, item.getSimpleName());
            GlideUtil.showImage(ConfirmEntranceListActivity.this, R.mipmap.entrance_img_default, item.getPhotoPath(), (ImageView) helper.getView(R.id.entrance_img));
            helper.setText(R.id.entrance_type, "开具人：" + item.getCustomerPhone());

            // The negative view is hidden for every row.
            helper.getView(R.id.entrance_negtive).setVisibility(View.GONE);
            helper.getView(R.id.entrance_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The literal "出门条确认" passed here satisfies both the contains check and the
                    // equals check in the detail screen, so that screen takes the voucher path.
                    IntentUtil.gotoConfirmEntranceCarDetail(item, "出门条确认", ConfirmEntranceListActivity.this);
                }
            });
        }
    }
}
