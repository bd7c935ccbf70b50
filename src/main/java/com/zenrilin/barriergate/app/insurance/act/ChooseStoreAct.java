/*
 * Lets the user pick a store for an insurance order by typing a search term. Each text change is
 * passed to ChooseStorePre.search, and results return through onSearchSuccess into the list
 * adapter, switching between the list and an empty layout. Tapping a store opens the insurance
 * search screen with that StoreDTO, the header's right image opens the insurance list, and each
 * resume clears the search.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;
import com.zenrilin.barriergate.app.insurance.presenter.ChooseStorePre;
import com.zenrilin.barriergate.app.insurance.util.IntentUtil;
import com.zenrilin.barriergate.app.insurance.view.ChooseStoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店的界面
 */
public class ChooseStoreAct extends BaseActivity<ChooseStorePre>
        implements ChooseStoreView, StateEventListener.onStateEventListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.search_et)
    EditText searchET;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private SearchAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Created here with no data because initListener, onSearchSuccess and onResume use this
        // adapter afterwards.
        adapter = new SearchAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchET.addTextChangedListener(new TextWatcher() { //搜索的核心代码
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every change, including deletions down to an empty string.
                mPresenter.search(s.toString());
            }
        });
    }

    private void initHeaderView(View view) { //初始化titleview的显示
        final HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_list);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int action) {
                if (action == HeaderView.CODE_BACK) {
                    finish();
                    return;
                }

                if (action == HeaderView.CODE_RIGHT_IMG) {
                    // Logs the event, then opens the insurance list without finishing this screen.
                    LogEventsManager.getInstance().addEvent("view_insurance_record");
                    IntentUtil.gotoInsuranceList(ChooseStoreAct.this);
                    return;
                }

            }
        });
    }

    @Override
    protected ChooseStorePre createPresenter() {
        return new ChooseStorePre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }

    @Override
    public void onSearchSuccess(ArrayList<StoreDTO> arrayList) {
        // A null or empty result shows the empty layout; the result, even null, is still handed to
        // the adapter so the old rows are replaced.
        if (arrayList==null || arrayList.size()==0){
            showEmpty(true);
        }else {
            showEmpty(false);
        }
        adapter.setNewData(arrayList);
    }

    private void showEmpty(boolean isEmpty) { //空界面的显示与隐藏
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the text fires the search watcher, so search("") runs on each resume; the
        // adapter is then emptied so stale stores don't show on return.
        searchET.setText("");
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchFail() {

    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped StoreDTO from the adapter passed in, which is this screen's
        // SearchAdapter.
        IntentUtil.gotoInsuranceSearch(ChooseStoreAct.this, (StoreDTO) adapter.getData().get(position));
    }

    @Override
    protected int getLayout() {
        return R.layout.act_insurance_choosestore_layout;
    }

    public class SearchAdapter extends BaseRcAdapter<StoreDTO, BaseViewHolder> {

        public SearchAdapter(@Nullable List<StoreDTO> data, int type) {
            super(R.layout.item_insurance_store, data, type);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreDTO item) {
            // Each row shows only the store's simple name.
            helper.setText(R.id.item_title, item.getSimpleName());
        }
    }

}
