/*
 * Tests the work-order screens reached through the 我的工单 tile. A phone search opens the add form
 * for the customer it finds. The search header's button opens the order list, and from there
 * orders open in the form for editing or in the detail screen. Helpers chain this navigation and
 * read the photo grid, whose count the tests take as the photos plus the add tile. Checks cover
 * screen texts, the orders stored on the test server and the uploaded photo bytes, which are
 * downloaded back.
 */
package com.zenrilin.barriergate.app.workorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.BasePhotoAct;
import com.zenrilin.barriergate.app.insurance.InsureTestBase;
import com.zenrilin.barriergate.app.workorder.act.AddAct;
import com.zenrilin.barriergate.app.workorder.act.DetailAct;
import com.zenrilin.barriergate.app.workorder.act.ListAct;
import com.zenrilin.barriergate.app.workorder.act.SearchAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Work-order jobs I7-I11. */
public class WorkorderJobsTest extends InsureTestBase {

    private SearchAct search() {
        return (SearchAct) openTile("我的工单");
    }

    private AddAct newOrderFor(String phone) {
        SearchAct search = search();
        type(search, R.id.phone, phone);
        tap(search, R.id.search);
        // The form opens only after the customer lookup answers, so the wait comes before follow.
        waitFor("the customer", () -> shadowOf(search).peekNextStartedActivity() != null);
        return (AddAct) follow(search);
    }

    private ListAct orderList() {
        SearchAct search = search();
        tap(search, R.id.base_header_rbtn_img);
        ListAct list = (ListAct) follow(search);
        // The list counts as loaded once the row of order WO20251215001 appears.
        waitForRow(list, R.id.list_recycleview, "WO20251215001");
        return list;
    }

    /** Taps the photo grid's tile at the position (the last one is "add"). */
    private static void tapPhotoTile(AddAct form, int position) {
        RecyclerView photos = form.findViewById(R.id.photo_recyclerview);
        // Taps the laid-out child at that index and settles, so the picker it opens is ready for
        // choosePhoto.
        photos.getChildAt(position).performClick();
        settle();
    }

