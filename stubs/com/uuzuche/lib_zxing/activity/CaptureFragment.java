/* Stand-in for the com.uuzuche.lib_zxing QR-scanner library (not served by any registry): the capture
   fragment. The camera is a device, so it shows a plain view; scans are handed in through public methods. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Scanner screen without a camera. A test or driver "scans" by calling {@link #scanImageFile}
 * (decoded for real with zxing) or {@link #scanText} (an already decoded text); either ends in the
 * {@link CodeUtils.AnalyzeCallback} set with {@link #setAnalyzeCallback}.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public CaptureFragment() {
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(inflater.getContext());
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText("Camera preview unavailable");
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Entry point: decode the image file at {@code imagePath} and report to the callback. */
    public void scanImageFile(String imagePath) {
        CodeUtils.analyzeBitmap(imagePath, analyzeCallback);
    }

    /**
     * Entry point: deliver an already decoded text. A null or empty text counts as a failed scan.
     * The success callback gets a small blank bitmap, as no camera frame exists.
     */
    public void scanText(String text) {
        if (analyzeCallback == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), text);
        }
    }
}
