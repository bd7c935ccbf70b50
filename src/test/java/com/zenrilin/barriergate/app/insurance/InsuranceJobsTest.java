/*
 * Drives the insurance screens end to end against a seeded test server: choosing a store, finding
 * a customer by phone or sending a registration SMS, creating and modifying payment orders,
 * filtering and paging the order list, and opening an order's detail. Each test reaches its screen
 * through chained helpers. chooseStore opens the main-screen tile, storeSearch taps a store,
 * newOrderFor searches a phone and taps the customer, and orderList opens the header list icon.
 * Each follow returns the screen the previous one started, so every step casts to the screen class
 * it expects. The tests check both the visible rows and the records the server stored.
 */
package com.zenrilin.barriergate.app.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.insurance.act.AddAct;
import com.zenrilin.barriergate.app.insurance.act.ChooseStoreAct;
import com.zenrilin.barriergate.app.insurance.act.DetailAct;
import com.zenrilin.barriergate.app.insurance.act.ListAct;
import com.zenrilin.barriergate.app.insurance.act.SearchAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Insurance jobs I1-I6. */
public class InsuranceJobsTest extends InsureTestBase {

    /**
     * Returns the store screen only once a known store row is present, because the list fills
     * after the screen opens and any tapText on it before then would find no row.
     */
    private ChooseStoreAct chooseStore() {
        ChooseStoreAct stores = (ChooseStoreAct) openTile("保费评估");
        waitForRow(stores, R.id.recyclerview, "城北店");
        return stores;
    }

    /**
     * Tapping a store must start the customer search screen, or the cast of the followed screen
     * fails.
     */
    private SearchAct storeSearch(String store) {
        ChooseStoreAct stores = chooseStore();
        tapText(stores, store);
        return (SearchAct) follow(stores);
    }

    /** Finds the customer by phone and opens the new order form for them. */
    private AddAct newOrderFor(String phone, String name) {
        // Every order goes through the same store, so the form's store row and the saved
        // serviceNetworkId of 5 are that store's, as i3 asserts.
        SearchAct search = storeSearch("城东店");
        type(search, R.id.phone, phone);
        tap(search, R.id.search);
        // The customer row appears only after the server answers the search, and tapping it opens
        // the order form.
        waitForRow(search, R.id.recycleview, name);
        tapText(search, name);
        return (AddAct) follow(search);
    }

    /** The order records (header list icon of the store screen). */
    private ListAct orderList() {
        ChooseStoreAct stores = chooseStore();
        tap(stores, R.id.base_header_rbtn_img);
        // Opening the list from the store screen's header icon starts the order list screen.
        ListAct list = (ListAct) follow(stores);
        // Waiting for a seeded plate means the first page has loaded before any test reads the
        // rows.
        waitForRow(list, R.id.list_recycleview, "粤A12345");
        return list;
    }

    /**
     * Commits and then confirms the dialog. Local checks such as a missing name or a bad plate
     * refuse before any dialog, which is why i3 taps commit directly for those.
     */
    private void submit(AddAct form) {
        tap(form, R.id.commit);
        tapText(form, "确定");
    }

    private void confirm(AddAct form) {
        submit(form);
        // The form finishes only when the server accepts the order. A refused save, such as the
        // zero amount in i3, leaves the form open, so that case uses submit and not confirm.
        waitFor("the order saved", form::isFinishing);
    }

    @Test
    public void i1_pickStore() {
        ChooseStoreAct stores = chooseStore();
        // the stores the user orders for most come first
        assertEquals(Arrays.asList("城东店", "城西店", "城北店"), rows(stores, R.id.recyclerview));
        // Typing filters the list after a delay, so the test waits until exactly one row is left
        // instead of asserting at once.
        type(stores, R.id.search_et, "西");
        waitFor("the search", () -> rows(stores, R.id.recyclerview).equals(Arrays.asList("城西店")));
        tapText(stores, "城西店");
        SearchAct search = (SearchAct) follow(stores);
        // The search screen names the chosen store, which shows the choice was passed on.
        assertEquals("所选店铺：城西店", text(search, R.id.store_name));
    }

