/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   the menu adapter contract, with only the members this app implements. */
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/** Supplies the tabs and drop-down panels of a {@link com.baiiu.filter.DropDownMenu}. */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /** Space (px) left below the drop-down panel at {@code position}. */
    int getBottomMargin(int position);

    /** The drop-down panel for {@code position}; {@code parentContainer} is the panel container. */
    View getView(int position, FrameLayout parentContainer);
}
