/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   the item-click callback of the filter list views. */
package com.baiiu.filter.interfaces;

/** Told which item of a filter list was tapped, and its position. */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item, int position);
}
