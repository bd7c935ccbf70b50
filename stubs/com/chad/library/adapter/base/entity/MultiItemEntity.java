/* Stand-in for the com.chad.library list-adapter library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.chad.library.adapter.base.entity;

/** An item of a multi-layout list: its type picks the row layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
