/*
 * Exercises the app shell against a seeded test server: login, the main screen's three tabs and
 * tile grid, the device and permission checks some tiles make, update checks, the message centre
 * and its detail screens, settings and password change, push routing, session expiry, host
 * switching and the back key. Most checks read the next started intent from the application's
 * shadow without bringing that screen up. Each started() call consumes one intent, so the order of
 * these calls matters. Message rows are read from the list adapter's data as MessageDTO items, not
 * from the views.
 */
package com.zenrilin.barriergate.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.utils.CacheUtils;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.base.jpush.JPushInfo;
import com.zenrilin.barriergate.app.base.webview.InnerWebActivity;
import com.zenrilin.barriergate.app.base.widget.BasePhotoAct;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.login.LoginActivity;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.ui.MainActivity;
import com.zenrilin.barriergate.app.main.ui.MessageDetailActivity;
import com.zenrilin.barriergate.app.setting.EditionActivity;
import com.zenrilin.barriergate.app.setting.ResetPwdActivity;
import com.zenrilin.barriergate.app.setting.SettingActivity;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.StandInServer;

/** Shell jobs S1-S18 and the rules they rest on. */
public class ShellJobsTest extends AppTestBase {

    // ---- helpers ----

    /** The name of the screen an intent starts. */
    private static String screen(Intent intent) {
        // The intent must name a component. The simple class name is whatever follows the last
        // dot, for example LiftListActivity from its fully qualified name.
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The next screen started (by any screen or the receiver), not brought up. */
    private static Intent started() {
        // Removes the intent from the application's queue and returns null when none is left, so
        // two calls in a row see two different screens.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitForStart(String what) {
        // Peeks without consuming, so the intent that ends the wait is still there for the
        // started() call that follows.
        waitFor(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Scrolls a list to the row at position and taps it. */
    private static void tapRow(RecyclerView list, int position) {
        // A row that is not laid out has no view holder, so the list is scrolled and settled
        // before the holder is looked up.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Taps a view of the list's row that shows the text. */
    private static void tapInRow(RecyclerView list, String title, int viewId) {
        // The index into the adapter's data is also the adapter position, so the matching item's
        // position is used to scroll to and find its row view.
        for (int i = 0; i < rows(list).size(); i++) {
            if (title.equals(title(rows(list).get(i)))) {
                list.scrollToPosition(i);
                settle();
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId).performClick();
                settle();
                return;
            }
        }
        // Reached only when no message in the loaded data has that title.
        throw new AssertionError("no row " + title);
    }

    /** The message tab with its first page loaded. */
    private static RecyclerView messages(MainActivity main) {
        // The message tab's list gets its adapter and first page only after the tab opens, so the
        // wait checks for a null adapter as well as for rows.
        tap(main, R.id.mMainBtn1);
        RecyclerView list = main.findViewById(R.id.list_recycleview);
        waitFor("the messages", () -> list.getAdapter() != null && rows(list).size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<MessageDTO.MessageInfo> rows(RecyclerView list) {
        // The rows are the adapter's own data items, which lets tests read each message's type, id
        // and reserved object directly.
        return ((BaseQuickAdapter<MessageDTO.MessageInfo, ?>) list.getAdapter()).getData();
    }

    private static String title(MessageDTO.MessageInfo info) {
        // A reserved object that is not a MessageSystem is treated as a MessageDeposit. Any other
        // type would fail the cast.
        Object reserved = info.getReservedDto();
        return reserved instanceof MessageDTO.MessageInfo.MessageSystem
                ? ((MessageDTO.MessageInfo.MessageSystem) reserved).getTitle()
                : ((MessageDTO.MessageInfo.MessageDeposit) reserved).getTitle();
    }

    /** Delivers a tapped push notification to the receiver the manifest declares. */
    private static void deliverPush(String openObjType, String openObjId) {
        // Imitates a tapped notification by building the push library's notification-opened
        // broadcast.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Limiting the broadcast to the app's package delivers it to the app's receiver declared
        // in the manifest.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The extra is the JSON text the receiver parses, carrying an id, the type and the object
        // id as strings, so an empty object id can be sent too.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"1\",\"openObjType\":\"" + openObjType
                + "\",\"openObjId\":\"" + openObjId + "\"}");
        // The broadcast is handled on the main looper, and settle lets the receiver run and start
        // its screens before the caller reads them.
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
    }

    /** The app's task is running (or not): what MyReceiver asks before routing a push. */
    private static void appAlive(boolean alive) {
        // The receiver decides by the running tasks. Alive means one task whose base is
        // MainActivity, and not alive means an empty task list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(alive ? Collections.singletonList(task) : new ArrayList<>());
    }

    /** This device, approved by the server's administrator. */
    private void approveThisDevice() {
        // An approved record for this device's id. Gate tiles then open their screens directly
        // instead of showing the register dialog that s4 walks through.
        JsonObject device = new JsonObject();
        device.addProperty("clientCode", UserUtil.getDeviceId());
        device.addProperty("status", "approved");
        device.addProperty("parkInfoId", 1);
        server.insert("devices", device);
    }

    // ---- S1 log in ----

    @Test
    public void s1_logIn() {
        MainActivity main = login("admin", "123456");
        assertEquals("admin", UserUtil.getUserInfo().getUserName());
        // The admin user's tab list from the server holds 28 entries, one for each tile checked in
        // s3.
        assertEquals(28, UserUtil.getMainTabs().size());
        assertTrue(UserUtil.getUserToken().length() > 0);
        assertTrue(texts(main.getWindow().getDecorView()).contains("开出门条"));
    }

    @Test
    public void s1_wrongPasswordShowsTheServersMessage() {
        // The login screen is launched on its own, without going through the login helper.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.login_account, "admin");
        type(login, R.id.login_password, "wrong");
        tap(login, R.id.login_btn);
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // A refused login starts no screen and leaves no token stored.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(TextUtils.isEmpty(UserUtil.getUserToken()));
    }

    // ---- S2 main screen ----

    @Test
    public void s2_mainScreenSwitchesItsThreeTabsAndAsksForNotifications() {
        // Version code 1 makes the update check report no newer version, as s6 shows, so the
        // notification prompt is the dialog on screen.
        server.setting("version").addProperty("versionCode", 1);
        // With notifications turned off, the main screen asks to open their settings, and 去开启
        // starts the channel notification settings action.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = login("admin", "123456");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("检测到您尚未开启通知权限，\n请先开启"));
        tapText(main, "去开启");
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", started().getAction());

        // The three tabs are fragments tagged main, message and mine. Switching shows the chosen
        // one and hides the one shown before.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main").isHidden());
        tap(main, R.id.mMainBtn1);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("message").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main").isHidden());
        tap(main, R.id.mMainBtn3);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mine").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("message").isHidden());
        tap(main, R.id.mMainBtn2);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main").isHidden());
    }

    // ---- S3 home tiles; the tab-id mapping ----

    @Test
    public void s3_everyTileOfTheGridOpensItsScreen() {
        // Approving first keeps the gate tiles from stopping at the register dialog, so every tile
        // starts its screen.
        approveThisDevice();
        MainActivity main = login("admin", "123456");
        // The expected screen for each grid position, in order. Several positions share a screen,
        // for example positions 25 to 27.
        String[] screens = {"EntranceListActivity", "LiftListActivity", "DepositSearchActivity", "CardAct",
                "OrderListActivity", "DevActivity", "ReceptionListActivity", "SearchAct", "CustomerListActivity",
                "AssessListActivity", "ChooseStoreAct", "DevActivity", "MTSearchAct", "WAMainAct", "WCMainAct",
                "WatchhouseAct", "BIMainAct", "BIMainAct", "ACMainAct", "ACMainAct", "ShoppingMallGoodsListActivity",
                "WatchhouseInAct", "DevActivity", "ConfirmEntranceListActivity", "BusinessCollectionActivity",
                "BusinessCollectionActivity", "BusinessCollectionActivity", "BusinessCollectionActivity"};
        RecyclerView grid = main.findViewById(R.id.maintab_list);
        // The grid holds one tile per tab, so its count equals this array's length of 28.
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            pause();
            tapRow(grid, i);
            waitForStart("tile " + i);
            // A failing check names the tile's position and its tab designation from the server.
            assertEquals("tile " + i + " " + UserUtil.getMainTabs().get(i).getDesignation(), screens[i], screen(started()));
        }
        // the tiles show the server's labels
        assertEquals("精品销售", ((TextView) grid.findViewHolderForAdapterPosition(27).itemView
                .findViewById(R.id.main_info)).getText().toString());
    }

    @Test
    public void oneOrTwoTabsGetTheirBigButtons() {
        // A user with a single gate tab gets the first big-button layout and not the grid, and its
        // button starts the lift list.
        MainActivity gate = login("gate", "123456");
        assertEquals(View.VISIBLE, gate.findViewById(R.id.main_tab_1_layout).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.main_tab_3_layout).getVisibility());
        assertEquals("道闸抬杆", text(gate, R.id.main_tab_1_btn));
        tap(gate, R.id.main_tab_1_btn);
        assertEquals("LiftListActivity", screen(started()));

        // The stored login is cleared before logging in as another user.
        UserUtil.clearLogin();
        MainActivity wash = login("wash", "123456");
        assertEquals(View.VISIBLE, wash.findViewById(R.id.main_tab_2_layout).getVisibility());
        assertEquals("洗车授权", text(wash, R.id.main_tab_2_1_btn));
        assertEquals("洗车核销", text(wash, R.id.main_tab_2_2_btn));

        UserUtil.clearLogin();
        // Adds menus 7 and 9 to the wash user. After that, both big buttons open their lists,
        // whereas s5 shows the second button refused without these menus.
        server.find("users", "userName", "wash").add("menus", new Gson().toJsonTree(new int[]{7, 9}));
        MainActivity two = login("wash", "123456");
        tap(two, R.id.main_tab_2_1_btn);
        assertEquals("ReceptionListActivity", screen(started()));
        pause();
        tap(two, R.id.main_tab_2_2_btn);
        assertEquals("CustomerListActivity", screen(started()));
    }

    // ---- S4 device check ----

    @Test
    public void s4_gateTilesCheckTheDeviceWhichRegistersAndWaitsForApproval() {
        MainActivity main = login("admin", "123456");
        RecyclerView grid = main.findViewById(R.id.maintab_list);
        // Position 15 is the WatchhouseAct tile, which checks the device before opening.
        tapRow(grid, 15);
        // The unregistered prompt ends with this device's id.
        waitFor("the register dialog", () -> dialogTexts().contains(
                "该设备尚未注册，请注册后使用。\n\n本设备码为:\n" + UserUtil.getDeviceId()));
        // Registering stores the device on the server as pending.
        tapText(main, "注册");
        waitFor("the registration", () -> "注册成功，等待管理员审核！".equals(lastToast()));
        JsonObject device = server.find("devices", "clientCode", UserUtil.getDeviceId());
        assertEquals("pending", device.get("status").getAsString());

        pause();
        // While the device is pending, the server's refusal is shown as a toast, with no register
        // dialog and no screen started.
        tapRow(grid, 15);
        waitFor("the server's reason", () -> "设备注册待审核".equals(lastToast()));
        assertFalse("no register dialog while pending", dialogTexts().contains("注册"));
        assertNull(started());

        // Changing the status on the found record takes effect on the server, as the next tap,
        // which now opens the gate screen, shows.
        device.addProperty("status", "approved");
        pause();
        tapRow(grid, 15);
        waitForStart("the gate screen");
        assertEquals("WatchhouseAct", screen(started()));
    }

    // ---- S5 wash entry check ----

    @Test
    public void s5_washTilesOpenOnlyWithTheRight() {
        MainActivity wash = login("wash", "123456");
        // Without the verification right, the second wash button shows the refusal and starts
        // nothing.
        tap(wash, R.id.main_tab_2_2_btn);
        waitFor("the refusal", () -> "您没有洗车核销的权限".equals(lastToast()));
        assertNull(started());
        pause();
        // The authorisation button opens its screen.
        tap(wash, R.id.main_tab_2_1_btn);
        waitForStart("the wash authorisation screen");
        assertEquals("WAMainAct", screen(started()));
    }

    // ---- S6 update check, version page; S17 the download page in the in-app web page ----

    @Test
    public void s6_updateCheckAndVersionPage() {
        MainActivity main = login("admin", "123456");
        // The seeded version record is newer than the installed one and carries release notes, so
        // the update dialog appears at login.
        waitFor("the update dialog", () -> dialogTexts().contains("发现新版本 1.1.0"));
        assertTrue(dialogTexts().contains("修复已知问题"));
        tapText(main, "以后再说");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The version page reads the installed name, then checks again on demand.
        SettingActivity setting = settings(main);
        tapText(setting, "版本");
        EditionActivity edition = (EditionActivity) follow(setting);
        assertEquals("当前版本：V1.0.0", text(edition, R.id.edition_version));
        // Version code 1 answers no newer version. Version code 3 with name 1.2.0 brings the
        // dialog up again.
        server.setting("version").addProperty("versionCode", 1);
        tap(edition, R.id.edition_check);
        waitFor("no newer version", () -> "已是最新版本".equals(lastToast()));
        server.setting("version").addProperty("versionCode", 3);
        server.setting("version").addProperty("versionName", "1.2.0");
        tap(edition, R.id.edition_check);
        waitFor("the newer version", () -> dialogTexts().contains("发现新版本 1.2.0"));
    }

    @Test
    public void s17_updateOpensTheDownloadPageInTheInAppWebPage() {
        MainActivity main = login("admin", "123456");
        waitFor("the update dialog", () -> dialogTexts().contains("立即更新"));
        // Tapping update opens the in-app web screen with its header shown and titled for version
        // updates.
        tapText(main, "立即更新");
        InnerWebActivity web = (InnerWebActivity) follow(main);
        assertEquals(View.VISIBLE, web.findViewById(R.id.base_fragment_headerview).getVisibility());
        assertTrue(texts(web.findViewById(R.id.base_fragment_headerview)).contains("版本更新"));
        WebView page = web.findViewById(R.id.base_webview);
        // The page loads the server's download path joined to the server's base URL.
        assertEquals(server.url() + "appapi/versionapi/download", shadowOf(page).getLastLoadedUrl());
    }

    // ---- S7 message centre; S8 message detail; S13 photo viewer ----

    @Test
    public void s7_messageCentrePagesByCategoryAndOpensTheDetail() {
        MainActivity main = login("admin", "123456");
        RecyclerView list = messages(main);
        // The first page holds ten messages. Scrolling to the end loads the second page, for 16 in
        // all.
        waitFor("the first page", () -> rows(list).size() == 10);
        assertEquals("系统通知", title(rows(list).get(0)));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> rows(list).size() == 16);

        // The order-helper category reloads the list with three messages, and the wait checks both
        // the count and the first message's type, so a stale list cannot satisfy it.
        tapText(main, "订单助手");
        waitFor("the order messages", () -> rows(list).size() == 3 && rows(list).get(0).getType() == 2);
        assertEquals("定金到账", title(rows(list).get(0)));
        // The deposit message opens the deposit detail with deposit id 1.
        tapRow(list, 0);
        Intent detail = started();
        assertEquals("DepositDetailActivity", screen(detail));
        assertEquals(1, ((DepositDetailDTO) detail.getSerializableExtra(DepositDetailDTO.INTENT_TAG)).getId());

        // the customer's name in a message calls the customer (the user allowed calls)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Row 2 is bound after scrolling to it, and the first clickable span in its content is the
        // customer's name.
        list.scrollToPosition(2);
        settle();
        TextView content = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.msg_content);
        Spanned text = (Spanned) content.getText();
        // With the call permission granted, clicking the span places a call to the customer's
        // number.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        settle();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());
    }

