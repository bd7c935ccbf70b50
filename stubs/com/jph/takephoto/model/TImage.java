/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.model;

import java.io.Serializable;

/** One picked/taken photo: the file it was saved to and the (possibly processed) file to use. */
public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;

    /** A photo at a local file path; its compress path starts as the same file (no compression done). */
    public static TImage of(String path) {
        TImage image = new TImage();
        image.originalPath = path;
        image.compressPath = path;
        return image;
    }

    public String getOriginalPath() { return originalPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
