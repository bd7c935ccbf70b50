/*
 * Shows a two-column, paged, pull-to-refresh grid of goods that can be narrowed by a keyword.
 * Refresh, load-more and search all send searchKey and pageNum to the same presenter call. Results
 * come back through getList or getListFail. The header has two right icons: one opens the search
 * bar and the other opens the recommended order list. Tapping a goods tile opens the share screen
 * for that item.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.SearchView3;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.presenter.ShoppingMallGoodsListPresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.ShoppingMallGoodsListView;

import java.util.List;

/**
 * 商品商城列表
 */
public class ShoppingMallGoodsListActivity extends BaseActivity<ShoppingMallGoodsListPresenter> implements ShoppingMallGoodsListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StateEventListener.onStateEventListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.shopping_mall_goods_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.shopping_mall_goods_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initHeaderView, which also wires up the header's three click actions.
     */
    private HeaderView headerView;
    private SearchView3 searchView;
    private ShoppingMallGoodsAdapter adapter;
    /**
     * One-based page number. Refresh and search reset it to 1, and load-more advances it. getList
     * reads it to decide whether to replace or keep the rows.
     */
    private int pageNum = 1;
    /**
     * Keyword sent with every request. It stays null until a search is made and is set back to
     * null by the search bar's back button.
     */
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping_mall_goods_list;
    }

    @Override
    protected ShoppingMallGoodsListPresenter createPresenter() {
        return new ShoppingMallGoodsListPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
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

        // initSearchBar runs before initHeaderView, so searchView is already assigned when the
        // header's search icon is tapped.
        initSearchBar(mRootView);
        initHeaderView(mRootView);

        adapter = new ShoppingMallGoodsAdapter(null, pageNum);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Lays the goods out two per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
        // While the adapter's loadFail flag is set, pageNum is not advanced, so a failed page is
        // requested again rather than skipped.
        if (!adapter.loadFail) pageNum++;
        // Sends the current searchKey, so later pages come from the same search as the first.
        mPresenter.getShoppingMallGoodsSearchList( searchKey, pageNum, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Load-more is switched off while page 1 is requested, so no load-more request is started
        // during the refresh.
        adapter.setEnableLoadMore(false);
        mPresenter.getShoppingMallGoodsSearchList(searchKey, pageNum, 0);
    }

    public void initHeaderView(View view) {
        headerView = view.findViewById(R.id.base_fragment_headerview);
        // The second right icon opens the search bar by calling searchView.init().
        headerView.setRightImg2(R.mipmap.base_header_search);
        headerView.setRightImg2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.init();
            }
        });
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int position) {
                if (position == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
        // The first right icon opens the recommended order list.
        headerView.setRightImg(R.mipmap.list);
        headerView.setRightImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.gotoListMyRecommendedorder(ShoppingMallGoodsListActivity.this);

            }
        });
    }

    public void initSearchBar(View view) {
        searchView = view.findViewById(R.id.base_fragment_searchView);
        searchView.setHint("搜索商品");
        searchView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the search bar, closes the activity and clears the keyword.
                searchView.setVisibility(View.GONE);
                finish();
                searchKey=null;
            }
        });
        searchView.setOnSearchClickListener(new SearchView3.OnSearchClickListener() {
            @Override
            public void onSearchClick(Editable text) {
                // Stores the keyword so later refresh and load-more requests keep it. Resetting
                // pageNum to 1 makes getList replace the current rows with the search results.
                searchKey = text.toString();
                pageNum = 1;
                mPresenter.getShoppingMallGoodsSearchList(text.toString(), pageNum, 0);
            }
        });
    }

    @Override
    public void onLogout(String str) {
        AppUtil.logout(this);

    }

    @Override
    public void getList(ShoppingMallGoodsDTO shoppingMallGoodsDTO, int type) {
        // Stops the refresh header for both refresh and load-more responses.
        refreshLayout.finishRefresh();
        // The empty-state message and image are set again on every response.
        adapter.setEmptyViewContent(this, "哇哦、暂无上架商品～", R.mipmap.state_error_null, this);
        // On page 1 the old rows are cleared and the grid jumps to the top. Later pages keep the
        // existing rows before updateData runs.
        if (pageNum == 1) {
            //刷新
            adapter.getData().clear();
            recyclerView.scrollToPosition(0);
        }
        adapter.updateData(this, shoppingMallGoodsDTO.getCount(), pageNum, shoppingMallGoodsDTO.getList());

    }

    @Override
    public void getListFail(int type) {
        refreshLayout.finishRefresh();
        // Hands the adapter no rows and a count of 0 for the current page. showError then shows
        // the error state, with this activity as its AgainLoadListener.
        adapter.updateData(this, 0, pageNum, null);
        adapter.showError(mContext, 0, this);
    }

    @Override
    public void againLoad() {

    }

    /**
     * Binds one goods tile per cell, using the item_shopping_mall_goods layout.
     */
    public class ShoppingMallGoodsAdapter extends BaseRcAdapter<ShoppingMallGoodsDTO.ListBean, BaseViewHolder> {


        public ShoppingMallGoodsAdapter(@Nullable List<ShoppingMallGoodsDTO.ListBean> data, int page) {
            super(R.layout.item_shopping_mall_goods, data, page);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShoppingMallGoodsDTO.ListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // A retail price equal to "免费" is shown as is. Any other value gets a "￥" prefix, so
            // "39.9" becomes "￥39.9".
            if (item.getRetailPrice().equals("免费")) {

                helper.setText(R.id.tv_price, "免费");

            } else {
                helper.setText(R.id.tv_price, "￥" + item.getRetailPrice());

            }
            // Loads the main image into the tile, passing entrance_img_default as the default
            // image resource.
            GlideUtil.showImage(ShoppingMallGoodsListActivity.this, R.mipmap.entrance_img_default, item.getMainImg(), (ImageView) helper.getView(R.id.iv_big));
            // The click listener is replaced on every bind, so a recycled tile opens the share
            // screen for the item it currently shows. The item is final so the listener can
            // capture it.
            helper.getView(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    IntentUtil.gotoGoodsShare(item, ShoppingMallGoodsListActivity.this);
                }
            });
        }
    }

    @Override
    public void sendCancel(Object data) {
    }


}
