/*
 * Shows a paged, pull-to-refresh list of worksheet records in one of two modes, chosen by the int
 * extra stored under INTENT_TAG. A search, a pull-to-refresh and a load-more all call
 * mPresenter.getList with the shared searchKey, mType and pageNum and a page size of 10. The
 * presenter answers through getList or getListFail, which feed the ListAdapter or switch to the
 * empty panel. In order mode nothing is fetched until a non-empty search is entered, while assess
 * mode starts a refresh from initData. Tapping a row opens the add-worksheet screen in order mode
 * and the route detail screen in assess mode.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenrilin.barriergate.app.barrier.dto.WorksheetDTO;
import com.zenrilin.barriergate.app.barrier.presenter.WorksheetListPresenter;
import com.zenrilin.barriergate.app.barrier.view.WorksheetListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView2;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.List;

/***
 * 工单列表页
 * */
public class WorksheetListActivity extends BaseActivity<WorksheetListPresenter> implements WorksheetListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener,
        BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.btn_next)
    Button btnNext;

    private ListAdapter adapter;

    /**
     * Key of the mode extra; the caller must put an Integer equal to TYPE_ORDER or TYPE_ASSESS,
     * because initData unboxes it with an int cast.
     */
    public static final String INTENT_TAG = "worksheet_type";
    public static final int TYPE_ORDER = 0;
    public static final int TYPE_ASSESS = 1;
    private int mType;
    /**
     * Zero-based page index shared by every request: search and refresh reset it to 0, and
     * load-more advances it only after a page that did not fail.
     */
    private int pageNum = 0;//第一页
    /**
     * Last submitted search term, reused by refresh, load-more, the empty-panel text and the
     * add-worksheet button.
     */
    private String searchKey = "";

    private SearchView2 searchView;
    private HeaderView headerView;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_worksheet_layout;
    }

    @Override
    protected WorksheetListPresenter createPresenter() {
        return new WorksheetListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // A missing extra gives null here, and unboxing null to int throws a NullPointerException.
        mType = (int) getIntent().getSerializableExtra(INTENT_TAG);
        // Assess mode needs no search term, so it loads at once; order mode waits for the user's
        // first search.
        if (mType == TYPE_ASSESS)
            refreshLayout.autoRefresh();

    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        // The adapter starts with no rows and page 0; rows arrive only through updateData in
        // getList.
        adapter = new ListAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    public void initHeaderView(View view) {
        headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int position) {
                switch (position) {
                    case HeaderView.CODE_BACK:
                        // Returning through the header back button reports RESULT_OK to whichever
                        // screen started this one.
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void initSearchBar(View view) {
        searchView = view.findViewById(R.id.base_fragment_searchView);
        searchView.init();
        searchView.setOnSearchClickListener(new SearchView2.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable searchWord) {

                // Only order mode rejects an empty term; in assess mode an empty search lists
                // everything the presenter returns for "".
                if (mType == TYPE_ORDER) {
                    if (TextUtils.isEmpty(searchWord.toString())) {
                        WidgetUtil.getInstance().showWarnToast("搜索内容不能为空！");
                        return;
                    }
                }

                searchKey = searchWord.toString();
                // A new search always restarts at the first page, so its results replace the old
                // rows.
                pageNum = 0;
                mPresenter.getList(searchWord.toString(), mType, pageNum, 10);
            }
        });
    }

    /**
     * With show true the list is hidden and replaced by a message formatted with searchKey, plus
     * btnNext for creating a worksheet for that term.
     */
    private void showEmpty(boolean show) {
        if (show) {
            btnNext.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            ((TextView) emptyLayout.findViewById(R.id.empty_tv)).setText(String.format(getString(R.string.workersheet_empty_text), searchKey));
            refreshLayout.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_next)
    public void next() {

        // Passes searchKey, 0L and true in the slots where a row click passes the row's plate, the
        // row's id and false.
        IntentUtil.gotoAddWorksheet(this, searchKey, 0L, true);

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
        // Without a search term, order mode has nothing to page through, so the request is
        // skipped.
        if (mType == TYPE_ORDER) {
            if (TextUtils.isEmpty(searchKey))
                return;
        }

        // When the previous page failed, pageNum is kept so the same page is asked for again.
        // Example: pages 0 and 1 load, load-more sets pageNum to 2 and that call fails; the next
        // load-more requests page 2 again.
        if (!adapter.loadFail)
            pageNum++;

        mPresenter.getList(searchKey, mType, pageNum, 10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        if (mType == TYPE_ORDER) {
            if (TextUtils.isEmpty(searchKey))
                return;
        }
        pageNum = 0;
        // Load-more is switched off while page 0 is reloaded, so both requests are never in flight
        // together.
        adapter.setEnableLoadMore(false);
        mPresenter.getList(searchKey, mType, pageNum, 10);
    }

    @Override
    public void againLoad() {
        // The adapter's error and empty views call back here with this activity as listener, which
        // opens the feedback screen.
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(final WorksheetDTO dto, int state) {
        // The refresh spinner and loading dialog are closed on every outcome, before any early
        // return.
        refreshLayout.finishRefresh();
        hideLoading();
        if (state == 0) {
            if (dto == null || dto.getCount() == 0 || dto.getList() == null || dto.getList().size() == 0) {
                showEmpty(true);
                return;
            } else {
                showEmpty(false);
            }
        } else if (state == 1) {
            if (TextUtils.isEmpty(searchKey.trim())) {
                adapter.setEmptyViewContent(this, "暂无数据", R.mipmap.state_error_null, this);
            } else {
                adapter.setEmptyViewContent(this, "搜索" + searchKey.trim() + "没有对应的结果", R.mipmap.state_error_null, this);
            }
        }

        // An empty first page drops the previous rows and scrolls to the top, so stale results
        // from an earlier search do not remain.
        if (dto.getList().size() == 0 && pageNum == 0) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }

        // The total count and the current page index go to the adapter with the rows.
        adapter.updateData(this, dto.getCount(), pageNum, dto.getList());
    }


    @Override
    public void getListFail(int state) {
        refreshLayout.finishRefresh();
        hideLoading();
        // On failure the adapter gets a zero count and no rows for the current page, and then
        // shows its error view with this activity as the retry listener.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 that is not RESULT_OK closes this list as well.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK)
                finish();
        }

    }

    /**
     * Inner, not static, so that each row can read mType and use the activity's resources and
     * navigation.
     */
    public class ListAdapter extends BaseRcAdapter<WorksheetDTO.ListBean, BaseViewHolder> {

        public ListAdapter(@Nullable List<WorksheetDTO.ListBean> data, int pageNum) {
            super(R.layout.item_barrier_worksheet_list, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WorksheetDTO.ListBean item) {
            helper.setText(R.id.tv_top_left, item.getNumberPlate());
            helper.setText(R.id.tv_top_right, DateUtil.formatYMDHM(item.getEntranceTime()));
            helper.setText(R.id.tv_middle_right, item.getEntranceStatus());
            helper.setText(R.id.tv_bottom_left_upon, item.getServiceNetworkName());
            helper.setText(R.id.tv_bottom_left, item.getEntranceTypeName());
            GlideUtil.showImage(WorksheetListActivity.this,R.mipmap.entrance_img_default, item.getCarPhoto(), (ImageView) helper.getView(R.id.entrance_img));

            // Colours the type tag by entrance type name. Any name not listed gets the same
            // styling as "保养". A switch on a null String throws a NullPointerException, so the
            // name must be non-null.
            switch (item.getEntranceTypeName()) {
                case "保养":
                    helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_e36b2f));
                    helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
                case "维修":
                    helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_409eeb));
                    helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "保险":
                    helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_78c361));
                    helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
                case "购车":
                    helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_5bc4e4));
                    helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_dcfdff_solid_cor3);
                    break;
                default:
                    helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_e36b2f));
                    helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
            }



            // The listener is set again on each bind, so a recycled row always opens the item it
            // currently shows.
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == TYPE_ORDER) {
                        IntentUtil.gotoAddWorksheet(WorksheetListActivity.this, item.getNumberPlate(), item.getId(), false);
                    } else if (mType == TYPE_ASSESS) {
                        IntentUtil.gotoRoutDetail(item.getCarEntranceId(), RouteDetailActivity.ROUTE_TYPE_ASSESS, WorksheetListActivity.this);
                    }

                }
            });
            // The dispose-user line is shown only in assess mode and is hidden otherwise, so
            // recycled rows do not keep stale text.
            if (mType == TYPE_ASSESS) {
                helper.setVisible(R.id.tv_bottom_right, true);
                helper.setText(R.id.tv_bottom_right, "接待人：" + item.getDisposeUserName());
            } else {
                helper.setVisible(R.id.tv_bottom_right, false);
            }

            // The recommend icon appears only when the flag equals 1. Any other value hides it,
            // which also clears it from a recycled row.
            if (item.getRecommendFlag() == 1) {
                helper.setVisible(R.id.item_image_right, true);
                helper.setImageResource(R.id.item_image_right, R.mipmap.worksheet_recommend_icon_small);
            } else {
                helper.setVisible(R.id.item_image_right,false);
            }
        }
    }
}
