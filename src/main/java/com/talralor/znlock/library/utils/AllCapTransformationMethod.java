/*
 * Case mapping applied only to what a text view displays. With allUpper true, a-z shows as A-Z;
 * with false, A-Z shows as a-z. The stored text does not change.
 */
package com.talralor.znlock.library.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 小写字母显示为大写
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final boolean allUpper;

    public AllCapTransformationMethod(boolean allUpper) {
        this.allUpper = allUpper;
    }

    /**
     * The original and replacement arrays are matched by index and have the same length, so 'c' at
     * index 2 maps to 'C'.
     */
    @Override
    protected char[] getOriginal() {
        return allUpper ? LOWER : UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return allUpper ? UPPER : LOWER;
    }
}