    @Test
    public void i2_findCustomerOrSendRegisterSms() {
        SearchAct search = storeSearch("城东店");
        type(search, R.id.phone, "13900000009");
        tap(search, R.id.search);
        // An unregistered number shows the prompt layout instead of result rows.
        waitFor("the not-registered prompt", () -> shown(search, R.id.none_layout));
        assertEquals("该手机号还未注册，", text(search, R.id.none_tv));
        tap(search, R.id.sms_tv);
        waitFor("the message sent", () -> "短信已成功发送，请稍后查询".equals(text(search, R.id.none_tv)));
        // After sending, the SMS link hides, so it cannot be sent twice from the same prompt.
        assertFalse(shown(search, R.id.sms_tv));
        // The server keeps the SMS with the chosen store's id, and its content opens with that
        // store's name in brackets.
        JsonObject sms = server.find("insureSms", "mobile", "13900000009");
        assertEquals(5, sms.get("serviceNetworkId").getAsLong());
        assertTrue(sms.get("content").getAsString().startsWith("【城东店】"));

        type(search, R.id.phone, "13800000001");
        tap(search, R.id.search);
        // A registered number yields the customer's telephone row, followed by the name and the
        // store's service-account row.
        waitForRow(search, R.id.recycleview, "TEL:13800000001");
        assertTrue(rows(search, R.id.recycleview).containsAll(Arrays.asList("王磊", "推送公众号：城东店服务号")));
    }

    @Test
    public void i2_phoneIsCheckedFirstAndOtherStoresCustomersAreNotFound() {
        SearchAct search = storeSearch("城东店");
        // With the phone field empty, the tap is refused before any request.
        tap(search, R.id.search);
        waitFor("the empty-phone warning", () -> "请输入手机号码".equals(lastToast()));
        // A seven-digit number fails the format check on the SMS link, and since no SMS is stored
        // the check runs before the request.
        type(search, R.id.phone, "1380000");
        tap(search, R.id.sms_tv);
        waitFor("the format warning", () -> "该手机号码格式不正确".equals(lastToast()));
        assertTrue(server.table("insureSms").isEmpty());
        // registered with 城西店's account only: not a customer of 城东店 (state 321)
        type(search, R.id.phone, "13800000003");
        tap(search, R.id.search);
        waitFor("the not-registered prompt", () -> shown(search, R.id.none_layout));
    }

    @Test
    public void i3_createPaymentOrder() {
        AddAct form = newOrderFor("13800000001", "王磊");
        assertEquals("城东店", rowText(form, R.id.order_store));
        assertEquals("王磊", rowText(form, R.id.order_name));
        // The plate is typed with a lower-case letter and looked up below in upper case, so the
        // save path stores it upper-cased.
        typeRow(form, R.id.order_plate, "粤a88888");
        // Typed as 1500.5, the amount is saved as the double 1500.5 and shown in the list as
        // ¥1500.50, with two decimals.
        typeRow(form, R.id.order_price, "1500.5");
        type(form, R.id.order_other, "商业险续保");
        confirm(form);
        assertEquals("保存成功", lastToast());

        JsonObject order = server.find("insureOrders", "plateNumber", "粤A88888");
        assertEquals(1500.5, order.get("payAmount").getAsDouble(), 0);
        // A new order is saved with status 1, and the same status groups the unpaid orders in i5.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("customerId").getAsLong());
        assertEquals("13800000001", order.get("customerMobile").getAsString());
        assertEquals(5, order.get("serviceNetworkId").getAsLong());
        // The openId is taken from the customer found by the search, not from anything typed on
        // the form.
        assertEquals("oWx-wanglei", order.get("openId").getAsString());
        assertEquals("商业险续保", order.get("descContent").getAsString());
        // A saved new order goes on to the order list screen, where the new plate and amount
        // appear.
        ListAct list = (ListAct) follow(form);
        waitForRow(list, R.id.list_recycleview, "粤A88888");
        assertTrue(rows(list, R.id.list_recycleview).contains("¥1500.50"));
    }

    @Test
    public void i3_formMistakesAreRefused() {
        AddAct form = newOrderFor("13800000002", "小美");
        // 小美 has no real name: the policyholder must be typed
        assertEquals("", rowText(form, R.id.order_name));
        tap(form, R.id.commit);
        waitFor("the name warning", () -> "请输入投保人姓名!".equals(lastToast()));
        typeRow(form, R.id.order_name, "李美");
        // A plate without the leading province character is refused locally, before the amount is
        // checked.
        typeRow(form, R.id.order_plate, "A12345");
        pause();
        tap(form, R.id.commit);
        waitFor("the plate warning", () -> "请输入正确的车牌号!".equals(lastToast()));
        typeRow(form, R.id.order_plate, "粤B67890");
        pause();
        tap(form, R.id.commit);
        waitFor("the amount warning", () -> "请输入订单金额!".equals(lastToast()));
        // the stand-in refuses a zero amount; the form stays open
        typeRow(form, R.id.order_price, "0");
        pause();
        submit(form);
        waitFor("the refusal", () -> "支付金额须大于0".equals(lastToast()));
        assertFalse(form.isFinishing());
        // Four records remain, the number the test expects when the refused order was not stored.
        assertEquals(4, server.table("insureOrders").size());
    }

