/* Stand-in for the com.scwang.smartrefresh pull-to-refresh library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while pulling and refreshing. */
public interface RefreshHeader {
    /** The header's view; by default the implementing object itself when it is a View. */
    default View getView() {
        return this instanceof View ? (View) this : null;
    }
}