    private static int photoTiles(AddAct form) {
        return ((RecyclerView) form.findViewById(R.id.photo_recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void i7_findCustomerToStartOrder() {
        AddAct form = newOrderFor("13800000001");
        // The second text in the header view is the form's title.
        assertEquals("添加工单", texts(form.findViewById(R.id.base_fragment_headerview)).get(1));
        // Name, phone and plate are filled in from the customer found by the phone number.
        assertEquals("王磊", text(form, R.id.customer_name));
        assertEquals("13800000001", text(form, R.id.customer_phone));
        assertEquals("粤A12345", rowText(form, R.id.order_plate));
    }

    @Test
    public void i7_phoneRulesAndUnknownCustomer() {
        SearchAct search = search();
        tap(search, R.id.search);
        // An empty phone is refused first. A number starting with 12 is then refused by the format
        // check.
        waitFor("the empty-phone warning", () -> "请输入手机号".equals(lastToast()));
        type(search, R.id.phone, "12800000000");
        tap(search, R.id.search);
        waitFor("the format warning", () -> "手机号码格式不正确".equals(lastToast()));
        type(search, R.id.phone, "13900000009");
        tap(search, R.id.search);
        // A well-formed number with no customer gets a dialog instead of a toast, and no screen is
        // started.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未查询到该手机号的客户"));
        assertEquals(null, shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void i8_addOrderWithPhotos() throws Exception {
        AddAct form = newOrderFor("13800000001");
        // Each picture has its own colour, so the downloaded bytes tell the two uploads apart. The
        // first is chosen through the add tile at position 0, which leaves one photo and the add
        // tile.
        File front = picture("front.jpg", 0xCC3333);
        File back = picture("back.jpg", 0x3333CC);
        tapPhotoTile(form, 0);
        choosePhoto(form, front);
        waitFor("the first photo", () -> photoTiles(form) == 2);
        // the add tile is now second: a new photo is appended
        tapPhotoTile(form, 1);
        choosePhoto(form, back);
        waitFor("the second photo", () -> photoTiles(form) == 3);
        typeRow(form, R.id.order_number, "WO20251217009");
        typeRow(form, R.id.order_price, "460");
        tap(form, R.id.commit);
        // On success the form finishes itself, and its toast is still the last one.
        waitFor("the order saved", form::isFinishing);
        assertEquals("添加成功", lastToast());

        // The stored order keeps amount 460, status 0, and the customer id and store of the found
        // customer. orderImg holds two comma-separated URLs in the order the photos were picked,
        // and each downloads to the bytes that were chosen.
        JsonObject order = server.find("insureWorkOrders", "orderNo", "WO20251217009");
        assertEquals(460, order.get("amountOrder").getAsDouble(), 0);
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals(1, order.get("customerId").getAsLong());
        assertEquals("城东店", order.get("serviceNetworkName").getAsString());
        String[] urls = order.get("orderImg").getAsString().split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(Files.readAllBytes(front.toPath()), download(urls[0]));
        assertArrayEquals(Files.readAllBytes(back.toPath()), download(urls[1]));
        // On saving, the form started the list, where the new order must appear.
        ListAct list = (ListAct) follow(form);
        waitForRow(list, R.id.list_recycleview, "WO20251217009");
    }

    @Test
    public void i8_formMistakesAreRefused() {
        AddAct form = newOrderFor("13800000002");
        typeRow(form, R.id.order_price, "100");
        tap(form, R.id.commit);
        // With only a price typed, the missing order number is refused locally.
        waitFor("the order-number warning", () -> "请输入工单号!".equals(lastToast()));
        // an order number already used: the stand-in refuses, the form stays
        typeRow(form, R.id.order_number, "WO20251215001");
        pause();
        tap(form, R.id.commit);
        waitFor("the refusal", () -> "工单号已存在".equals(lastToast()));
        assertFalse(form.isFinishing());
        // The table still holds its four orders after the refusal; the table's contents serve as
        // the failure message.
        assertEquals(server.table("insureWorkOrders").toString(), 4, server.table("insureWorkOrders").size());
    }

    @Test
    public void i9_modifyUnpaidOrder() {
        ListAct list = orderList();
        // The right button of an unpaid row opens the form filled with its number, its price as
        // 680.00 and its two photos plus the add tile.
        tapInRow(list, R.id.list_recycleview, "WO20251215001", R.id.order_btn_right);
        AddAct form = (AddAct) follow(list);
        assertEquals("WO20251215001", rowText(form, R.id.order_number));
        assertEquals("680.00", rowText(form, R.id.order_price));
        assertEquals(3, photoTiles(form));
        typeRow(form, R.id.order_price, "720");
        tap(form, R.id.commit);
        waitFor("the order saved", form::isFinishing);
        assertEquals("修改成功", lastToast());
        // The edit changes the amount to 720 but keeps the customer and both photos.
        JsonObject order = server.find("insureWorkOrders", "id", "1");
        assertEquals(720, order.get("amountOrder").getAsDouble(), 0);
        assertEquals(1, order.get("customerId").getAsLong());
        assertEquals(2, order.get("orderImg").getAsString().split(",").length);
        returnTo(form, list);
        // Back on the list, the row reloads and shows the new price.
        waitForRow(list, R.id.list_recycleview, "¥720.00");
    }

    @Test
    public void i9_photoAddedFromDetailReplacesNoPhotoText() {
        // An empty orderImg makes the detail show the no-photo text.
        server.find("insureWorkOrders", "id", "1").addProperty("orderImg", "");
        ListAct list = orderList();
        tapText(list, "WO20251215001");
        DetailAct detail = (DetailAct) follow(list);
        waitFor("no photos", () -> shown(detail, R.id.pic_none));
        tap(detail, R.id.modify);
        AddAct form = (AddAct) follow(detail);
        tapPhotoTile(form, 0);
        choosePhoto(form, picture("front.jpg", 0xCC3333));
        waitFor("the photo", () -> photoTiles(form) == 2);
        tap(form, R.id.commit);
        waitFor("the order saved", form::isFinishing);
        returnTo(form, detail);
        // After one photo is saved, the detail reloads and shows the photo row instead of the none
        // text, with only the first view in use.
        waitFor("the photo row", () -> shown(detail, R.id.photo_layout));
        assertFalse(shown(detail, R.id.pic_none));
        assertFalse(shown(detail, R.id.detail_photo_2));
    }

    @Test
    public void i10_ordersByStatus() {
        ListAct list = orderList();
        // The first tab lists every status; the settled tab keeps WO20251213003 and drops
        // WO20251215001 and WO20251212004, and the cancelled tab shows WO20251212004 but not
        // WO20251213003.
        List<String> all = rows(list, R.id.list_recycleview);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("WO20251214002", "WO20251213003", "WO20251212004")));
        tapText(list, "已结算");
        waitFor("the settled orders", () -> !rows(list, R.id.list_recycleview).contains("WO20251215001"));
        assertTrue(rows(list, R.id.list_recycleview).contains("WO20251213003"));
        assertFalse(rows(list, R.id.list_recycleview).contains("WO20251212004"));
        tapText(list, "已取消");
        waitForRow(list, R.id.list_recycleview, "WO20251212004");
        assertFalse(rows(list, R.id.list_recycleview).contains("WO20251213003"));
    }

    @Test
    public void i11_detailAndPhotoViewer() {
        // four photos: the three views show the first three
        server.find("insureWorkOrders", "id", "1").addProperty("orderImg",
                "seed:wo-1-a.jpg,seed:wo-1-b.jpg,seed:wo-1-a.jpg,seed:wo-1-b.jpg");
        ListAct list = orderList();
        tapText(list, "WO20251215001");
        DetailAct detail = (DetailAct) follow(list);
        waitForRow(detail, R.id.detail_recyclerview, "680.00元");
        assertTrue(rows(detail, R.id.detail_recyclerview).containsAll(Arrays.asList("王磊", "13800000001", "粤A12345")));
        assertTrue(shown(detail, R.id.photo_layout));
        assertTrue(shown(detail, R.id.modify));
        // The photos load after the rows, so the test waits for the third view before tapping the
        // second.
        waitFor("the third photo", () -> ((ImageView) detail.findViewById(R.id.detail_photo_3)).getDrawable() != null);
        tap(detail, R.id.detail_photo_2);
        BasePhotoAct viewer = (BasePhotoAct) follow(detail);
        RollPagerView pager = viewer.findViewById(R.id.photo_rollPage);
        // The viewer gets all four URLs, not only the three shown, and opens at index 1 because
        // the second view was tapped.
        assertEquals(4, pager.getViewPager().getAdapter().getCount());
        assertEquals(1, pager.getViewPager().getCurrentItem());

        // a paid order without photos
        tap(detail, R.id.base_header_lbtn);
        returnTo(detail, list);
        tapText(list, "WO20251214002");
        DetailAct paid = (DetailAct) follow(list);
        waitForRow(paid, R.id.detail_recyclerview, "1280.00元");
        // A paid order shows the no-photo text and hides the modify button.
        assertTrue(shown(paid, R.id.pic_none));
        assertFalse(shown(paid, R.id.modify));
    }
}
