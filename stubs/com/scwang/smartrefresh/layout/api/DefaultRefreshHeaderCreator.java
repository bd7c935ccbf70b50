/* Stand-in for the com.scwang.smartrefresh pull-to-refresh library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout created after it is installed. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
