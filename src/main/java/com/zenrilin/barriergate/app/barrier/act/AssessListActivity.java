/*
 * Shows vehicle assessment records ten per page, with pull-to-refresh, load-more and a keyword
 * search that decides which presenter query runs. pageNum, hasSearch and searchKey are shared by
 * refresh, load-more and search: refresh and search restart at page 0, load-more moves forward,
 * and getList or getListFail receive each page. Each row has evaluate and ignore actions, with
 * ignore behind a confirmation dialog, and a success from either reloads the first page. Tapping a
 * row opens its route detail, and the header's add button, shown only while search is closed,
 * leads to the worksheet list.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.DialogInterface;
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
import com.zenrilin.barriergate.app.barrier.dto.AssessDTO;
import com.zenrilin.barriergate.app.barrier.presenter.AssessListPresenter;
import com.zenrilin.barriergate.app.barrier.view.AssessListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.List;

public class AssessListActivity extends BaseActivity<AssessListPresenter> implements AssessListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    private SearchView searchView;
    private HeaderView headerView;
    private ListAdapter adapter;
    /**
     * When true, refresh and load-more run the search query with searchKey instead of the plain
     * list query.
     */
    private boolean hasSearch = false;
    private String searchKey;
    /**
     * Zero-based page index. 0 means the next getList replaces the rows rather than appending to
     * them.
     */
    private int pageNum = 0;

    @Override
    protected AssessListPresenter createPresenter() {
        return new AssessListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Starts the first load through onRefresh, which relies on the refresh listener that
        // initListener registers.
        refreshLayout.autoRefresh();
    }


    @Override
    protected int getLayout() {
        return R.layout.act_barrier_assesslist_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        // Starts with no rows; all data arrives through updateData in getList.
        adapter = new ListAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void initHeaderView(View rootView) {
        headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg2(R.mipmap.base_header_search);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the add icon while the search bar is open also disables it, because the
                // right-button handler below acts only when isRightImgShown.
                headerView.setRightImg(0);
                searchView.init();
            }
        });
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int viewId) {
                if (viewId == HeaderView.CODE_BACK) {
                    AssessListActivity.this.finish();
                } else if (viewId == HeaderView.CODE_RIGHT_BUTTON) {
                    // Acts only while the add icon is visible, so a tap during search does
                    // nothing.
                    if (headerView.isRightImgShown())
                        IntentUtil.gotoWorksheet(AssessListActivity.this, WorksheetListActivity.TYPE_ASSESS);
                }
            }
        });
    }

    public void initSearchBar(View rootView) {
        searchView = (SearchView) rootView.findViewById(R.id.base_fragment_searchView);
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing search returns to the unfiltered list: the search mode is cleared, page
                // 0 reloads and the add icon comes back.
                searchView.setVisibility(View.GONE);
                hasSearch = false;
                refreshLayout.autoRefresh();
                headerView.setRightImg(R.mipmap.base_header_add);
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable text) {
                // Only an empty string is rejected. Whitespace passes, and getList trims it only
                // when building the no-result message.
                if (TextUtils.isEmpty(text.toString())) {
                    WidgetUtil.getInstance().showWarnToast("搜索内容不能为空！");
                    return;
                }
                searchKey = text.toString();
                hasSearch = true;
                // Resetting to page 0 makes getList clear the previous rows before showing the
                // search results.
                pageNum = 0;
                mPresenter.getAssessSearchList(text.toString(), pageNum, 10);
            }
        });
    }

    /**
     * 返回刷新layout
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the page number is not advanced, so the same page is requested
        // again. For example, if page 2 fails, the next request asks for page 2 again.
        if (!adapter.loadFail) {
            pageNum++;
        }
        if (hasSearch) {
            mPresenter.getAssessSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getAssessList(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 0;
        // Load-more is turned off while the first page reloads, so a page request cannot start
        // alongside the refresh.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getAssessSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getAssessList(pageNum, 10);
        }
    }

    @Override
    public void againLoad() {
        IntentUtil.gotoFeedback(this);
    }


    @Override
    public void getList(AssessDTO mBaseDto, int flag) {
        refreshLayout.finishRefresh();
        hideLoading();
        // Flag 1 sets the empty message for a search with no matches, and flag 0 sets the plain
        // empty message. Any other flag leaves the empty view as it was.
        if (flag == 1) {
            adapter.setEmptyViewContent(this, "搜索" + searchKey.trim() + "没有对应的结果", R.mipmap.state_error_null, this);
        } else if (flag == 0) {
            adapter.setEmptyViewContent(this, "无车辆评估记录", R.mipmap.state_error_null, this);
        }
        // On page 0, old rows are dropped and the list scrolls to the top before the new page is
        // handed to updateData.
        if (pageNum == 0) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        adapter.updateData(this, mBaseDto.getCount(), pageNum, mBaseDto.getList());
    }

    @Override
    public void getListFail(int errCode) {
        refreshLayout.finishRefresh();
        hideLoading();
        // Reports zero items for the current page and then shows the error state, whose retry
        // action is againLoad, which opens feedback.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
    }

    @Override
    public void sendAssess(Object mBaseDto) {
        WidgetUtil.getInstance().showToast("评估成功");
        // Reloads from page 0 in whichever mode, search or plain, is active.
        onRefresh(refreshLayout);
    }


    @Override
    public void sendCancel(Object mBaseDto) {
        WidgetUtil.getInstance().showToast("忽略成功");
        onRefresh(refreshLayout);
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the route detail for the record's carEntranceId in assess mode.
        AssessDTO.ListBean listBean = (AssessDTO.ListBean) adapter.getData().get(position);
        IntentUtil.gotoRoutDetail(listBean.getCarEntranceId(), RouteDetailActivity.ROUTE_TYPE_ASSESS, this);
    }

    /**
     * Asks for confirmation before ignoring a record. Only the positive button sends sendCancel
     * with the id as a string; the other button just closes the dialog.
     */
    private void showNegDialog(long id) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.sendCancel(String.valueOf(id));
                dialog.dismiss();
            }
        };
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(600);
        builder.setMessage("提示：确定忽略此条评估记录么");
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.createDialog().show();
    }

    public class ListAdapter extends BaseRcAdapter<AssessDTO.ListBean, BaseViewHolder> {
        /**
         * pageIndex is passed on to BaseRcAdapter along with the row layout.
         */
        public ListAdapter(@Nullable List<AssessDTO.ListBean> data, int pageIndex) {
            super(R.layout.item_barrier_worksheet_list, data, pageIndex);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssessDTO.ListBean item) {
            helper.setText(R.id.tv_top_left, item.getNumberPlate());
            helper.setText(R.id.tv_top_right, DateUtil.formatYMDHM(item.getAssessTime()));
            helper.setText(R.id.tv_middle_right, item.getEntranceStatus());
            helper.setText(R.id.tv_bottom_left_upon, item.getServiceNetworkName());
            helper.setVisible(R.id.tv_bottom_right, false);
            // 评估 / 忽略 act on this assessment record; the list reloads after either.
            helper.setVisible(R.id.item_assess_evaluate, true);
            helper.setVisible(R.id.item_assess_ignore, true);
            helper.getView(R.id.item_assess_evaluate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Evaluates immediately with no confirmation, unlike the ignore button.
                    mPresenter.sendAssess(String.valueOf(item.getCarAssessId()));
                }
            });
            helper.getView(R.id.item_assess_ignore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNegDialog(item.getCarAssessId());
                }
            });
            // The default image is passed to GlideUtil together with the record's car photo URL.
            GlideUtil.showImage(AssessListActivity.this, R.mipmap.entrance_img_default, item.getCarPhoto(), (ImageView) helper.getView(R.id.entrance_img));
            // The type badge is set only when a type name is present. Known names get their own
            // text colour and background, and any other name uses the same style as 保养.
            if (!TextUtils.isEmpty(item.getEntranceTypeName())) {
                helper.setText(R.id.tv_bottom_left, item.getEntranceTypeName());
                switch (item.getEntranceTypeName()) {
                    case "维修":
                        helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_409eeb));
                        helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_eef7ff_solid_cor3);
                        break;
                    case "保险":
                        helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_78c361));
                        helper.setBackgroundRes(R.id.tv_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                        break;
                    case "保养":
                        helper.setTextColor(R.id.tv_bottom_left, getResources().getColor(R.color.color_e36b2f));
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
        // Reloads page 0 only for request code 1 with a result other than RESULT_OK. For example,
        // RESULT_FIRST_USER + 1 triggers a reload, but RESULT_OK does not.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }
}
