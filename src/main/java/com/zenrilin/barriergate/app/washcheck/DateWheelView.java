package com.zenrilin.barriergate.app.washcheck;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.base.DateItem;
import jsc.kit.wheel.base.WheelItemView;
import jsc.kit.wheel.base.WheelView;

/**
 * Year, month and day wheels under a title bar with cancel and OK. Setters need the Context-only
 * constructor, then setDateArea, then updateSelectedDate, which positions the wheels and attaches
 * the selection listeners.
 */
public class DateWheelView extends LinearLayout {

    private final String TAG = "DateTimeWheelDialog";

    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    private final int MIN_DAY = 1;

    /* UI */
    private WheelItemView yearWheelItemView, monthWheelItemView, dayWheelItemView;
    private TextView tvTitle, tvOK;
    private RelativeLayout tvCancel;


    private CharSequence clickTipsWhenIsScrolling = "Scrolling, wait a minute.";    // Tips when user click OK, but scroll is not idle

    /* Date and time */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance(),
            selectedCalendar = Calendar.getInstance();

    private OnClickCallBack cancelCallBack = null;
    private OnClickCallBack okCallBack = null;

    /* Status */
    private boolean isViewInitialized = false;
    private boolean keepLastSelected = false;  // Keep last selected item position when start or end is updated. (If the date has selected before, don't reset it to 0.)

    public static final int SHOW_YEAR = 0;
    public static final int SHOW_YEAR_MONTH = 1;
    public static final int SHOW_YEAR_MONTH_DAY = 2;
    @IntDef({SHOW_YEAR, SHOW_YEAR_MONTH, SHOW_YEAR_MONTH_DAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowConfig {}

    private int showConfig = SHOW_YEAR_MONTH_DAY;

    private DateItem[] yearItems;
    private DateItem[] monthItems;
    private DateItem[] dayItems;
    private OnDateChangeListener onDateChangeListener = null;


    public DateWheelView(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come before initView, which looks up the title bar and container children
        // by id.
        layoutInflater.inflate(R.layout.view_wheel_date, this);
        initView();

    }


    /**
     * Neither attribute constructor inflates the layout or runs initView, so every setter that
     * checks initialization throws IllegalStateException on such an instance.
     */
    public DateWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // This flag is set only here, and ensureIsViewInitialized checks it.
        isViewInitialized = true;
            LinearLayout wheelContainer = (LinearLayout) findViewById(R.id.wheel_id_picker_container);

        yearWheelItemView = new WheelItemView(wheelContainer.getContext());
        // Zero width with weight 1 on each wheel splits the container width equally between the
        // three.
        wheelContainer.addView(yearWheelItemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        monthWheelItemView = new WheelItemView(wheelContainer.getContext());
        wheelContainer.addView(monthWheelItemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dayWheelItemView = new WheelItemView(wheelContainer.getContext());
        wheelContainer.addView(dayWheelItemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        tvTitle = (TextView) findViewById(R.id.wheel_id_title_bar_title);
        tvCancel = (RelativeLayout) findViewById(R.id.wheel_id_title_bar_cancel);
        tvOK = (TextView) findViewById(R.id.wheel_id_title_bar_ok);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cancel callback the click always dismisses. A callback returning true
                // consumes the click and skips dismiss.
                if (cancelCallBack == null) {
                    dismiss();
                } else if (!cancelCallBack.callBack(v, selectedCalendar.getTime())) {
                    dismiss();
                }
            }
        });

        tvOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no OK callback the click dismisses at once, without checking for scrolling.
                if (okCallBack == null) {
                    dismiss();
                    return;
                }

                // While any visible wheel is still moving, the click is ignored, so the callback
                // does not get a date from a wheel that has not settled.
                if (isScrolling()) {
                    // A null or empty tip suppresses the toast, but the click is still ignored.
                    if (!TextUtils.isEmpty(clickTipsWhenIsScrolling)) {
                        Toast.makeText(v.getContext(), clickTipsWhenIsScrolling, Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                if (!okCallBack.callBack(v, selectedCalendar.getTime())) {
                    dismiss();
                }
            }
        });


    }

    /**
     * Set the tips which will show in {@link Toast} when scroll is not idle and user click "OK" button.
     *
     * @param tips The value will display in Toast when click on OK button while scroll is not idle
     */
    public void setClickTipsWhenIsScrolling(CharSequence tips) {
        clickTipsWhenIsScrolling = tips;
    }

    /**
     * Set the TextView for title.
     *
     * @param text          The Text you want to show in the center of title bar.
     */
    public void setTitle(CharSequence text) {
        ensureIsViewInitialized();

        tvTitle.setText(text);
    }

    /**
     * Get the TextView for title bar.
     *
     * @return TextView with title
     */
    public TextView getTvTitle() {
        return tvTitle;
    }


    /**
     * Set the {@code OK} button for title bar.
     *
     * @param text The Text you want to show in title bar, the default value is {@code OK}
     * @param callBack 回调函数
     */
    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        ensureIsViewInitialized();

        tvOK.setText(text);
        this.okCallBack = callBack;
    }

