/* Stand-in for the com.scwang.smartrefresh pull-to-refresh library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout that refreshes its content when pulled down or when autoRefresh is called. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh (shows the header, calls the listener); false if one is already running. */
    boolean autoRefresh();

    /** Ends the running refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Colour resources; the first one becomes the header's background colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
