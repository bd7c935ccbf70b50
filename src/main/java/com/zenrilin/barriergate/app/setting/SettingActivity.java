/*
 * Shows the settings screen: a list of three entries that each open another screen, plus a logout
 * button. initView builds the item list and the adapter, and initListener then hooks item clicks
 * onto that adapter, so it expects initView to have run first. Pressing logout asks
 * SettingPresenter to log out. On success the presenter calls logout(Object), which shows a toast,
 * closes every activity through ActivityCollector and runs AppUtil.logout. The activity also
 * registers with StateEventListener, whose onLogout callback only runs AppUtil.logout.
 */
package com.zenrilin.barriergate.app.setting;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView,
        StateEventListener.onStateEventListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.setting_recycleview)
    RecyclerView recyclerView;

    /**
     * Backing list for the adapter; its order defines the positions that onItemClick maps to
     * screens.
     */
    private ArrayList<SettingItem> items;
    private SettingAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        items = new ArrayList<>();
        items.add(new SettingItem("个人资料", R.mipmap.setting_icon_profile));
        items.add(new SettingItem("密码设置", R.mipmap.setting_icon_reset));
        // Positions here are 0 profile, 1 password and 2 version; onItemClick relies on this
        // order, so inserting an entry shifts every branch there.
        items.add(new SettingItem("版本", R.mipmap.setting_icon_about));

        // The second argument is passed to BaseRcAdapter as its header count.
        adapter = new SettingAdapter(items, 1);
        adapter.openLoadAnimation();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finds the shared header widget inside the root view and closes this screen when it reports
     * CODE_BACK; other codes are ignored.
     */
    private void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int code) {
                // 1: left header button (back)
                if (code == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initListener() {
        // adapter is created in initView, so this call throws if it runs before initView.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Registers this activity so that onLogout is called when StateEventListener reports a
        // logout event.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes items as they were filled in initView; any position outside 0 to 2 does
        // nothing.
        if (position == 0) {
            //用户资料
            IntentUtil.gotoDev(SettingActivity.this);
        } else if (position == 1) {
            //密码设置
            IntentUtil.gotoResetPwd(SettingActivity.this);
        } else if (position == 2) {
            //版本
            IntentUtil.gotoEdition(SettingActivity.this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_setting_layout;
    }

    @OnClick(R.id.setting_logout)
    public void logout() {
        // The result comes back asynchronously, through logout(Object) on success; on failure the
        // presenter's observer handles it.
        mPresenter.sendLogout();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void logout(Object obj) {
        WidgetUtil.getInstance().showToast("成功退出");
        ActivityCollector.finishAll(true);
        AppUtil.logout(this);
    }

    @Override
    public void onLogout(String msg) {
        // Reached through StateEventListener rather than the logout button, so no toast is shown
        // and ActivityCollector is not called here.
        AppUtil.logout(this);
    }

    /**
     * Plain holder for one row: the title text and a drawable resource id for its icon.
     */
    public class SettingItem {

        public int resImg;
        public String title;

        public SettingItem(String title, int resImg) {
            this.title = title;
            this.resImg = resImg;
        }
    }

    public class SettingAdapter extends BaseRcAdapter<SettingItem, BaseViewHolder> {

        public SettingAdapter(@Nullable List<SettingItem> data, int headerCount) {
            super(R.layout.item_setting, data, headerCount);
        }

        @Override
        protected void convert(BaseViewHolder helper, SettingItem item) {
            // Loads the row icon from its resource id through GlideUtil and sets the title; runs
            // for each bound row.
            GlideUtil.showImage(SettingActivity.this, 0, item.resImg, (ImageView) helper.getView(R.id.item_img));
            helper.setText(R.id.item_title, item.title);
        }
    }
}
