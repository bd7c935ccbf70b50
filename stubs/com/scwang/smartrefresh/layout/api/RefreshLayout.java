/* Stand-in for the com.scwang.smartrefresh pull-to-refresh library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/** A layout that refreshes its content when pulled down. */
public interface RefreshLayout {
    /** Colour resources; the first one becomes the header's background colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
