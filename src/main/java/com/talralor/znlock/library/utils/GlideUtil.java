/*
 * Thin wrappers over Glide that load a model into an ImageView. They share request options built
 * from one placeholder argument and add circle or rounded-corner transforms.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载。placeholder 为 0 时不设占位图；为 1 时不设占位图且不缓存（服务端生成的二维码）
 */
public class GlideUtil {

    /**
     * The placeholder argument has several meanings. 0 means no placeholder. 1 means no
     * placeholder and no memory or disk cache, so a regenerated image is always fetched again. Any
     * other value is used as the drawable resource for both the placeholder and the error image.
     */
    private static RequestOptions options(int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder == 1) {
            return options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    public static void showImage(Context context, int placeholder, Object model, ImageView imageView) {
        // model can be any source Glide accepts, such as a URL string, File, Uri or resource id.
        Glide.with(context).load(model).apply(options(placeholder)).into(imageView);
    }

    public static void showCircleImage(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options(placeholder).circleCrop()).into(imageView);
    }

    public static void showRoundImage(Context context, int placeholder, String url, ImageView imageView) {
        // The default corner radius is 10 dp.
        showRoundImage(context, placeholder, url, imageView, 10);
    }

    /**
     * CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
     * radius is given in dp and converted to pixels.
     */
    public static void showRoundImage(Context context, int placeholder, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .apply(options(placeholder).transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2px(context, radius))))
                .into(imageView);
    }
}
