/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.compress;

/** Compression limits: longest side at most maxPixel pixels, JPEG file at most maxSize bytes. */
public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    public int getMaxSize() { return maxSize; }

    public int getMaxPixel() { return maxPixel; }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() { return config; }
    }
}
