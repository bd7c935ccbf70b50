/*
 * Connects GoodsShareActivity to its layout. The two-argument constructor looks up each view the
 * activity uses in the given root, casts it to its declared type and stores it in the matching
 * field, and it fails if one is missing. The three share layouts also get a debouncing click
 * listener that passes the clicked view to onViewClicked, which tells them apart by id. The
 * view2131296760, view2131296753 and view2131296759 fields keep those three views so that unbind
 * can detach their listeners. unbind clears every field and may run only once.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class GoodsShareActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private GoodsShareActivity target;

    private View view2131296760;
    private View view2131296753;
    private View view2131296759;

    @UiThread
    public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
        this.target = target;

        View view;
        target.tvNameOfShop = Utils.findRequiredViewAsType(source, R.id.tv_name_of_shop, "field 'tvNameOfShop'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPoint = Utils.findRequiredViewAsType(source, R.id.tv_goods_point, "field 'tvGoodsPoint'", TextView.class);
        // Looked up once as a plain View, then cast for the field and given the click listener, so
        // the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.linear_weixin, "field 'linearWeixin' and method 'onViewClicked'");
        target.linearWeixin = Utils.castView(view, R.id.linear_weixin, "field 'linearWeixin'", LinearLayout.class);
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so that onViewClicked can switch on its id; all
                // three listeners call the same method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_pengyouquan, "field 'linearPengyouquan' and method 'onViewClicked'");
        target.linearPengyouquan = Utils.castView(view, R.id.linear_pengyouquan, "field 'linearPengyouquan'", LinearLayout.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tupian, "field 'linearTupian' and method 'onViewClicked'");
        target.linearTupian = Utils.castView(view, R.id.linear_tupian, "field 'linearTupian'", LinearLayout.class);
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are plain lookups with no click handling.
        target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
        target.linearScreenshot = Utils.findRequiredViewAsType(source, R.id.linear_screenshot, "field 'linearScreenshot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsShareActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameOfShop = null;
        target.ivQrCode = null;
        target.tvPrice = null;
        target.tvGoodsName = null;
        target.tvGoodsPoint = null;
        target.linearWeixin = null;
        target.linearPengyouquan = null;
        target.linearTupian = null;
        target.tvPriceText = null;
        target.linearScreenshot = null;

        // Listeners are removed before the fields are cleared, since after that the views can no
        // longer be reached from here.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
    }
}
