/* Stand-in for the jsc.kit.wheel wheel-picker library (not served by any registry): a wheel view built
   on a single-choice ListView, with only the members this app uses. */
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds a list of items and one selected index. Tapping a row selects it; every selection, by tap
 * or by {@link #setSelectedIndex}, is reported to the {@link OnSelectedListener}.
 */
public class WheelView extends ListView {

    /** Told the selected index each time a selection is made. */
    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    private DateItem[] items = new DateItem[0];
    private int selectedIndex = 0;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private OnSelectedListener onSelectedListener;
    private final ItemAdapter adapter = new ItemAdapter();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position, true);
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setItems(DateItem[] items) {
        this.items = items == null ? new DateItem[0] : items;
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.length - 1));
        adapter.notifyDataSetChanged();
        if (this.items.length > 0) {
            setItemChecked(selectedIndex, true);
        } else {
            clearChoices();
        }
    }

    /** Selects {@code index} (clamped to the items) and reports it to the listener. */
    public void setSelectedIndex(int index, boolean smoothScroll) {
        if (items.length == 0) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.length - 1));
        setItemChecked(selectedIndex, true);
        adapter.notifyDataSetChanged();
        // Jump straight to the row (no animation), so a selection never leaves the wheel "scrolling".
        setSelection(selectedIndex);
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(getContext(), selectedIndex);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /** True while the list is being flung or dragged. */
    public boolean isScrolling() {
        return scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(0, pad, 0, pad);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            boolean selected = position == selectedIndex;
            textView.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            textView.setText(items[position].getShowText());
            return textView;
        }
    }
}
