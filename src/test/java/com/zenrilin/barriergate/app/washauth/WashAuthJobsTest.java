/*
 * Drives the wash-authorisation screens against the test server, from the main screen reached
 * through its tile to the auth screen and the records list. The auth screen opens either from a
 * typed VIN or from a member code read by the scanner screen. Each test then checks labels, which
 * buttons are visible and the rows the server holds afterwards. authFor taps the input field on
 * the main screen it is given, so callers pass the screen that washAuth returned. The tests rely
 * on the seed data named in the comments: one car with two wash coupons and no open authorisation,
 * and one car that already has one.
 */
package com.zenrilin.barriergate.app.washauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;

import org.junit.Test;

import java.util.List;

/** Wash authorisation jobs W1-W3. */
public class WashAuthJobsTest extends WashTestBase {

    /**
     * Seventeen characters, the length the input screen accepts; the nine-character prefix in
     * w1_wrongVinIsRefused fails the format check.
     */
    private static final String ZHANG_VIN = "LSVAU2180N2183456"; // member 张三, two wash coupons, needs authorising

    /** The wash-auth main screen, reached through its tile. */
    private WAMainAct washAuth() {
        // Logs in again on every call and casts whatever screen the tile starts, so the cast fails
        // if the tile opens another screen.
        return (WAMainAct) tile(login("admin", "123456"), "洗车授权");
    }

    /** The auth screen for a typed VIN. */
    private WAAuthAct authFor(WAMainAct main, String vin) {
        tap(main, R.id.mam_intput_tv);
        Activity input = follow(main);
        type(input, R.id.wav_search_et, vin);
        tap(input, R.id.wav_search_btn);
        // The auth screen opens only after the VIN lookup answers, so started waits until input
        // has started a screen before following it.
        return (WAAuthAct) started(input);
    }

