/*
 * Shows the installed app's version name and starts an update check when the check button is
 * tapped, handing the check to MainPresenter.checkUpdate. The activity registers with
 * StateEventListener, so an onLogout event sends the user through AppUtil.logout. EditionPresenter
 * adds nothing of its own to this flow.
 */
package com.zenrilin.barriergate.app.setting;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.main.MainPresenter;

/**
 * 版本：当前版本，检查更新
 */
public class EditionActivity extends BaseActivity<EditionPresenter> implements EditionView,
        StateEventListener.onStateEventListener {

    @Override
    protected int getLayout() {
        return R.layout.act_edition_layout;
    }

    @Override
    protected EditionPresenter createPresenter() {
        return new EditionPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        HeaderView headerView = (HeaderView) mRootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int code) {
                if (code == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
        // Starts empty so that if the package lookup fails, the label shows only the prefix and no
        // version name.
        String versionName = "";
        try {
            // Flag 0 asks for the basic PackageInfo of the app's own package, which is enough to
            // read versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.edition_version)).setText("当前版本：V" + versionName);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.edition_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A static call, so the check does not go through this activity's own presenter;
                // the activity is passed as the context.
                MainPresenter.checkUpdate(EditionActivity.this, true);
            }
        });
    }

    @Override
    public void onLogout(String msg) {
        // A logout event raised anywhere in the app also ends the session here, whatever msg
        // contains.
        AppUtil.logout(this);
    }
}
