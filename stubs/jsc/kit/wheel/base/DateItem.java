/* Stand-in for the jsc.kit.wheel wheel-picker library (not served by any registry): a date wheel item,
   with only the members this app uses. */
package jsc.kit.wheel.base;

/** One wheel entry: a year (type 0), month (type 1) or day (type 2) value. */
public class DateItem {

    private static final int TYPE_YEAR = 0;
    private static final int TYPE_MONTH = 1;
    private static final int TYPE_DAY = 2;

    private final int type;
    private final int value;

    public DateItem(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The text shown on the wheel, e.g. "2024年", "03月", "09日". */
    public String getShowText() {
        switch (type) {
            case TYPE_YEAR:
                return value + "年";
            case TYPE_MONTH:
                return (value < 10 ? "0" : "") + value + "月";
            case TYPE_DAY:
                return (value < 10 ? "0" : "") + value + "日";
            default:
                return String.valueOf(value);
        }
    }
}