    @Test
    public void i4_modifyUnpaidOrder() {
        ListAct list = orderList();
        // Only an unpaid row has the right-hand modify button, and it opens the form filled from
        // that order.
        tapInRow(list, R.id.list_recycleview, "粤A12345", R.id.order_btn_right);
        AddAct form = (AddAct) follow(list);
        // The stored amount is shown with two decimals, and the free-text note fills the other
        // field.
        assertEquals("3200.50", rowText(form, R.id.order_price));
        assertEquals("交强险+商业险", text(form, R.id.order_other));
        typeRow(form, R.id.order_price, "3300");
        confirm(form);
        assertEquals("修改成功", lastToast());
        JsonObject order = server.find("insureOrders", "id", "1");
        assertEquals(3300, order.get("payAmount").getAsDouble(), 0);
        // Besides the new amount, the modify request stores the modifying user's id, here 1.
        assertEquals(1, order.get("upateUserId").getAsLong());
        // Back on the list, the rows reload and show the new amount as ¥3300.00.
        returnTo(form, list);
        waitForRow(list, R.id.list_recycleview, "¥3300.00");
    }

    @Test
    public void i5_ordersByStatus() {
        ListAct list = orderList();
        List<String> all = rows(list, R.id.list_recycleview);
        // Each row shows the name and phone together, so the three seeded orders are found by that
        // combined text.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("王磊 13800000001", "李美 13800000002", "赵强 13800000003")));
        // only the signed-in user's orders
        assertFalse(all.contains("¥1999.00"));
        // The status tabs reload the list. The cancelled tab drops the unpaid order and keeps the
        // cancelled one.
        tapText(list, "已取消");
        waitFor("the cancelled orders", () -> !rows(list, R.id.list_recycleview).contains("王磊 13800000001"));
        assertTrue(rows(list, R.id.list_recycleview).contains("赵强 13800000003"));
        tapText(list, "待支付");
        waitForRow(list, R.id.list_recycleview, "王磊 13800000001");
        assertFalse(rows(list, R.id.list_recycleview).contains("赵强 13800000003"));
        // Unpaid rows carry the modify-order button text, which the cancelled rows lack.
        assertTrue(rows(list, R.id.list_recycleview).contains("修改订单"));
    }

    @Test
    public void i5_pagesOfTenLoadAsTheListScrolls() {
        // Adds eleven copies of seeded order 2 with plates 粤D10010 to 粤D10020 and timestamps
        // falling by one. With the user's three seeded orders that makes 14, which loads as a page
        // of 10 followed by a page of 4.
        for (int i = 0; i < 11; i++) {
            JsonObject order = server.find("insureOrders", "id", "2").deepCopy();
            // Without its id the copy is stored as a new record, not as a second record with the
            // same id.
            order.remove("id");
            order.addProperty("plateNumber", "粤D100" + (10 + i));
            order.addProperty("createTime", 1765000000000L - i);
            server.insert("insureOrders", order);
        }
        ListAct list = orderList();
        RecyclerView rows = list.findViewById(R.id.list_recycleview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals(10, adapter.getData().size());
        // Scrolling to the last loaded row triggers the next page, and the data grows from 10 to
        // 14.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("the second page", () -> adapter.getData().size() == 14);
        // The second page lengthens the list, so the test scrolls again to reach the copy with the
        // oldest timestamp, 粤D10020.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitForRow(list, R.id.list_recycleview, "粤D10020");
    }

    @Test
    public void i6_orderDetailAndModifyFromIt() {
        ListAct list = orderList();
        // The cancelled order's detail shows its store, plate, amount and reason, but no modify
        // button.
        tapText(list, "赵强 13800000003");
        DetailAct cancelled = (DetailAct) follow(list);
        waitForRow(cancelled, R.id.detail_recyclerview, "客户改为线下支付");
        assertTrue(rows(cancelled, R.id.detail_recyclerview).containsAll(Arrays.asList("城西店", "粤C24680", "2800.00元")));
        assertFalse(shown(cancelled, R.id.modify));
        // The header's left button closes the detail and returns to the list.
        tap(cancelled, R.id.base_header_lbtn);
        returnTo(cancelled, list);

        tapText(list, "王磊 13800000001");
        DetailAct detail = (DetailAct) follow(list);
        waitForRow(detail, R.id.detail_recyclerview, "3200.50元");
        assertEquals("交强险+商业险", text(detail, R.id.other));
        // From an unpaid order's detail, modify opens the same form as the list's modify button.
        tap(detail, R.id.modify);
        AddAct form = (AddAct) follow(detail);
        typeRow(form, R.id.order_plate, "粤A54321");
        confirm(form);
        // Back from the saved form, the detail reloads and shows the changed plate.
        returnTo(form, detail);
        waitForRow(detail, R.id.detail_recyclerview, "粤A54321");
        // back from a modified order: the list reloads
        tap(detail, R.id.base_header_lbtn);
        returnTo(detail, list);
        waitForRow(list, R.id.list_recycleview, "粤A54321");
    }
}
