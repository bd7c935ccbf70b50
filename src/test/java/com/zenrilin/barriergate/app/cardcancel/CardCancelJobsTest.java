/*
 * Drives the coupon-redemption screens through login and checks both what they display and the
 * server's tables. card opens the coupon centre for a user. scanner grants the camera permission
 * and opens the scanner from that centre, and capture reaches the scanning fragment inside the
 * scanner, so each helper builds on the one before it. thisMonth recounts the expected monthly
 * figures from the couponCancels rows, so the statistics assertions follow whatever the table
 * holds. Redemption tests compare that table's size before and after a scan to tell an accepted
 * code from a refused one.
 */
package com.zenrilin.barriergate.app.cardcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.businesscollection.CollectTestBase;
import com.zenrilin.barriergate.app.cardcancel.act.CardAct;
import com.zenrilin.barriergate.app.cardcancel.act.ListAct;
import com.zenrilin.barriergate.app.cardcancel.act.ScanAct;
import com.zenrilin.barriergate.app.cardcancel.act.SuccessAct;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/** Coupon redemption jobs D9-D11. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardCancelJobsTest extends CollectTestBase {

    /**
     * Logs in with the given user and the shared password, taps the first match of the coupon tile
     * and returns the activity that tap starts. d9 uses "admin" and "shop2" to reach a store that
     * has coupon redemption and one that does not.
     */
    private CardAct card(String user) {
        MainActivity main = login(user, "123456");
        tapTile(main, "卡券核销", 0);
        return (CardAct) follow(main);
    }

    private ScanAct scanner(CardAct card) {
        // The camera permission is granted on the shadow application before the scan button is
        // tapped, so the scanner opens with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(card, R.id.scan);
        return (ScanAct) follow(card);
    }

    private static CaptureFragment capture(ScanAct scan) {
        // The fragment is looked up by its container id on every call rather than kept, so d10 can
        // compare the fragment before and after returning to the scanner.
        Fragment fragment = scan.getSupportFragmentManager().findFragmentById(R.id.fl_rich_scan);
        return (CaptureFragment) fragment;
    }

    /** This month's redemptions in the store (the whole store, or one user's). */
    private int thisMonth(long userId) {
        // Months are matched by comparing first days, so the 1st and the 31st of the same month
        // match, while the same day in another month or year does not.
        LocalDate today = LocalDate.now();
        int count = 0;
        for (JsonObject row : server.table("couponCancels")) {
            // createTime is read as epoch milliseconds and turned into a date in the system zone,
            // the same zone LocalDate.now() uses for today.
            LocalDate day = Instant.ofEpochMilli(row.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            // Only rows of service network 5 count. A userId of 0 skips the user filter, so
            // thisMonth(0) is the store total and thisMonth(1) counts only user 1's rows.
            if (row.get("serviceNetworkId").getAsLong() == 5 && day.withDayOfMonth(1).equals(today.withDayOfMonth(1))
                    && (userId == 0 || row.get("userId").getAsLong() == userId)) count++;
        }
        return count;
    }

    @Test
    public void d9_couponStatistics() {
        CardAct card = card("admin");
        // The store name is awaited first because it shows the statistics response has been
        // applied; the counts are read only after it.
        waitFor("the statistics", () -> "城东店卡券核销中心".equals(text(card, R.id.storename)));
        // Layout 1 must show the store's monthly total and layout 3 user 1's monthly count, each
        // with its suffix; layout 2 is only checked for its label.
        assertTrue(texts(card.findViewById(R.id.cardoinfo_itemlayout_1)).contains(thisMonth(0) + "张"));
        assertTrue(texts(card.findViewById(R.id.cardoinfo_itemlayout_3)).contains(thisMonth(1) + "张"));
        assertTrue(texts(card.findViewById(R.id.cardoinfo_itemlayout_2)).contains("今日总核销"));
    }

    @Test
    public void d9_storeWithoutCouponsIsTurnedAway() {
        CardAct card = card("shop2");
        // A store without the feature gets a dialog, and tapping its button must finish the whole
        // coupon centre, not just close the dialog.
        waitFor("the refusal", () -> dialogTexts().contains("本门店未开通卡券核销"));
        tapText(card, "知道了");
        assertTrue(card.isFinishing());
    }

    @Test
    public void d10_scanAndRedeemCoupon() throws Exception {
        CardAct card = card("admin");
        ScanAct scan = scanner(card);
        // the camera sees the coupon's QR code: an image of it goes through the scanner's decoder
        BitMatrix matrix = new QRCodeWriter().encode("CP2026120001", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File qr = File.createTempFile("coupon", ".png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row count is taken before the scan so that exactly one new redemption row can be
        // asserted afterwards.
        int before = server.table("couponCancels").size();
        capture(scan).scanImageFile(qr.getPath());
        // The scan counts as done once the scanner has started another activity; only then are the
        // coupon's status and the table checked.
        waitFor("the success screen", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("used", server.find("coupons", "couponCode", "CP2026120001").get("status").getAsString());
        assertEquals(before + 1, server.table("couponCancels").size());

        SuccessAct success = (SuccessAct) follow(scan);
        // The fragment is captured before continuing, so the test can show that returning to the
        // scanner brings a new fragment, not the one that decoded the first code.
        CaptureFragment first = capture(scan);
        tapText(success, "继续扫码");
        returnTo(success, scan);
        assertNotSame("a fresh scanner", first, capture(scan));
    }

    @Test
    public void d10_refusedCodesShowTheServersMessage() {
        CardAct card = card("admin");
        ScanAct scan = scanner(card);
        int before = server.table("couponCancels").size();
        // Each refused code must show the server's message in a dialog, which is dismissed before
        // the next scan. Empty text gives a not-found dialog that is asserted without waiting.
        capture(scan).scanText("NOT-A-COUPON");
        waitFor("the refusal", () -> dialogTexts().contains("券码无效"));
        tapText(scan, "知道了");
        capture(scan).scanText("CP2026120004");
        waitFor("the refusal", () -> dialogTexts().contains("该券已核销"));
        tapText(scan, "知道了");
        capture(scan).scanText("CP2026120005");
        waitFor("the refusal", () -> dialogTexts().contains("该券不能在本门店核销"));
        tapText(scan, "知道了");
        capture(scan).scanText("");
        assertTrue(dialogTexts().contains("未发现二维码"));
        // After the four refusals the table size is unchanged and no activity was started, so none
        // of them redeemed anything or reached the success screen.
        assertEquals(before, server.table("couponCancels").size());
        assertEquals(null, shadowOf(scan).peekNextStartedActivity());
    }

    @Test
    public void d11_redemptionRecords() {
        CardAct card = card("admin");
        // The header's right button opens the records list, which is read once a known coupon
        // title appears in it.
        tap(card, R.id.base_header_rbtn_img);
        ListAct list = (ListAct) follow(card);
        waitForRow(list, R.id.lift_recycleview, "保养工时八折券");
        assertTrue(rows(list, R.id.lift_recycleview).contains("城东店"));
        assertEquals("newest first", "免费洗车券", rows(list, R.id.lift_recycleview).get(1));
    }
}
