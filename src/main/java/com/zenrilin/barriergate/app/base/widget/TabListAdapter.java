/*
 * Binds each Tab into the list tab item layout, showing its title and marking the selected tab
 * with the highlight colour and a visible underline view.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.zenrilin.barriergate.app.R;

import java.util.List;

public class TabListAdapter extends BaseRcAdapter<Tab, BaseViewHolder> {


    public TabListAdapter(@Nullable List<Tab> data, int type, Context mContext) {
        super(R.layout.item_list_tab, data,type);
        // The context is stored in the inherited field because convert reads colours through it,
        // so it must not be null.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab item) {
        helper.setText(R.id.item_name, item.title);
        if (item.isSelected) {
            helper.setTextColor(R.id.item_name, mContext.getResources().getColor(R.color.color_fe691f));
            helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.item_name, mContext.getResources().getColor(R.color.color_666666));
            // INVISIBLE keeps the underline's space, so selected and unselected rows keep the same
            // height.
            helper.getView(R.id.item_line).setVisibility(View.INVISIBLE);
        }
    }
}