    @Test
    public void messageTapOpensTheDetailByItsType() {
        MainActivity main = login("admin", "123456");
        RecyclerView list = messages(main);
        // All 16 messages are loaded first, so every type in the seed is tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("every message", () -> rows(list).size() == 16);
        for (int i = 0; i < 16; i++) {
            MessageDTO.MessageInfo info = rows(list).get(i);
            tapRow(list, i);
            Intent detail = started();
            // Each type opens a different screen. Types 0 and 5 open nothing, and any type not
            // listed falls to the confirm-entrance detail.
            int type = info.getOpenObjType();
            String what = "type " + type;
            if (type == 0 || type == 5) {
                assertNull(what, detail);
            } else if (type == 1) {
                assertEquals(what, "DepositDetailActivity", screen(detail));
            } else if (type == 2) {
                assertEquals(what, "MessageDetailActivity", screen(detail));
            } else if (type == 3 || type == 4 || type == 6) {
                assertEquals(what, "RouteDetailActivity", screen(detail));
                assertEquals(what, info.getOpenObjId(), detail.getLongExtra("route_id", 0));
                // The route type passed depends on the message type: 3 gives 0, 4 gives 3, and 6
                // gives 2.
                assertEquals(what, type == 3 ? 0 : type == 4 ? 3 : 2, detail.getIntExtra("route_type", -1));
            } else if (type == 7) {
                assertEquals(what, "DetailAct", screen(detail));
                assertEquals(what, info.getOpenObjId(), ((DetailDTO) detail.getSerializableExtra(DetailDTO.INTENT_TAG)).getId());
            } else if (type == 8) {
                // Two screens share the simple name DetailAct, so the insurance one is matched by
                // its full class name.
                assertEquals(what, "com.zenrilin.barriergate.app.insurance.act.DetailAct", detail.getComponent().getClassName());
            } else {
                assertEquals(what, "ConfirmEntranceCarDetailActivity", screen(detail));
                ConfirmEntranceDTO.ListBean dto = (ConfirmEntranceDTO.ListBean) detail.getSerializableExtra("confirm_entrance_detail_dto");
                assertEquals(what, String.valueOf(info.getOpenObjId()), dto.getId());
                // The confirm-entrance detail takes its title by type: 11 and 17 have their own
                // titles, and any other type gets the warning title.
                assertEquals(what, type == 11 ? "出门条确认" : type == 17 ? "车辆进场详情" : "预警详情",
                        detail.getStringExtra("confirm_entrance_detail_type_dto"));
            }
        }
    }

