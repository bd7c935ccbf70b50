/*
 * Shows a paged, pull-to-refresh list of vehicle entrance records and switches between the plain
 * list and a keyword search. Refresh and load-more set pageNum and, depending on hasSearch and
 * searchKey, ask the presenter for either the plain list or the search list. The presenter answers
 * through getList or getListFail, which fill the adapter. Each successful list also triggers an
 * add-note permission query, whose answer in getAddNoteState sets isShow and decides what the
 * header's right button does. Row actions open a note screen, show a detail screen, or ignore a
 * record after a confirm dialog, and the ignore and non-OK note results reload from page 1.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.presenter.EntranceListPresenter;
import com.zenrilin.barriergate.app.barrier.view.EntranceListView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.List;

/**
 * 进场记录列表
 */
public class EntranceListActivity extends BaseActivity<EntranceListPresenter> implements EntranceListView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    /**
     * True once a search has been submitted, and cleared only by the search bar's back button;
     * while true, refresh and load-more repeat the search with searchKey instead of loading the
     * plain list.
     */
    private boolean hasSearch = false;
    /**
     * Last submitted search text; it is reused for later pages and shown in the empty-state
     * message for search results.
     */
    private String searchKey = "";
    /**
     * Set only by getAddNoteState; when true the header's right button opens a popup menu,
     * otherwise it goes straight to the car record list.
     */
    private boolean isShow;
    @BindView(R.id.entrance_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.entrance_refresh)
    SmartRefreshLayout refreshLayout;
    private EntranceAdapter adapter;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    private SearchView searchView;
    private HeaderView headerView;
    /**
     * Page index starting at 1; refresh and a new search reset it to 1, and getList treats page 1
     * as a replacement of all rows rather than an append.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Header menu currently open; each dismiss path sets it back to null, so the isShowing checks
     * in the other handlers skip an already closed popup.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_entrancelist_layout;
    }

    @Override
    protected EntranceListPresenter createPresenter() {
        return new EntranceListPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers this activity with the shared StateEventListener singleton so it receives its
        // state events.
        StateEventListener.getInstance().addListener(this);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        setExitApp(false);
        // Starts the refresh animation; through the listener set in initListener this leads to
        // onRefresh and the first page request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Search bar is set up before the header because the header's search icon calls
        // searchView.init().
        initSearchBar(mRootView);
        initHeaderView(mRootView);

        // Adapter starts empty and is given the current page, which is still 1 here; rows arrive
        // later through updateData.
        adapter = new EntranceAdapter(null, pageNum);
        adapter.openLoadAnimation();
        // Scrolling to the end of recyclerView calls onLoadMoreRequested for the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setRightShown(true);
        headerView.setRightImg2(R.mipmap.base_header_search);
        headerView.setRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.init();
            }
        });

        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                if(type == HeaderView.CODE_BACK){
                    finish();
                }else if(type == HeaderView.CODE_RIGHT_BUTTON){
                    // isShow comes from the last permission answer; with permission a two-entry
                    // menu is shown, without it the button jumps directly to the record list.
                    if(isShow){
                        View contentView = getLayoutInflater().inflate(R.layout.entrance_menu,null,false);
                        popupWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // Anchored below the header's right image, shifted 230 px left and 50 px
                        // down.
                        popupWindow.showAsDropDown(headerView.rbtnImg,-230,50);
                        popOutShadow(popupWindow);
                        // Any touch on the menu closes it; returning false leaves the event
                        // unconsumed.
                        contentView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                                return false;
                            }
                        });
                        LinearLayout list = (LinearLayout) contentView.findViewById(R.id.linear_list);
                        LinearLayout add = (LinearLayout) contentView.findViewById(R.id.linear_add);

                        list.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.gotoCarRecordList(EntranceListActivity.this);
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            }
                        });
                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.gotoAddNote(EntranceListActivity.this);
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            }
                        });
                    }else {
                        IntentUtil.gotoCarRecordList(EntranceListActivity.this);
                    }
                }
            }
        });
    }
    /**
     * Dims the whole activity window to 70% alpha while the popup is showing, and the dismiss
     * listener restores it to full opacity, so every popup must be passed through here to get its
     * restore.
     */
    private void popOutShadow(PopupWindow pop) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
    public void initSearchBar(View view) {
        searchView = (SearchView) view.findViewById(R.id.base_fragment_searchView);
        searchView.setHint("输入车牌号或车架号搜索");
        // Closing the search hides the bar and keyboard and clears the key; a reload happens only
        // if a search was actually run, so closing an unused search bar does not refetch.
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setVisibility(View.GONE);
                searchView. hideInputMethod(EntranceListActivity.this, view);
                searchKey = "";
                if (hasSearch) {
                    hasSearch = false;
                    onRefresh(refreshLayout);
                }

            }
        });


        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable s) {

                // Submitting stores the key for later pages, switches to search mode and requests
                // page 1 directly from the presenter rather than through onRefresh.
                searchKey = s.toString();
                hasSearch = true;
                pageNum = 1;
                mPresenter.getEntranceSearchList(s.toString(), pageNum, pageSize);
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
        // The page advances only when the previous load did not fail, so a retry after a failure
        // asks for the same page again: if page 2 fails, the next request is still page 2.
        if (!adapter.loadFail) {
            pageNum++;
        }
        // Search mode decides which query continues; the plain list is always requested with a
        // page size of 10.
        if (hasSearch) {
            mPresenter.getEntranceSearchList(searchKey, pageNum, pageSize);
        } else {
            mPresenter.getEntranceList(pageNum, 10);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout page) {
        // A refresh always restarts at page 1 and turns load-more off, so a load-more request
        // cannot run alongside the page 1 request.
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        if (hasSearch) {
            mPresenter.getEntranceSearchList(searchKey, pageNum, pageSize);
        } else {
            mPresenter.getEntranceList(pageNum, 10);
        }
    }

    /**
     * Retry callback from the adapter's empty or error view; it opens the feedback screen rather
     * than reloading.
     */
    @Override
    public void againLoad() {
        IntentUtil.gotoFeedback(this);
    }

    @Override
    public void getList(EntranceDTO data, int type) {
        // Every successful list result also asks for the add-note permission; the answer comes
        // back in getAddNoteState and updates the header button.
        mPresenter.getAddNotePermission();
        refreshLayout.finishRefresh();
        hideLoading();
        // type 1 gets an empty-state message containing the trimmed search key, type 0 a fixed
        // message; any other type keeps the previous empty view.
        if (type == 1){
            adapter.setEmptyViewContent(this,"搜索"+searchKey.trim()+"没有对应的结果",R.mipmap.state_error_null,this);
        }else if (type == 0){
            adapter.setEmptyViewContent(this,"无进场记录",R.mipmap.state_error_null,this);
        }
        // Page 1 replaces the list: old rows are cleared and the view scrolls to the top, while
        // later pages are appended by updateData.
        if (pageNum == 1) {
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        // The total count from the response is passed along with the page number and rows, so the
        // adapter can decide whether more pages remain.
        adapter.updateData(this, data.getCount(), pageNum, data.getList());

    }

    @Override
    public void getListFail(int status) {
        // On failure the refresh is stopped, the current page is reported with zero count and no
        // rows, and the error view is shown with this activity as its retry listener, which leads
        // to againLoad.
        refreshLayout.finishRefresh();
        hideLoading();
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext,0,this);
    }



    @Override
    public void sendCancel(Object o) {
        // Called after a confirmed ignore succeeds; reloading from page 1 removes the ignored
        // record from the list.
        WidgetUtil.getInstance().showToast("忽略成功");
        onRefresh(refreshLayout);
    }

    @Override
    public void getAddNoteState(boolean o) {
        // With permission the header shows the three-point icon and the popup menu; without it,
        // the list icon and direct navigation.
        if(o){
            headerView.setRightImg(R.mipmap.three_point);
            isShow = true;
        }else {
            headerView.setRightImg(R.mipmap.list);
            isShow = false;
        }
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    /**
     * Asks for confirmation before ignoring a record; only the positive button sends the id, as a
     * string, to the presenter, and success comes back through sendCancel.
     */
    private void showNegDialog(final long id) {
        DialogInterface.OnClickListener sure = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.sendCancel(String.valueOf(id));
                dialogInterface.dismiss();
            }
        };
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(600);
        builder.setMessage("提示：确定忽略此条进场记录么");
        builder.setPositiveButton("确定", sure);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.createDialog().show();
    }

    /**
     * Inner class, not static, so rows can use the activity's resources, its dialog and
     * startActivityForResult.
     */
    public class EntranceAdapter extends BaseRcAdapter<EntranceDTO.ListBean, BaseViewHolder> {

        public EntranceAdapter(@Nullable List<EntranceDTO.ListBean> data, int page) {
            super(R.layout.item_barrier_entrance, data, page);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EntranceDTO.ListBean item) {
            // Uses the VIN when the number plate is empty.
            if (TextUtils.isEmpty(item.getNumberPlate())) {//无车牌号，显示车架号
                helper.setText(R.id.entrance_number, item.getVin());
            } else {
                helper.setText(R.id.entrance_number, item.getNumberPlate());
            }
            if (TextUtils.isEmpty(item.getEntranceTime())) {
                helper.setText(R.id.entrance_time, "");
            } else {

                // The entrance time is stored as a string of epoch milliseconds; Long.parseLong
                // throws NumberFormatException if it holds anything non-numeric, while an empty
                // value is shown as blank text.
                helper.setText(R.id.entrance_time, DateUtil.formatMDHM(Long.parseLong(item.getEntranceTime())));
            }

            helper.setText(R.id.entrance_store, item.getSimpleName());
            // Loads the car photo into the row image with a default image from resources.
            GlideUtil.showImage(EntranceListActivity.this, R.mipmap.entrance_img_default, item.getCarPhoto(), (ImageView) helper.getView(R.id.entrance_img));
            // The type tag is hidden when there is no type name; otherwise its text and colors are
            // chosen from the name, and any name other than the three listed gets the default
            // style.
            if (TextUtils.isEmpty(item.getTypeName())) {
                helper.getView(R.id.entrance_type).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.entrance_type).setVisibility(View.VISIBLE);
                helper.setText(R.id.entrance_type, item.getTypeName());

                switch (item.getTypeName()) {
                    case "维修":
                        helper.setTextColor(R.id.entrance_type, getResources().getColor(R.color.color_409eeb));
                        helper.setBackgroundRes(R.id.entrance_type, R.drawable.rect_eef7ff_solid_cor3);
                        break;
                    case "保险":
                        helper.setTextColor(R.id.entrance_type, getResources().getColor(R.color.color_78c361));
                        helper.setBackgroundRes(R.id.entrance_type, R.drawable.rect_fef0e9_solid_cor3);
                        break;
                    case "购车":
                        helper.setTextColor(R.id.entrance_type, getResources().getColor(R.color.color_5bc4e4));
                        helper.setBackgroundRes(R.id.entrance_type, R.drawable.rect_dcfdff_solid_cor3);
                        break;
                    default:
                        helper.setTextColor(R.id.entrance_type, getResources().getColor(R.color.color_e36b2f));
                        helper.setBackgroundRes(R.id.entrance_type, R.drawable.rect_fef0e9_solid_cor3);
                        break;
                }
            }
            helper.setText(R.id.entrance_state, item.getEntranceStatus());
            // Opens OpenNoteActivity with the row object as the "opennote_dto" extra under request
            // code 1; putExtra with an object requires it to be Serializable or Parcelable.
            helper.getView(R.id.entrance_opennote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("opennote_dto", item);
                    intent.setClass(EntranceListActivity.this, OpenNoteActivity.class);
                    startActivityForResult(intent,1);
                }
            });
            // The ignore button asks for confirmation before the record is dropped from the yard.
            helper.getView(R.id.entrance_negtive).setVisibility(View.VISIBLE);
            helper.getView(R.id.entrance_negtive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNegDialog(item.getCarEntranceId());
                }
            });
            // Tapping anywhere on the row opens the car detail screen for that item.
            helper.getView(R.id.entrance_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.gotoCarDetail(item, EntranceListActivity.this);
                }
            });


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
        // Request code 1 comes only from the open-note button; any result other than RESULT_OK,
        // including the default RESULT_CANCELED when the user backs out, reloads the list from
        // page 1.
        if(requestCode == 1){
            if(resultCode!= Activity.RESULT_OK){
                onRefresh(refreshLayout);
            }
        }
    }
}
