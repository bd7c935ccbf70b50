/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   the single-choice list, with only the members this app calls. */
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

/** A single-choice list: tapping a row checks it and reports the row's item to the listener. */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> adapter;
    private OnFilterItemClickListener<T> onItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setDivider(new ColorDrawable(Color.parseColor("#E6E6E6")));
        setDividerHeight(1);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** Replaces the rows; the row at {@code checkedPosition} is checked when it exists. */
    public void setList(List<T> list, int checkedPosition) {
        clearChoices();
        if (adapter != null) {
            adapter.setList(list);
        }
        if (list != null && checkedPosition >= 0 && checkedPosition < list.size()) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapter.getItem(position), position);
        }
    }
}
