/*
 * Shows a deprecated screen listing reception entries page by page. It uses the same refresh,
 * load-more and search state as the order list, but sends ReceptionListPresenter requests with a
 * page size of 10. Each row shows the plate, creation time, store, photo and an entrance-type tag
 * whose colours depend on the type. Its buttons depend on the reception status: unreceived entries
 * get dispatch and ignore, and received entries get modify dispatch. Row taps open route detail,
 * while dispatch and modify open their screens with the item. Ignore calls the presenter's
 * sendCancel, whose success toast is followed by a reload from page 0.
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
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.barrier.presenter.ReceptionListPresenter;
import com.zenrilin.barriergate.app.barrier.view.ReceptionListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.List;

@Deprecated
public class ReceptionListActivity extends BaseActivity<ReceptionListPresenter> implements ReceptionListView, OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener,StateEventListener.onStateEventListener,  BaseRcAdapter.AgainLoadListener {
    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private HeaderView headerView;
    private SearchView searchView;
    /**
     * Chooses between getReceptionSearchList and getReceptionList for refresh and load-more. Only
     * a non-empty search sets it, and only the search back button clears it.
     */
    private boolean hasSearch = false;
    private String searchKey;

    /**
     * Zero-based page index. It is reset by refresh and new searches, advanced by load-more, and
     * read by getList to decide between replacing and appending rows.
     */
    private int pageNum = 0;
    private ListAdapter adapter;

    @Override
    protected ReceptionListPresenter createPresenter() {
        return new ReceptionListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_receptionlist_layout;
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
        // The first load goes through onRefresh by way of autoRefresh, with pageNum at 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchBar(mRootView);
        initHeaderView(mRootView);
        // Starts with no rows. Data comes only through updateData in getList.
        adapter = new ListAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /*****************************UI************************************/
    public void initHeaderView(View v) {
        headerView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg2(R.mipmap.base_header_search);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setRightImg2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the add image while searching, which turns off the add-order action
                // guarded by isRightImgShown() below.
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
                        // Opens the add-order screen, but only while the add image is visible.
                        IntentUtil.gotoAddOrder(ReceptionListActivity.this);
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
                // Leaving search restores the add image and clears search mode. autoRefresh then
                // reloads the plain list from page 0 through onRefresh.
                searchView.setVisibility(View.GONE);
                headerView.setRightImg(R.mipmap.base_header_add);
                hasSearch = false;
                refreshLayout.autoRefresh();
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable cs) {
                // Rejects an empty keyword with a warning and changes no state. A keyword of
                // spaces only still passes.
                if (TextUtils.isEmpty(cs.toString())) {
                    WidgetUtil.getInstance().showWarnToast("搜索内容不能为空！");
                    return;
                }
                searchKey = cs.toString();
                hasSearch = true;
                // Page 0 makes getList replace the rows with the search results.
                pageNum = 0;
                mPresenter.getReceptionSearchList(cs.toString(), pageNum, 10);
            }
        });
    }

    public SmartRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }


    /**
     * Binds one ReceptionDTO.ListBean per row using the item_barrier_list layout, and wires the
     * row's buttons for that item.
     */
    public class ListAdapter extends BaseRcAdapter<ReceptionDTO.ListBean, BaseViewHolder> {

        public ListAdapter(@Nullable List<ReceptionDTO.ListBean> data, int pageNum) {
            super(R.layout.item_barrier_list, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ReceptionDTO.ListBean item) {
            helper.setText(R.id.entrance_number, item.getNumberPlate());
                // Unlike the order list, this shows the creation time as one date-and-time string.
                helper.setText(R.id.entrance_time, DateUtil.formatYMDHM(item.getCreateTime()));
            helper.setText(R.id.entrance_store, item.getServiceNetworkName());
            GlideUtil.showImage(ReceptionListActivity.this, R.mipmap.entrance_img_default, item.getCarPhoto(),(ImageView) helper.getView(R.id.entrance_img));
            helper.setText(R.id.item_bottom_left, item.getEntranceTypeName());
            // Matches the type name exactly against four literals. Any other name gets the same
            // colour and background as 保养, and 保险 reuses 保养's background with its own colour.
            switch (item.getEntranceTypeName()) {
                case "维修":
                    helper.setTextColor(R.id.item_bottom_left, getResources().getColor(R.color.color_409eeb));
                    helper.setBackgroundRes(R.id.item_bottom_left, R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "保养":
                    helper.setTextColor(R.id.item_bottom_left, getResources().getColor(R.color.color_e36b2f));
                    helper.setBackgroundRes(R.id.item_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
                case "保险":
                    helper.setTextColor(R.id.item_bottom_left, getResources().getColor(R.color.color_78c361));
                    helper.setBackgroundRes(R.id.item_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
                case "购车":
                    helper.setTextColor(R.id.item_bottom_left, getResources().getColor(R.color.color_5bc4e4));
                    helper.setBackgroundRes(R.id.item_bottom_left, R.drawable.rect_dcfdff_solid_cor3);
                    break;
                default:
                    helper.setTextColor(R.id.item_bottom_left, getResources().getColor(R.color.color_e36b2f));
                    helper.setBackgroundRes(R.id.item_bottom_left, R.drawable.rect_fef0e9_solid_cor3);
                    break;
            }
            helper.setText(R.id.middle_right, item.getEntranceStatus());
            // Received rows show only the modify-dispatch button (right_2) with the "yes" icon.
            // Unreceived rows show the ignore button (right_1) and the dispatch button (middle)
            // with the "no" icon.
            if (item.getReceptionStatus() == ReceptionDTO.RECEPTION_YES) {
                helper.setVisible(R.id.item_bottom_right_1, false);
                helper.setVisible(R.id.item_bottom_right_2, true);
                helper.setVisible(R.id.item_bottom_middle, false);
                helper.setText(R.id.item_bottom_right_2, "修改派单");
                helper.setImageResource(R.id.item_image_right, R.mipmap.item_reception_yes);
            } else if (item.getReceptionStatus() == ReceptionDTO.RECEPTION_NO) {
                helper.setVisible(R.id.item_bottom_right_1, true);
                helper.setVisible(R.id.item_bottom_right_2, false);
                helper.setVisible(R.id.item_bottom_middle, true);
                helper.setText(R.id.item_bottom_middle,"派单");
                helper.setImageResource(R.id.item_image_right, R.mipmap.item_reception_no);
            }
            // Handlers are set again on every bind, so a recycled holder's buttons always act on
            // the item currently bound, which each anonymous listener captures through the final
            // parameter.
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.gotoRoutDetail(item.getId(),RouteDetailActivity.ROUTE_TYPE_RECEPTION, ReceptionListActivity.this);
                }
            });
            helper.getView(R.id.item_bottom_middle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.gotoDispatchOrder(item, ReceptionListActivity.this);
                }
            });
            helper.getView(R.id.item_bottom_right_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the entry id as a String. Success comes back through sendCancel, which
                    // reloads the list.
                    mPresenter.sendCancel(String.valueOf(item.getId()));
                }
            });
            helper.getView(R.id.item_bottom_right_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.gotoModifyOrder(item, ReceptionListActivity.this);
                }
            });
        }
    }


    /******************************* 重载方法 ***********************************/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreRequested() {
        // A failed page is retried with the same pageNum instead of being skipped. For example, if
        // page 1 fails, the next load-more asks for page 1 again.
        if (!adapter.loadFail) {
            pageNum++;
        }
        if (hasSearch) {
            mPresenter.getReceptionSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getReceptionList(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 0;
        // Turns off load-more during the page-0 request so that pageNum cannot move forward while
        // the refresh is running.
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getReceptionSearchList(searchKey, pageNum, 10);
        } else {
            mPresenter.getReceptionList(pageNum, 10);
        }
    }

    // 来自网络嵌套控件重新加载按钮
    @Override
    public void againLoad() {
        // The reload button in the error or empty view opens feedback and does not send a new
        // request.
        IntentUtil.gotoFeedback(this);
    }


    //获取工单列表结果
    @Override
    public void getList(ReceptionDTO listBean, int state) {
        // Stops both the pull spinner and the loading indicator for every result, whichever
        // request produced it.
        refreshLayout.finishRefresh();
        hideLoading();
        // 1:搜索无结果 0:无数据
        if (state == 1){
            adapter.setEmptyViewContent(this, "搜索"+searchKey.trim()+"没有对应的结果", R.mipmap.state_error_null, this);
        } else if (state == 0){
            adapter.setEmptyViewContent(this, "无待接单记录", R.mipmap.state_error_null, this);
        }
        // A page-0 result drops the old rows and scrolls back to the top, while later pages are
        // appended.
        if (pageNum == 0) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        adapter.updateData(this, listBean.getCount(), pageNum, listBean.getList());
    }

    //获取工单列表结果
    @Override
    public void getListFail(int code) {
        refreshLayout.finishRefresh();
        hideLoading();
        // Reports a count of 0 with no rows, then shows the error view, whose reload button calls
        // againLoad.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
    }



    @Override
    public void sendCancel(Object result) {
        // After a successful ignore, the list reloads from page 0 in the current mode.
        WidgetUtil.getInstance().showToast("忽略成功");
        onRefresh(refreshLayout);
    }

    // 退出登录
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
        // Request code 1 triggers a reload only when the result is not RESULT_OK, so a RESULT_OK
        // return keeps the current rows.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }
}