    @Test
    public void w1_identifyCarByTypedVinAndMemberCode() {
        WAMainAct main = washAuth();
        WAAuthAct auth = authFor(main, ZHANG_VIN);
        // The label carries its prefix, so the whole string is compared and not only the name.
        assertEquals("会员姓名：张三", text(auth, R.id.waa_name_tv));
        assertEquals("VIN码：" + ZHANG_VIN, text(auth, R.id.waa_vin_tv));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.waa_auth_btn).getVisibility());

        // the member's QR code, read by the scanner screen
        tap(main, R.id.mam_scan_iv);
        scanCode(main, "M20230002");
        WAAuthAct member = (WAAuthAct) started(main);
        assertEquals("会员姓名：李四", text(member, R.id.waa_name_tv));
        assertEquals("车牌号：苏A67890", text(member, R.id.waa_plate_tv));
        // 李四's car already holds an authorisation that is not checked in
        assertEquals(View.VISIBLE, member.findViewById(R.id.waa_auth_none_tv).getVisibility());
        // The none label and the auth button flip together: with an open authorisation the label
        // shows and the button is gone.
        assertEquals(View.GONE, member.findViewById(R.id.waa_auth_btn).getVisibility());
    }

    @Test
    public void w1_wrongVinIsRefused() {
        WAMainAct main = washAuth();
        tap(main, R.id.mam_intput_tv);
        Activity input = follow(main);
        type(input, R.id.wav_search_et, "LSVAU2180");
        tap(input, R.id.wav_search_btn);
        // The format check is local, so the toast is already there without waiting and no screen
        // has been started.
        assertEquals("VIN码格式错误!", lastToast());
        assertNull(shadowOf(input).peekNextStartedActivity());

        // A well-formed VIN the server does not know is refused only after the lookup returns,
        // hence the wait instead of a direct assertion.
        type(input, R.id.wav_search_et, "LSVAU2180N0000000");
        tap(input, R.id.wav_search_btn);
        waitFor("the refusal", () -> "未查询到该车辆信息".equals(lastToast()));
        assertNull(shadowOf(input).peekNextStartedActivity());
    }

    @Test
    public void w2_authoriseWash() {
        WAMainAct main = washAuth();
        WAAuthAct auth = authFor(main, ZHANG_VIN);
        tap(auth, R.id.waa_choose_tv);
        // popup() is the list the choose label opened; the picked row's text is written back into
        // that label.
        tapIn(popup(), "普通洗车");
        assertEquals("普通洗车", text(auth, R.id.waa_choose_tv));
        // this type takes wash cards and 张三 holds two
        assertEquals("该车辆已有2张优惠券", text(auth, R.id.waa_count_tv));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.waa_card_btn).getVisibility());
        type(auth, R.id.waa_remark_et, "车身泥多");
        // The auth button asks for confirmation first, and the toast comes only after the server
        // call.
        tap(auth, R.id.waa_auth_btn);
        tapText(auth, "确认");
        waitFor("the authorisation", () -> "授权成功".equals(lastToast()));

        // Status 1 marks an open authorisation, and exactly one must exist for this VIN. It
        // carries the remark, the type name and wash type 1, which is the type stored when the
        // auth button is used rather than a card.
        List<JsonObject> open = server.select("washAuths", a -> a.get("vin").getAsString().equals(ZHANG_VIN)
                && a.get("authStatus").getAsString().equals("1"));
        assertEquals(1, open.size());
        assertEquals("车身泥多", open.get(0).get("authDesc").getAsString());
        assertEquals("普通洗车", open.get(0).get("authTypeName").getAsString());
        assertEquals("1", open.get(0).get("washType").getAsString());
        // the car now needs no authorising
        WAAuthAct again = authFor(main, ZHANG_VIN);
        assertEquals(View.VISIBLE, again.findViewById(R.id.waa_auth_none_tv).getVisibility());
    }

    @Test
    public void w2_washCardUsesOneCouponAndTypeIsRequired() {
        WAAuthAct auth = authFor(washAuth(), ZHANG_VIN);
        // With no type chosen, the auth button is refused locally before any request.
        tap(auth, R.id.waa_auth_btn);
        assertEquals("请选择洗车类型", lastToast());
        // The typed remark has 53 characters, five runs of ten and three more, and the field keeps
        // only the first 50.
        type(auth, R.id.waa_remark_et, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来");
        assertEquals(50, text(auth, R.id.waa_remark_et).length());

        tap(auth, R.id.waa_choose_tv);
        tapIn(popup(), "普通洗车");
        // The card button authorises with no confirmation tapped, and it marks one of the two
        // coupons used.
        tap(auth, R.id.waa_card_btn);
        waitFor("the authorisation", () -> "授权成功".equals(lastToast()));
        assertEquals(1, server.select("washCoupons", c -> c.get("used").getAsBoolean()).size());
        JsonObject card = server.select("washAuths", a -> a.get("vin").getAsString().equals(ZHANG_VIN)
                && a.get("authStatus").getAsString().equals("1")).get(0);
        // A card authorisation is stored with wash type 2 and the id of the coupon claim it used,
        // here claim 1.
        assertEquals("2", card.get("washType").getAsString());
        assertEquals(1, card.get("couponClaimId").getAsLong());
    }

    @Test
    public void w2_rescannedCarNeedsItsOwnWashType() {
        WAAuthAct auth = authFor(washAuth(), ZHANG_VIN);
        tap(auth, R.id.waa_choose_tv);
        tapIn(popup(), "普通洗车");
        // the VIN scanner reads the car without a member
        tap(auth, R.id.waa_scan_btn);
        // The VIN scanner's answer is built by hand, with the reading under vinResult and
        // recogCode 0, and it is delivered to the screen that asked for it.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vinResult", "LGBH52E05LY000003").putExtra("recogCode", 0));
        waitFor("the other car", () -> "VIN码：LGBH52E05LY000003".equals(text(auth, R.id.waa_vin_tv)));
        // Loading the other car drops the type chosen for the first one, so the auth button is
        // refused again.
        tap(auth, R.id.waa_auth_btn);
        assertEquals("请选择洗车类型", lastToast());
        tap(auth, R.id.waa_choose_tv);
        tapIn(popup(), "普通洗车");
        // This car has no coupons, so even with a type chosen the card button stays hidden.
        assertEquals(View.GONE, auth.findViewById(R.id.waa_card_btn).getVisibility());
    }

    @Test
    public void w3_recordsAndChangeWashType() {
        WAMainAct main = washAuth();
        tapText(main, "授权记录");
        WARecordAct records = (WARecordAct) follow(main);
        // The screen opens on the last 7 days with one record. The second tab widens the range to
        // a month, which holds two records, one of them already checked in.
        waitFor("the last 7 days", () -> "共1条授权记录".equals(text(records, R.id.war_count_tv)));
        tap(records, R.id.war_tab_2_tv);
        waitFor("the last month", () -> "共2条授权记录".equals(text(records, R.id.war_count_tv)));
        assertTrue(texts(records.findViewById(R.id.war_recycleview)).contains("已核销"));

        tapText(records, "修改洗车类型");
        tapIn(popup(), "普通洗车");
        // The change is saved on the server, then the list reloads to show the new type name, and
        // record 1 ends with type id 1.
        waitFor("the change", () -> "修改成功".equals(lastToast()));
        waitFor("the list shows it", () -> texts(records.findViewById(R.id.war_recycleview)).contains("洗车类型：普通洗车"));
        assertEquals(1, server.find("washAuths", "id", "1").get("authTypeId").getAsLong());
    }

    @Test
    public void w3_changeOfACheckedInRecordIsRefused() {
        WAMainAct main = washAuth();
        tapText(main, "授权记录");
        WARecordAct records = (WARecordAct) follow(main);
        waitFor("the records", () -> "共1条授权记录".equals(text(records, R.id.war_count_tv)));
        // meanwhile the car is checked in on another phone
        server.find("washAuths", "id", "1").addProperty("authStatus", "2");
        tapText(records, "修改洗车类型");
        tapIn(popup(), "普通洗车");
        waitFor("the refusal", () -> "该授权已核销，不能修改洗车类型".equals(lastToast()));
        waitFor("the list reloaded", () -> texts(records.findViewById(R.id.war_recycleview)).contains("已核销"));
        // The refused change leaves record 1 with its type id of 2.
        assertEquals(2, server.find("washAuths", "id", "1").get("authTypeId").getAsLong());
    }

    @Test
    public void w2_rescanReadsAnotherMemberCode() {
        WAMainAct main = washAuth();
        tap(main, R.id.mam_scan_iv);
        scanCode(main, "M20230002");
        WAAuthAct auth = (WAAuthAct) started(main);
        // The auth screen is now the scanner's caller, and it reloads in place for the other
        // member, whose car still needs authorising.
        tap(auth, R.id.waa_scan_btn);
        scanCode(auth, "M20230001");
        waitFor("the other member", () -> "会员姓名：张三".equals(text(auth, R.id.waa_name_tv)));
        assertEquals("车牌号：苏A12345", text(auth, R.id.waa_plate_tv));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.waa_auth_btn).getVisibility());
    }
}