    @Test
    public void s8_entranceMessageOpensTheMessageDetail() {
        MainActivity main = login("admin", "123456");
        RecyclerView list = messages(main);
        tapText(main, "流程助手");
        // The process category loads seven messages, and the first opens the message detail
        // screen, which is brought up and followed.
        waitFor("the process messages", () -> rows(list).size() == 7);
        tapRow(list, 0);
        MessageDetailActivity detail = (MessageDetailActivity) follow(main);
        RecyclerView records = detail.findViewById(R.id.message_recycleview);
        waitFor("the detail records", () -> texts(records).contains("西门出口"));
        assertTrue(texts(records).contains("粤A12345 维修保养"));
        // The detail list holds one record for each row of the server's message-details table.
        assertEquals(server.table("messageDetails").size(), records.getAdapter().getItemCount());
    }

    @Test
    public void s13_messagePictureOpensThePhotoViewer() {
        MainActivity main = login("admin", "123456");
        RecyclerView list = messages(main);
        tapText(main, "流程助手");
        waitFor("the process messages", () -> rows(list).size() == 7);
        // The first picture link starts the photo viewer. It is brought up from that intent so its
        // pager can be checked.
        tapText(main, "查看图片");
        waitForStart("the photo viewer");
        BasePhotoAct photo = (BasePhotoAct) open(started());
        String url = server.find("messages", "id", "3").get("picture").getAsString();
        // The message's picture is a file served by the test server.
        assertTrue(url, url.startsWith(server.url() + "files/"));
        // The viewer receives a list of photo beans whose first path is the message's picture URL,
        // and its pager holds one page.
        ArrayList<?> photos = (ArrayList<?>) photo.getIntent().getSerializableExtra(DepositDetailDTO.INTENT_TAG_PHOTO);
        assertEquals(url, ((DepositDetailDTO.EarnestPhotosBean) photos.get(0)).getFilePath());
        assertEquals(1, ((com.jude.rollviewpager.RollPagerView) photo.findViewById(R.id.photo_rollPage))
                .getViewPager().getAdapter().getCount());
        // The header's back image finishes the viewer.
        tap(photo, R.id.base_header_lbtn_img);
        assertTrue(photo.isFinishing());

        // a message with no picture says so
        tapInRow(list, "车主消息", R.id.msg_pic);
        waitFor("no picture", () -> "此记录没有获取到图片！".equals(lastToast()));
    }

