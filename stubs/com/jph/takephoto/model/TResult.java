/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.model;

/** The outcome of one take/pick: the photo (null when it failed before a photo existed). */
public class TResult {
    private TImage image;

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.image = image;
        return result;
    }

    public TImage getImage() { return image; }

    public void setImage(TImage image) { this.image = image; }
}
