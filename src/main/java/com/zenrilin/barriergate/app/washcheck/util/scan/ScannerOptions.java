/*
 * Immutable display settings for the camera viewfinder, created only through the nested Builder.
 * The Builder starts from an empty tip, 13 sp text and a 0 top margin, and build copies its
 * current values into a new instance.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

/**
 * 拍照取景框的显示参数：框下方的提示文字、文字大小（sp）及取景框距顶部的距离（dp，0 为居中）
 */
public final class ScannerOptions {

    private String tipText;
    private int tipTextSize;
    private int frameTopMargin;

    private ScannerOptions(Builder builder) {
        this.tipText = builder.tipText;
        this.tipTextSize = builder.tipTextSize;
        this.frameTopMargin = builder.frameTopMargin;
    }

    public String getTipText() {
        return tipText;
    }

    public int getTipTextSize() {
        return tipTextSize;
    }

    public int getFrameTopMargin() {
        return frameTopMargin;
    }

    /**
     * Each setter returns the builder so calls can be chained. Every build call produces a
     * separate instance holding the builder's values at that moment.
     */
    public static final class Builder {
        private String tipText = "";
        private int tipTextSize = 13;
        private int frameTopMargin = 0;

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public Builder setTipTextSize(int tipTextSize) {
            this.tipTextSize = tipTextSize;
            return this;
        }

        public ScannerOptions build() {
            return new ScannerOptions(this);
        }
    }
}
