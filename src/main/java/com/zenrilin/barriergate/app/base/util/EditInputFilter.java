/*
 * Money input filter. It builds the text the edit would produce and checks it in this order:
 * digits and dots only, leading dot, leading zero, single dot, two places, maximum value. It drops
 * the edit ("") at the first failed check and accepts it (null) if every check passes.
 */
package com.zenrilin.barriergate.app.base.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能输入数字和一个小数点，最多两位小数，整数部分不以多个 0 开头，最大 9999999.99
 */
public class EditInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    private static final double MAX_VALUE = 9999999.99;
    /**
     * 小数位数
     */
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (result.length() == 0) {
            return null;
        }
        if (!result.matches("[0-9.]*")) {
            return "";
        }
        // 开头的小数点补 0
        if (result.startsWith(".")) {
            // A lone "." is replaced with "0.". Any other edit that leaves a leading dot, such as
            // deleting the 0 from "0.5", is dropped.
            return result.length() == 1 && end > start ? "0." : "";
        }
        // 不能是 "00" 这样的整数部分
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            // "0.5" passes, while "05" and "00" are dropped.
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0) {
            if (result.indexOf('.', dot + 1) >= 0) {
                return "";
            }
            if (result.length() - dot - 1 > POINTER_LENGTH) {
                return "";
            }
        }
        // A trailing dot gets a 0 appended before parsing. For example, "10000000" parses above
        // the maximum and is dropped.
        if (Double.parseDouble(result.endsWith(".") ? result + "0" : result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