    /**
     * Set the {@code Cancel} button callback for title bar.
     *
     * @param text Not used
     * @param callBack callBack of cancel
     */
    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        ensureIsViewInitialized();

        this.cancelCallBack = callBack;
    }

    /**
     * Config which WheelItemView will be hidden or not.
     *
     * @param showConfig One of <code>SHOW_YEAR</code>, <code>SHOW_YEAR_MONTH</code> and <code>SHOW_YEAR_MONTH_DAY</code>
     */
    public void configShowUI(@ShowConfig int showConfig) {
        // -1 selects the default offset dimension.
        configShowUI(showConfig, -1);
    }

    /**
     * Config which WheelItemView will be hidden or not.
     *
     * @param showConfig One of {@link #SHOW_YEAR}, {@link #SHOW_YEAR_MONTH} and {@link #SHOW_YEAR_MONTH_DAY}
     * @param offsetX    The offset to move year and day when year, month and day are all shown; -1 uses the default dimension
     */
    public void configShowUI(@ShowConfig int showConfig, int offsetX) {
        ensureIsViewInitialized();

        // -1 is reserved for the default, so an offset of exactly -1 px cannot be passed.
        if (offsetX == -1) {
            offsetX = getContext().getResources().getDimensionPixelSize(R.dimen.wheel_picker_total_offset_x);
        }

        this.showConfig = showConfig;

        // Reset default value
        yearWheelItemView.setTotalOffsetX(0);
        monthWheelItemView.setTotalOffsetX(0);
        dayWheelItemView.setTotalOffsetX(0);

        // A value outside the three constants still gets stored and resets the offsets, but keeps
        // the current visibility. isScrolling then checks all three wheels.
        switch (showConfig) {
            case SHOW_YEAR:
                yearWheelItemView.setVisibility(VISIBLE);
                monthWheelItemView.setVisibility(GONE);
                dayWheelItemView.setVisibility(GONE);
                break;

            case SHOW_YEAR_MONTH:
                yearWheelItemView.setVisibility(VISIBLE);
                monthWheelItemView.setVisibility(VISIBLE);
                dayWheelItemView.setVisibility(GONE);
                break;

            case SHOW_YEAR_MONTH_DAY:
                yearWheelItemView.setVisibility(VISIBLE);
                monthWheelItemView.setVisibility(VISIBLE);
                dayWheelItemView.setVisibility(VISIBLE);
                // The year and day wheels are shifted by equal amounts in opposite directions, and
                // only when all three wheels are shown.
                yearWheelItemView.setTotalOffsetX(offsetX);
                dayWheelItemView.setTotalOffsetX(-offsetX);
                break;
        }

    }



    /**
     * Set the date area and build the year, month and day items for it.
     *
     * @param startDate The start date
     * @param endDate   The end date
     */
    public void setDateArea(@NonNull Date startDate, @NonNull Date endDate, boolean keepLastSelected) {
        ensureIsViewInitialized();

        // Equal start and end dates are accepted.
        if (startDate.after(endDate)) {
            throw new IllegalArgumentException("start date should be before end date");
        }

        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        // The selection starts at the start date until updateSelectedDate moves it.
        selectedCalendar.setTimeInMillis(startDate.getTime());  // Set default selected date to start date

        this.keepLastSelected = keepLastSelected;

        initAreaDate();
    }

    /**
     * Update the select date for WheelPicker.
     *
     * @param selectedDate The date you want to show.
     */
    public void updateSelectedDate(@NonNull Date selectedDate) {
        ensureIsViewInitialized();

        // Both bounds are inclusive: a date equal to start or end is accepted.
        if (selectedDate.before(startCalendar.getTime()) || selectedDate.after(endCalendar.getTime())) {
            throw new IllegalArgumentException("selected date must be between start date and end date");
        }

        selectedCalendar.setTime(selectedDate);

        // Wheels are positioned by value, and a value missing from an item list falls back to
        // index 0.
        initSelectedDate();

        // Listeners are attached only after the items and the initial selection are set
        initOnScrollListener();
    }

    private void initAreaDate() {
        // Calendar.MONTH is 0-based, so one is added to match the 1..12 values held in month
        // items.
        int startYear = startCalendar.get(Calendar.YEAR), endYear = endCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1, endMonth = endCalendar.get(Calendar.MONTH) + 1;
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        // Init Year and Month data (item types: 0 year, 1 month, 2 day)
        yearItems = updateItems(0, startYear, endYear);
        if (startMonth < endMonth) {
            monthItems = updateItems(1, startMonth, endMonth);
        } else {
            // Used when the start month is not before the end month, so the list runs through
            // December and continues from January. Example: start 11, end 2 gives 11, 12, 1, 2.
            monthItems = updateMoths(1, startMonth, endMonth);
        }
        startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The initial day list always runs from 1 to the end date's day of month.
        dayItems = updateItems(2, 1, endDay);

        // Update item data for each WheelItemView
        yearWheelItemView.setItems(yearItems);
        monthWheelItemView.setItems(monthItems);
        dayWheelItemView.setItems(dayItems);

    }




    private void initOnScrollListener() {
        yearWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int position) {
                // position indexes the array last given to this wheel's setItems. onYearChanged
                // and onMonthChanged reassign the field before calling setItems to keep the two in
                // step.
                selectedCalendar.set(Calendar.YEAR, yearItems[position].getValue());

                // Relies on the constants being ordered 0 < 1 < 2. The month list is rebuilt only
                // when the month wheel is shown.
                if (showConfig > SHOW_YEAR) {
                    onYearChanged();
                }

                if (onDateChangeListener != null) {
                    onDateChangeListener.onDateChange();
                }
            }
        });

        monthWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int position) {
                // Items hold months 1..12 and Calendar.MONTH is 0-based. Example: item 3 sets
                // Calendar.MONTH to 2.
                int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, MIN_DAY);
                selectedCalendar.set(Calendar.MONTH, monthItems[position].getValue() - 1);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

                if (showConfig > SHOW_YEAR_MONTH) {
                    onMonthChanged();
                }

                if (onDateChangeListener != null) {
                    onDateChangeListener.onDateChange();
                }
            }
        });

        dayWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int position) {
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayItems[position].getValue());
                if (onDateChangeListener != null) {
                    onDateChangeListener.onDateChange();
                }
            }
        });

    }

    private void initSelectedDate() {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedHour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        int selectedMinute = selectedCalendar.get(Calendar.MINUTE);
        boolean inStartYear = isSameValue(selectedYear, startCalendar.get(Calendar.YEAR));
        boolean inEndYear = isSameValue(selectedYear, endCalendar.get(Calendar.YEAR));
        boolean inStartMonth = inStartYear && isSameValue(selectedMonth, startCalendar.get(Calendar.MONTH) + 1);
        boolean inEndMonth = inEndYear && isSameValue(selectedMonth, endCalendar.get(Calendar.MONTH) + 1);

        int yearSelectedIndex = findSelectedIndexByValue(yearItems, selectedYear);
        yearWheelItemView.setSelectedIndex(yearSelectedIndex, false);

        monthItems = updateItems(1, inStartYear ? startCalendar.get(Calendar.MONTH) + 1 : MIN_MONTH,
                inEndYear ? endCalendar.get(Calendar.MONTH) + 1 : MAX_MONTH);
        monthWheelItemView.setItems(monthItems);
        dayItems = updateItems(2, inStartMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : MIN_DAY,
                inEndMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheelItemView.setItems(dayItems);

        int monthSelectedIndex = findSelectedIndexByValue(monthItems, selectedMonth);
        monthWheelItemView.setSelectedIndex(monthSelectedIndex, false);

        int daySelectedIndex = findSelectedIndexByValue(dayItems, selectedDay);
        dayWheelItemView.setSelectedIndex(daySelectedIndex, false);

    }

    private void onYearChanged() {
        int startYear = startCalendar.get(Calendar.YEAR), endYear = endCalendar.get(Calendar.YEAR);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);

        int startMonth = startCalendar.get(Calendar.MONTH) + 1, endMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        // Months run from the start month in the start year and up to the end month in the end
        // year, and cover 1..12 otherwise. The start-year test comes first. Example: for Nov 2023
        // to Feb 2025, 2023 gives 11..12, 2024 gives 1..12 and 2025 gives 1..2.
        // When both lie in one year, Feb to May 2025 gives 2..5.
        int finalStartMonth = 1, finalEndMonth = 12;

        if (!isSameValue(selectedYear, startYear)) {
            if (isSameValue(selectedYear, endYear)) {
                finalStartMonth = 1;
                finalEndMonth = endMonth;
            } else {
                finalStartMonth = 1;
                finalEndMonth = 12;
            }
        } else {
            finalStartMonth = startMonth;
            finalEndMonth = isSameValue(selectedYear, endYear) ? endMonth : 12;
        }

        monthItems = new DateItem[finalEndMonth - finalStartMonth + 1];
        int index = -1, selectedMonthIndex = -1;
        for (int i = finalStartMonth; i <= finalEndMonth; i++) {
            monthItems[++index] = new DateItem(1, i);
            if (isSameValue(selectedMonth, i)) {
                selectedMonthIndex = index;
            }
        }
        // Without keepLastSelected, or when the previous month is not in the new list, the wheel
        // jumps to the first item.
        int selectedIndex = 0;
        if (keepLastSelected && selectedMonthIndex != -1) {
            // Keep last selected
            selectedIndex = selectedMonthIndex;
        }

        monthWheelItemView.setItems(monthItems);
        monthWheelItemView.setSelectedIndex(selectedIndex);

    }

    private void onMonthChanged() {
        int startYear = startCalendar.get(Calendar.YEAR), endYear = endCalendar.get(Calendar.YEAR);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);

        int startMonth = startCalendar.get(Calendar.MONTH) + 1, endMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH), endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        int finalStartDay = startDay, finalEndDay = endDay;

        // The day range uses the selected year and month already written into selectedCalendar.
        // getActualMaximum therefore returns, for example, 29 for February 2024.
        if (isSameValue(selectedYear, startYear) && isSameValue(selectedMonth, startMonth)) {
            finalStartDay = startDay;
            finalEndDay = isSameValue(selectedYear, endYear) && isSameValue(selectedMonth, endMonth)
                    ? endDay : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (isSameValue(selectedYear, endYear) && isSameValue(selectedMonth, endMonth)) {
            finalStartDay = 1;
            finalEndDay = endDay;
        } else {
            finalStartDay = 1;
            finalEndDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // The range is inclusive. Example: start day 20 in a 31-day month gives 12 items.
        dayItems = new DateItem[finalEndDay - finalStartDay + 1];
        int index = -1, selectedDayIndex = -1;
        for (int i = finalStartDay; i <= finalEndDay; i++) {
            dayItems[++index] = new DateItem(2, i);
            if (isSameValue(selectedDay, i)) {
                selectedDayIndex = index;
            }
        }

        int selectedIndex = 0;
        // Without keepLastSelected, or when the previous day is not in the new list, the wheel
        // jumps to the first day.
        if (keepLastSelected && selectedDayIndex != -1) {
            // Keep last selected
            selectedIndex = selectedDayIndex;
        }

        dayWheelItemView.setItems(dayItems);
        dayWheelItemView.setSelectedIndex(selectedIndex);

    }

    /**
     * Returns 0 when the value is absent or the array is empty, so a missing value shows the first
     * item instead of failing.
     */
    private int findSelectedIndexByValue(DateItem[] items, int selectedValue) {
        int selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (isSameValue(selectedValue, items[i].getValue())) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }


    private DateItem[] updateItems(int type, int start, int end) {
        // The range is inclusive: 2020..2023 gives 4 items. An end below start makes a negative
        // size, and array creation throws NegativeArraySizeException.
        DateItem[] items = new DateItem[end - start + 1];
        int index = -1;
        for (int i = start; i <= end; i++) {
            items[++index] = new DateItem(type, i);
        }

        return items;
    }

    /**
     * Builds month items from the start month through December, then from January up to the end month.
     */
    private DateItem[] updateMoths(int type, int start, int end) {

        // Size is the months from start through December plus months 1..end. Example: start 11,
        // end 2 gives 2 + 2 = 4.
        DateItem[] items = new DateItem[Math.max(0, MAX_MONTH - start + 1) + Math.max(0, end)];

        int index = -1;
        int value = 0;
        for (int i = start; i <= 12; i++) {
            ++index;
            if(i <= MAX_MONTH){
                items[index] = new DateItem(type, i);
                value = i;
            } else {
                items[index] = new DateItem(type, i - value);
            }
        }

        for (int i = 1; i <= end; i++) {
            ++index;
            if(i <= MAX_MONTH){
                items[index] = new DateItem(type, i);
                value = i;
            } else {
                items[index] = new DateItem(type, i - value);
            }

        }

        return items;
    }

    private boolean isSameValue(int left, int right) {
        return left == right;
    }

    /**
     * Check whether is scrolling right now.
     *
     * @return true if is scrolling, otherwise false
     */
    private boolean isScrolling() {
        // Only visible wheels are checked, so a hidden wheel still settling does not block OK.
        if (showConfig == SHOW_YEAR) {
            return yearWheelItemView.isScrolling();
        } else if (showConfig == SHOW_YEAR_MONTH) {
            return yearWheelItemView.isScrolling() || monthWheelItemView.isScrolling();
        } else {
            return yearWheelItemView.isScrolling() || monthWheelItemView.isScrolling() || dayWheelItemView.isScrolling();
        }
    }

    /**
     * Every public setter that touches the wheels or title bar calls this first.
     */
    private void ensureIsViewInitialized() {
        if (!isViewInitialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }

    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    /**
     * Switch the title between its selected and unselected style.
     * @param selected true:选中
     */
    public void refreshTitle(boolean selected){
        if(selected){
            // Selected and unselected styles each set both text colour and background, so
            // switching either way fully replaces the other style.
            tvTitle.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            tvTitle.setBackgroundResource(R.drawable.rect_fe691f_solid_cor6);
        } else {
            tvTitle.setTextColor(UIUtils.getColor(R.color.color_868686));
            tvTitle.setBackgroundResource(R.drawable.rect_e6e6_stroke_cor4);
        }
    }

    public interface OnDateChangeListener {
        /**
         * The callers here ignore the return value.
         */
        boolean onDateChange();
    }

    /**
     * Returning true keeps the view. Returning false lets the caller dismiss it.
     */
    public interface OnClickCallBack {
        /**
         * 点击事件回调
         *
         * @param v 当前view
         * @param mSelectedCalendar 被选中的日期
         * @return 是否消费点击事件
         */
        boolean callBack(View v, @NonNull Date mSelectedCalendar);
    }

    public void dismiss(){

    }
}
