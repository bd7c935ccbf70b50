/* Stand-in for the labels (tag list) view library (not served by any registry): a small working
 * replacement with only the members this app calls. Single choice: tapping a label selects it. */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's LabelsView, which wraps labels onto further rows and styles them from its
 * XML attributes, this stub puts every label in one horizontal row that never wraps, with fixed
 * padding and colours.
 */
public class LabelsView extends LinearLayout {

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<TextView> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLabels(List<String> texts) {
        removeAllViews();
        labels.clear();
        selected.clear();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(texts.get(i));
            label.setPadding(24, 12, 24, 12);
            label.setOnClickListener(v -> select(position));
            labels.add(label);
            addView(label);
            paint(i);
        }
    }

    /** Selects the labels at these positions (without telling the listener). */
    public void setSelects(int... positions) {
        selected.clear();
        for (int p : positions) {
            if (p >= 0 && p < labels.size()) selected.add(p);
        }
        for (int i = 0; i < labels.size(); i++) paint(i);
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selected);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (selected.contains(position)) return;
        Integer previous = selected.isEmpty() ? null : selected.get(0);
        selected.clear();
        selected.add(position);
        if (previous != null) {
            paint(previous);
            if (listener != null) listener.onLabelSelectChange(labels.get(previous), labels.get(previous).getText(), false, previous);
        }
        paint(position);
        if (listener != null) listener.onLabelSelectChange(labels.get(position), labels.get(position).getText(), true, position);
    }

    private void paint(int position) {
        boolean on = selected.contains(position);
        labels.get(position).setSelected(on);
        labels.get(position).setBackgroundColor(on ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
        labels.get(position).setTextColor(on ? Color.WHITE : Color.parseColor("#333333"));
    }
}
