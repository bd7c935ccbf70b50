/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   a text list adapter, with only the members this app uses. */
package com.baiiu.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/** Shows each item of its list as a checkable text row with the text from {@link #provideText}. */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list = new ArrayList<>();

    public SimpleTextAdapter(List<T> list, Context context) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public abstract String provideText(T t);

    /** Hook to style each row when it is created. */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    /** Replaces the items and redraws. */
    public void setList(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView textView;
        if (convertView instanceof FilterCheckedTextView) {
            textView = (FilterCheckedTextView) convertView;
        } else {
            textView = new FilterCheckedTextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(textView);
        }
        textView.setText(provideText(list.get(position)));
        return textView;
    }
}
