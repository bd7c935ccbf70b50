/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   the "filter chosen" callback, as this app declares and calls it. */
package com.baiiu.filter.interfaces;

/** Told when a filter choice is made in a drop-down menu. */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue, String storeId, boolean isChange);
}
