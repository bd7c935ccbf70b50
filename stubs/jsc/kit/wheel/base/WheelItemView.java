/* Stand-in for the jsc.kit.wheel wheel-picker library (not served by any registry): the container
   around one wheel, with only the members this app calls. */
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Frames one {@link WheelView} and forwards item, selection and listener calls to it. */
public class WheelItemView extends FrameLayout {

    private final WheelView wheelView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        int height = Math.round(200 * context.getResources().getDisplayMetrics().density);
        addView(wheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setItems(DateItem[] items) {
        wheelView.setItems(items);
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }

    public void setSelectedIndex(int index, boolean smoothScroll) {
        wheelView.setSelectedIndex(index, smoothScroll);
    }

    public void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener) {
        wheelView.setOnSelectedListener(onSelectedListener);
    }

    /** Shifts the wheel horizontally by {@code totalOffsetX} px. */
    public void setTotalOffsetX(int totalOffsetX) {
        wheelView.setTranslationX(totalOffsetX);
    }

    public boolean isScrolling() {
        return wheelView.isScrolling();
    }
}
