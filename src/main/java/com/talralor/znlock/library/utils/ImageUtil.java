/*
 * Rotates a bitmap and then crops it, with the crop box clamped to the rotated size.
 */
package com.talralor.znlock.library.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理
 */
public class ImageUtil {
    /**
     * 先旋转 degree 度，再裁出 (left, top, width, height) 区域
     */
    public static Bitmap clipImage(Bitmap src, int degree, int left, int top, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree rotation swaps the dimensions, so the crop coordinates refer to the
        // rotated image.
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // Clamps the box inside the rotated bitmap so createBitmap never goes out of bounds: left
        // and top end in [0, size-1], width and height in [1, remaining]. For example, a 100-wide
        // image with left=90 and width=30 gives width 10.
        left = Math.max(0, Math.min(left, rotated.getWidth() - 1));
        top = Math.max(0, Math.min(top, rotated.getHeight() - 1));
        width = Math.max(1, Math.min(width, rotated.getWidth() - left));
        height = Math.max(1, Math.min(height, rotated.getHeight() - top));
        return Bitmap.createBitmap(rotated, left, top, width, height);
    }
}
