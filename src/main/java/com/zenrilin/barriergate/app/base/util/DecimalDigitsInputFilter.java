/*
 * Input filter that builds the text the edit would produce and rejects it when it has a second dot
 * or more than decimalDigits places. Returning null accepts the edit; returning "" drops it.
 */
package com.zenrilin.barriergate.app.base.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的小数位数，如 new DecimalDigitsInputFilter(2) 最多两位小数
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 开头的小数点补 0
        if (".".equals(result) && end > start) {
            return "0.";
        }
        int dot = result.indexOf('.');
        if (dot >= 0) {
            // 只能有一个小数点
            if (result.indexOf('.', dot + 1) >= 0) {
                return "";
            }
            // Example: "12.3" plus "4" gives "12.34", two places, which is accepted; another "5"
            // makes three places and is dropped.
            if (result.length() - dot - 1 > decimalDigits) {
                return "";
            }
        }
        return null;
    }
}
