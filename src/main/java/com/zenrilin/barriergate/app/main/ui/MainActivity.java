/*
 * Home screen that hosts three tabs (messages, main and mine) in one container. A tab is chosen
 * from the bottom bar, from TabChangeListener events, or by the starting tab in the intent. Tab
 * fragments are created lazily and kept in fields. Switching tabs hides and shows them instead of
 * replacing them, so each fragment keeps its state. On start the activity reads an optional push
 * payload, registers the user id as the push alias, and asks for notification permission when it
 * is off. Logout events from StateEventListener end the session through AppUtil.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.BindColor;
import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.utils.StateEventListener;
import com.talralor.znlock.library.utils.TabChangeListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.jpush.JPushInfo;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.BottomBarView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.MainPresenter;

public class MainActivity extends BaseActivity<MainPresenter> implements BottomBarView.BottomButtonListener, BaseView, TabChangeListener.onTabChListener, StateEventListener.onStateEventListener {

    /**
     * Tab indexes match the switch cases in setSelectedFragment and the positions in the icon
     * arrays below.
     */
    public static int TAB_MESSAGE = 0;
    public static int TAB_MAIN = 1;
    public static int TAB_MY = 2;
    /**
     * Intent extra key for the tab to open; when the extra is absent, the main tab opens.
     */
    public static String INTENT_TAG = "intent_tag";
    /**
     * Each tab fragment is null until its tab is first shown or until a restored copy is captured
     * in onAttachFragment.
     */
    MessageFragment messageFragment;
    MainFragmentNew mainFragmentNew;
    MineFragmentNew mineFragmentNew;
    @BindView(R.id.main_bottom)
    BottomBarView mMainBottom;
    /**
     * Both icon arrays are indexed by tab number and handed to the bottom bar in initView.
     */
    int[] selectImages = {R.mipmap.main_tab_message_icon_s,
            R.mipmap.main_tab_table_icon_n,
            R.mipmap.main_tab_mine_icon_s};
    int[] defaultImages = {R.mipmap.main_tab_message_icon_n,
            R.mipmap.main_tab_table_icon_n,
            R.mipmap.main_tab_mine_icon_n};
    @BindColor(R.color.color_555555)
    int defaultColor;
    @BindColor(R.color.color_fe691f)
    int selectColor;

    private FragmentManager fragmentManager;

    private int tabIndex;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(null);
    }

    @Override
    protected void initListener() {
        // Registers for tab-change and logout events, which arrive at onChange and onLogout.
        TabChangeListener.getInstance().addListener(this);
        StateEventListener.getInstance().addListener(this);
        mMainBottom.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 1 returns anything but RESULT_OK, the message list refreshes, but only
        // if that tab is visible. Any exception is shown as a warning toast.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            try {
                if (messageFragment != null && messageFragment.isVisible()) {
                    messageFragment.refreshLayout.autoRefresh();
                }
            } catch (Exception e) {
                WidgetUtil.getInstance().showWarnToast(e.toString());
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // After the activity is recreated, the fragment manager reattaches saved fragments.
        // Capturing them here lets setSelectedFragment reuse them instead of adding a second copy,
        // because it only creates a fragment when the field is null.
        if (messageFragment == null && fragment instanceof MessageFragment) {
            messageFragment = (MessageFragment) fragment;
        }
        if (mineFragmentNew == null && fragment instanceof MineFragmentNew) {
            mineFragmentNew = (MineFragmentNew) fragment;
        }
        if (mainFragmentNew == null && fragment instanceof MainFragmentNew) {
            mainFragmentNew = (MainFragmentNew) fragment;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.getCurrentTime();
        // Must be set before any tab is shown, because every hide, show and add transaction goes
        // through it.
        fragmentManager = getSupportFragmentManager();
        mMainBottom.setTextColor(defaultColor, selectColor);
        mMainBottom.setIcon(defaultImages, selectImages);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        setExitApp(true);
        // Example: an intent with INTENT_TAG 0 opens the message tab, and an intent without the
        // extra opens the main tab.
        tabIndex = getIntent().getIntExtra(INTENT_TAG, TAB_MAIN);
        showTab(tabIndex);

        JPushInfo jPushInfo = (JPushInfo) getIntent().getSerializableExtra("jpushinfo");

        // Listed push types go to the presenter. Any other non-empty type switches to the message
        // tab, and an empty type or no payload keeps the tab taken from the intent. Example: type
        // "5" shows tab 0, while type "7" calls start.
        if (jPushInfo != null && jPushInfo.openObjType.equals("1")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("3")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("4")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("6")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("7")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("8")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("11")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("12")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("13")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("14")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("15")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("16")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && jPushInfo.openObjType.equals("17")) {
            mPresenter.start(jPushInfo);
        } else if (jPushInfo != null && !"".equals(jPushInfo.openObjType)) {
            showTab(0);
        }

        // The numeric user id becomes the push alias, so pushes can target this user. The 0 is the
        // sequence argument of the JPush call.
        long userId = UserUtil.getUserInfo().getId();
        Log.v("lyy--alias", String.valueOf(userId));

        JPushInterface.setAlias(this, 0, String.valueOf(userId));

        // Checked on each run of initData; the dialog offers only a confirm button.
        if (!AppUtil.isNotificationEnabled(this)) {
            showNotiDialog();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.act_main_layout;
    }


    @Override
    public void onBottomClick(int seletcedTab) {
        showTab(seletcedTab);
    }

    /**
     * Swaps the content first and then moves the bottom bar highlight. The bar step is skipped
     * when the bar is not bound.
     */
    private void showTab(int selectedTab) {
        setSelectedFragment(selectedTab);
        if (mMainBottom != null) {
            mMainBottom.changeFragment(selectedTab);
        }
    }

    /**
     * Null fragments are ignored. commitAllowingStateLoss lets the change commit even after state
     * is saved, but then it may not survive a restore.
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * The tag ("message", "main" or "mine") is the name the fragment is added under.
     */
    protected void addFragment(int contentId, Fragment fragment, String tag) {
        if (fragment == null && findViewById(contentId) != null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contentId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides all three tabs, then creates the chosen tab's fragment on first use and shows it; each
     * step is a separate transaction. Example: the first call with position 2 creates
     * MineFragmentNew, adds it as "mine" and shows it, and later calls only show it. Positions
     * other than 0 to 2 leave every tab hidden.
     */
    public void setSelectedFragment(int position) {
        hideFragment(messageFragment);
        hideFragment(mainFragmentNew);
        hideFragment(mineFragmentNew);
        switch (position) {
            case 0:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    addFragment(R.id.main_content, messageFragment, "message");
                }
                showFragment(messageFragment);
                break;
            case 1:
                if (mainFragmentNew == null) {
                    mainFragmentNew = new MainFragmentNew();
                    addFragment(R.id.main_content, mainFragmentNew, "main");
                }
                showFragment(mainFragmentNew);
                break;
            case 2:
                if (mineFragmentNew == null) {
                    mineFragmentNew = new MineFragmentNew();
                    addFragment(R.id.main_content, mineFragmentNew, "mine");
                }
                showFragment(mineFragmentNew);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to close its timer once the activity is destroyed.
        mPresenter.closeTimer();
    }

    @Override
    public void onChange(int index) {
        // Only the main and message tabs respond, and only when they are not already visible, so a
        // repeated event does not run the transactions again. Other indexes are ignored.
        if (index == TAB_MAIN && !(mainFragmentNew != null && mainFragmentNew.isVisible())) {
            showTab(index);
        } else if (index == TAB_MESSAGE && !(messageFragment != null && messageFragment.isVisible())) {
            showTab(index);
        }
    }

    public void showNotiDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(800);
        builder.setMessage("检测到您尚未开启通知权限，\n请先开启");
        // Opens the system notification settings, then dismisses the dialog.
        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoNotiSettting();
                dialog.dismiss();
            }
        });
        builder.createDialog().show();
    }


    public void gotoNotiSettting() {

        Intent localIntent = new Intent();

        // From Android 8.0 notification settings are per channel, so this opens the page for the
        // "zenrilin" channel. That id must match the channel notifications are posted on. Older
        // versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0引导
            localIntent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", "zenrilin");
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        }

        startActivity(localIntent);
    }

    @Override
    public void onLogout(String message) {
        // Called by StateEventListener; the whole logout flow is handed to AppUtil.
        AppUtil.logout(this);
    }
}
