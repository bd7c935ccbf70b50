/*
 * Runs the shop goods screens with native graphics so the share card is really drawn: listing and
 * searching goods, listing the user's recommended orders, and building, sharing and saving a goods
 * card with its QR code. goods() opens the tile and waits for a known row, so each test starts
 * from a loaded list. Saving is checked by comparing the image folder's files before and after the
 * tap, so files left by earlier runs do not upset the count. field() reads a private member of the
 * share screen by reflection to tell when its image has loaded.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.talralor.znlock.library.constant.LibraryConstants;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.insurance.InsureTestBase;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.GoodsShareActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.MyRecommendedOrderListActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.ShoppingMallGoodsListActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Mall jobs I12-I14 (real pixels: the share card is drawn, saved and decoded). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallJobsTest extends InsureTestBase {

    private ShoppingMallGoodsListActivity goods() {
        ShoppingMallGoodsListActivity goods = (ShoppingMallGoodsListActivity) openTile("商品商城");
        // Waits for one particular row so that both the search test and the share tests see a list
        // that has finished loading.
        waitForRow(goods, R.id.shopping_mall_goods_recycleview, "空调滤芯更换");
        return goods;
    }

    @Test
    public void i12_browseAndSearchGoods() {
        ShoppingMallGoodsListActivity goods = goods();
        List<String> all = rows(goods, R.id.shopping_mall_goods_recycleview);
        // rows flattens every row's texts into one list, so names and prices sit side by side;
        // containsAll ignores their order.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("全车精洗套餐", "￥199.00", "免费安全检测", "免费", "￥88.00")));
        tap(goods, R.id.base_header_rbtn_img2);
        assertTrue(shown(goods, R.id.base_fragment_searchView));
        type(goods, R.id.base_search_et, "滤芯");
        tap(goods, R.id.base_search_btn);
        // The list is refilled after the search, so the wait watches for an unmatched item to
        // vanish before the exact comparison.
        waitFor("the search", () -> !rows(goods, R.id.shopping_mall_goods_recycleview).contains("全车精洗套餐"));
        assertEquals(Arrays.asList("空调滤芯更换", "￥88.00"), rows(goods, R.id.shopping_mall_goods_recycleview));
    }

    @Test
    public void i13_myRecommendedOrders() {
        ShoppingMallGoodsListActivity goods = goods();
        tap(goods, R.id.base_header_rbtn_img);
        MyRecommendedOrderListActivity orders = (MyRecommendedOrderListActivity) follow(goods);
        waitFor("the count", () -> "共推荐下单数量：2".equals(text(orders, R.id.tv_count)));
        // newest first; the other user's recommendation is not listed
        assertEquals(Arrays.asList("免费安全检测", "免费", "暂无昵称", "待使用", "手机号：13800000002", "2025-12-16 09:05:00",
                "全车精洗套餐", "￥199.00", "王磊", "已支付", "手机号：13800000001", "2025-12-15 10:20:00"),
                rows(orders, R.id.my_recommended_order_recycleview));
    }

    @Test
    public void i14_shareGoodsCard() throws Exception {
        ShoppingMallGoodsListActivity goods = goods();
        tapText(goods, "全车精洗套餐");
        GoodsShareActivity share = (GoodsShareActivity) follow(goods);
        waitFor("the card", () -> "全车精洗套餐".equals(text(share, R.id.tv_goods_name)));
        assertEquals("城东店", text(share, R.id.tv_name_of_shop));
        assertEquals("内外精洗 打蜡养护", text(share, R.id.tv_goods_point));
        assertEquals("商品售价：¥", text(share, R.id.tv_price_text));
        assertEquals("199.00", text(share, R.id.tv_price));
        // the goods image comes from the stand-in's file store
        waitFor("the goods image", () -> field(share, "mainImg") != null);
        assertQrCode(share.findViewById(R.id.iv_qr_code), "pages/mall/mall_detail?scene=101_5_1");

        // WeChat chat and moments go to the WeChat SDK, whose answer here is that WeChat is not installed
        tap(share, R.id.linear_weixin);
        assertEquals("您还未安装微信客户端", lastToast());
        // Counting toasts shows the moments button raised a new toast rather than lastToast still
        // returning the chat button's one.
        int toasts = ShadowToast.shownToastCount();
        tap(share, R.id.linear_pengyouquan);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("您还未安装微信客户端", lastToast());

        // save the card as a picture
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<File> before = savedImages();
        tap(share, R.id.linear_tupian);
        assertEquals("保存成功", lastToast());
        List<File> saved = savedImages();
        // Removing the earlier files leaves only what this tap wrote, which must be exactly one
        // picture.
        saved.removeAll(before);
        assertEquals(1, saved.size());
        BufferedImage card = ImageIO.read(saved.get(0));
        assertNotNull(card);
        // The saved width matches linear_screenshot, so the picture is that view drawn, not the
        // whole screen.
        assertEquals(share.findViewById(R.id.linear_screenshot).getWidth(), card.getWidth());
    }

    @Test
    public void i14_freeGoodsAndNoStorage() {
        ShoppingMallGoodsListActivity goods = goods();
        tapText(goods, "免费安全检测");
        GoodsShareActivity share = (GoodsShareActivity) follow(goods);
        waitFor("the card", () -> "免费".equals(text(share, R.id.tv_price)));
        // For free goods the price label drops its currency sign and the price reads 免费.
        assertEquals("商品售价：", text(share, R.id.tv_price_text));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        List<File> before = savedImages();
        tap(share, R.id.linear_tupian);
        // With storage removed the save is refused with a toast and the folder's files stay the
        // same.
        assertEquals("请至权限中心打开应用权限", lastToast());
        assertEquals(before, savedImages());
    }

    /**
     * listFiles returns null when the folder does not exist; a mutable ArrayList is returned
     * either way so callers can call removeAll on it.
     */
    private static List<File> savedImages() {
        File[] files = new File(LibraryConstants.SAVE_IMAGE_FOLDER).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses; reflection
     * failures are rethrown unchecked so the call can sit inside a waitFor lambda.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