    // ---- S9 mine tab; S10 settings; S11 password ----

    @Test
    public void s9_mineTabShowsTheUserAndLogsOut() {
        MainActivity main = login("admin", "123456");
        // The token is kept before logging out so the server can be asked about it afterwards.
        String token = UserUtil.getUserToken();
        tap(main, R.id.mMainBtn3);
        assertEquals("admin", text(main, R.id.mine_name));
        // The mine tab shows the user's name and store.
        assertEquals("城东店", text(main, R.id.mine_store));
        settings(main);
        // Logging out starts the login screen, finishes the main screen and clears the stored
        // token.
        tapText(main, "退出登录");
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(started()));
        assertTrue(main.isFinishing());
        assertTrue(TextUtils.isEmpty(UserUtil.getUserToken()));
        // the server ended the session
        assertEquals(600, stateOf(token));
    }

    /** The state the server answers a request made with this token. */
    private int stateOf(String token) {
        // Posts to a message endpoint with the token as a request header and returns the state
        // field of the JSON reply.
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                    new java.net.URL(server.url() + "appapi/messageapi/getmessagedetail").openConnection();
            http.setRequestMethod("POST");
            http.setRequestProperty("token", token);
            String reply = new String(readAll(http.getInputStream()), "UTF-8");
            return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("state").getAsInt();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 at its end.
     */
    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void s10_settingsRowsAndLogOut() {
        MainActivity main = login("admin", "123456");
        SettingActivity setting = settings(main);
        // Each settings row starts its own screen. The intents are consumed without bringing those
        // screens up.
        tapText(setting, "个人资料");
        assertEquals("DevActivity", screen(started()));
        tapText(setting, "密码设置");
        assertEquals("ResetPwdActivity", screen(started()));
        tapText(setting, "版本");
        assertEquals("EditionActivity", screen(started()));
        // The logout button finishes the settings screen and the main screen behind it, and clears
        // the token.
        tap(setting, R.id.setting_logout);
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(started()));
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertTrue(TextUtils.isEmpty(UserUtil.getUserToken()));
    }

    @Test
    public void s11_changePasswordThenLogInWithTheNewOne() {
        MainActivity main = login("admin", "123456");
        ResetPwdActivity reset = passwordScreen(main);
        // A wrong old password is refused by the server. The new and confirm fields stay filled,
        // so only the old one is typed again.
        type(reset, R.id.reset_old_pwd, "000000");
        type(reset, R.id.reset_new_pwd, "654321");
        type(reset, R.id.reset_confirm_pwd, "654321");
        tap(reset, R.id.reset_commit);
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        type(reset, R.id.reset_old_pwd, "123456");
        // Success sends the user back to the login screen, and the server now holds the new
        // password, which logs in.
        tap(reset, R.id.reset_commit);
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(started()));
        assertEquals("654321", server.find("users", "userName", "admin").get("password").getAsString());
        login("admin", "654321");
        assertEquals("admin", UserUtil.getUserInfo().getUserName());
    }

    // ---- S12 under development ----

    @Test
    public void s12_tileWithoutAScreenOpensUnderDevelopment() {
        MainActivity main = login("admin", "123456");
        // A tile that has no screen of its own opens the under-development screen.
        tapText(main, "预约套餐");
        assertEquals("DevActivity", follow(main).getClass().getSimpleName());
    }

    // ---- S14 push routing ----

    @Test
    public void s14_pushOpensItsDetailAboveTheMainScreen() {
        login("admin", "123456");
        // With the app's task alive, the receiver starts the detail together with the main screen.
        appAlive(true);
        deliverPush("7", "71");
        // started together, the detail above the main screen (the last started comes first here)
        Intent detail = started();
        Intent main = started();
        assertEquals("MainActivity", screen(main));
        // The main screen is started with clear-top, so it comes back to the top of the existing
        // stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("DetailAct", screen(detail));
        assertEquals(71, ((DetailDTO) detail.getSerializableExtra(DetailDTO.INTENT_TAG)).getId());
    }

    @Test
    public void s14_coldStartGoesLoginMainDetail() {
        login("admin", "123456");
        // With no running task, the push starts the login screen instead of the detail.
        appAlive(false);
        deliverPush("3", "31");
        Intent launch = started();
        assertEquals("LoginActivity", screen(launch));
        // Because the session is still stored, the login screen goes straight to the main screen,
        // passing on the push, and then finishes.
        LoginActivity login = (LoginActivity) open(launch);
        MainActivity main = (MainActivity) follow(login);
        assertTrue(login.isFinishing());
        // The main screen carries the push and starts its route detail. Type 3 gives route type 0,
        // as in the message list.
        assertEquals("3", ((JPushInfo) main.getIntent().getSerializableExtra(JPushInfo.INTENT_TAG)).getOpenObjType());
        Intent detail = started();
        assertEquals("RouteDetailActivity", screen(detail));
        assertEquals(31, detail.getLongExtra("route_id", 0));
        assertEquals(0, detail.getIntExtra("route_type", -1));
        // back from the detail, the message tab never opened
        android.app.Activity shown = open(detail);
        shown.finish();
        returnTo(shown, main);
        assertFalse(String.valueOf(lastToast()), String.valueOf(lastToast()).contains("Exception"));
    }

    @Test
    public void pushRoutingByType() {
        login("admin", "123456");
        appAlive(true);
        // Each case gives a push type, the required class-name suffix, and the detail title, which
        // is null for screens that take none.
        String[][] cases = {{"1", "deposit.act.DepositDetailActivity", null}, {"3", "barrier.act.RouteDetailActivity", null},
                {"4", "barrier.act.RouteDetailActivity", null}, {"6", "barrier.act.RouteDetailActivity", null},
                {"7", "workorder.act.DetailAct", null}, {"8", "insurance.act.DetailAct", null},
                {"11", "ConfirmEntranceCarDetailActivity", "出门条确认"}, {"12", "ConfirmEntranceCarDetailActivity", "预警详情"},
                {"16", "ConfirmEntranceCarDetailActivity", "预警详情"}, {"17", "ConfirmEntranceCarDetailActivity", "车辆进场详情"}};
        for (String[] c : cases) {
            // Every routed push starts the detail and then the main screen, and both intents are
            // consumed before the next case.
            deliverPush(c[0], "5");
            Intent detail = started();
            assertTrue("type " + c[0], detail.getComponent().getClassName().endsWith(c[1]));
            assertEquals("type " + c[0], c[2], detail.getStringExtra("confirm_entrance_detail_type_dto"));
            assertEquals("type " + c[0], "MainActivity", screen(started()));
        }
        // any other type opens the message tab; an empty id opens nothing
        deliverPush("0", "5");
        // Type 0 is not routed to a detail, so it starts only the main screen, on the message tab.
        Intent other = started();
        assertEquals("MainActivity", screen(other));
        assertEquals(MainActivity.TAB_MESSAGE, other.getIntExtra(MainActivity.INTENT_TAG, -1));
        // An empty object id starts nothing.
        deliverPush("7", "");
        assertNull(started());
        // a logged-out app ignores pushes
        UserUtil.clearLogin();
        deliverPush("7", "71");
        assertNull(started());
    }

    // ---- S15 invalid session ----

    @Test
    public void s15_invalidSessionLogsOutEverywhereFromAnyScreen() {
        MainActivity main = login("admin", "123456");
        SettingActivity setting = settings(main);
        tapText(setting, "密码设置");
        ResetPwdActivity reset = (ResetPwdActivity) follow(setting);
        // The server ends the session, so the next request made with this token is refused.
        server.endSession(UserUtil.getUserToken());

        type(reset, R.id.reset_old_pwd, "123456");
        type(reset, R.id.reset_new_pwd, "654321");
        type(reset, R.id.reset_confirm_pwd, "654321");
        // The refusal logs out from the password screen: a single login screen starts, all three
        // open screens finish, and the token is cleared.
        tap(reset, R.id.reset_commit);
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(started()));
        assertNull("one login screen only", started());
        assertTrue(reset.isFinishing() && setting.isFinishing() && main.isFinishing());
        assertTrue(TextUtils.isEmpty(UserUtil.getUserToken()));
        // The password request was refused, so the password is unchanged.
        assertEquals("123456", server.find("users", "userName", "admin").get("password").getAsString());

        // the same from the main screen's message tab
        MainActivity again = login("admin", "123456");
        server.endSession(UserUtil.getUserToken());
        // The same happens from the message tab's first request.
        tap(again, R.id.mMainBtn1);
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", screen(started()));
        assertTrue(again.isFinishing());
    }

    // ---- S16 host switch ----

    @Test
    public void s16_titleTapsSwitchTheServerHost() throws Exception {
        // Port 0 lets the second server take a free port. It is seeded from the same file as the
        // main server.
        StandInServer other = new StandInServer(new File("stubs/server/seed.json")).start(0);
        try {
            // A copy of the gate user, renamed and stored without its id, exists only on the
            // second server.
            JsonObject user = server.find("users", "userName", "gate").deepCopy();
            user.addProperty("userName", "tester");
            user.remove("id");
            other.insert("users", user);

            MainActivity main = login("admin", "123456");
            // The loop makes 14 taps on the title, and the toast counts the one tap still needed.
            // The 15th tap opens the host dialog.
            for (int i = 1; i < 15; i++) {
                tap(main, R.id.top);
            }
            assertEquals("再点击1次进入调试模式", lastToast());
            tap(main, R.id.top);
            waitFor("the host dialog", () -> dialogTexts().contains("设置地址"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's field is found by walking its view tree, since the test does not look
            // it up by id.
            android.widget.EditText host = findEdit(dialog.getWindow().getDecorView());
            host.setText(other.url());
            tapText(main, "确定");
            // Confirming stores the new host in the cache under Api.HOST_KEY.
            assertEquals(other.url(), CacheUtils.getInstance().getString(Api.HOST_KEY));

            // in debug mode the header picture opens the same dialog
            tap(main, R.id.main_header_pic);
            assertTrue(dialogTexts().contains("设置地址"));
            tapText(main, "取消");

            // the next request goes to the other server, which knows no such session: log in there
            tap(main, R.id.mMainBtn1);
            waitForStart("the login screen");
            assertEquals("LoginActivity", screen(started()));
            // (main screens of earlier tests are never destroyed here and keep polling the server time)
            settle();
            // Consumes every queued start, so the next login's screens are not mixed with them.
            while (started() != null) {
                continue;
            }
            // the other server knows a user this one does not
            assertEquals("道闸抬杆", text(login("tester", "123456"), R.id.main_tab_1_btn));
        } finally {
            // The second server is stopped even when an assertion fails.
            other.stop();
        }
    }

    /**
     * Depth-first search of the view tree. It returns the first EditText found, or null when there
     * is none.
     */
    private static android.widget.EditText findEdit(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- S18 back key ----

    @Test
    public void s18_backTwiceLeavesTheAppFromTheMainScreen() {
        MainActivity main = login("admin", "123456");
        SettingActivity setting = settings(main);
        // On any other screen, back simply finishes that screen and leaves the main screen open.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue("other screens just close", setting.isFinishing());
        assertFalse(main.isFinishing());

        // On the main screen, a key-down event is enough. The first back shows the exit prompt,
        // and a second back finishes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // ---- rules: envelope errors, the empty-field branch ----

    @Test
    public void envelopeErrorsReachTheScreens() throws Exception {
        MainActivity main = login("admin", "123456");
        // a refusal's message
        ResetPwdActivity reset = passwordScreen(main);
        type(reset, R.id.reset_old_pwd, "123456");
        type(reset, R.id.reset_new_pwd, "123");
        type(reset, R.id.reset_confirm_pwd, "123");
        tap(reset, R.id.reset_commit);
        waitFor("the refusal", () -> "新密码至少 6 位".equals(lastToast()));
        assertFalse(reset.isFinishing());
        // no server at all
        server.stop();
        type(reset, R.id.reset_new_pwd, "654321");
        type(reset, R.id.reset_confirm_pwd, "654321");
        tap(reset, R.id.reset_commit);
        waitFor("the network error", () -> "网络请求失败，请稍后重试".equals(lastToast()));
        assertFalse(reset.isFinishing());
        // A fresh server on a free port replaces the stopped one, so the field again holds a
        // running server.
        server = new StandInServer(new File("stubs/server/seed.json")).start(0);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Empty fields are refused at once. The toasts are asserted without waiting, because no
        // request is made.
        tap(login, R.id.login_btn);
        assertEquals("请输入账号", lastToast());
        type(login, R.id.login_account, "admin");
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", lastToast());
        settle();
        // No screen is started while a field is empty.
        assertNull(shadowOf(login).peekNextStartedActivity());

        MainActivity main = login("admin", "123456");
        ResetPwdActivity reset = passwordScreen(main);
        tap(reset, R.id.reset_commit);
        assertEquals("请输入原密码", lastToast());
        type(reset, R.id.reset_old_pwd, "123456");
        tap(reset, R.id.reset_commit);
        assertEquals("请输入新密码", lastToast());
        type(reset, R.id.reset_new_pwd, "654321");
        // Different new and confirm values are refused locally.
        type(reset, R.id.reset_confirm_pwd, "654322");
        tap(reset, R.id.reset_commit);
        assertEquals("两次输入的新密码不一致", lastToast());
        settle();
        // The password on the server is unchanged, and the session's token is kept.
        assertEquals("123456", server.find("users", "userName", "admin").get("password").getAsString());
        assertFalse(TextUtils.isEmpty(UserUtil.getUserToken()));
    }

    /** The settings screen, through the mine tab. */
    private static SettingActivity settings(MainActivity main) {
        // The settings screen is reached from the mine tab's settings row.
        tap(main, R.id.mMainBtn3);
        tapText(main, "设置");
        return (SettingActivity) follow(main);
    }

    /** The password screen, through the mine tab and the settings. */
    private static ResetPwdActivity passwordScreen(MainActivity main) {
        // The password screen is reached from the settings screen's password row.
        SettingActivity setting = settings(main);
        tapText(setting, "密码设置");
        return (ResetPwdActivity) follow(setting);
    }
}
