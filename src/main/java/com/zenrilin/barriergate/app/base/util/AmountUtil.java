/*
 * Converts money strings between fen and yuan with BigDecimal, so no binary floating-point
 * rounding enters the result, and both directions round half up at the target scale.
 */
package com.zenrilin.barriergate.app.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 金额换算：分 <-> 元
 */
public class AmountUtil {

    /**
     * 分转元，如 "1234" -> "12.34"；不是数字时提示并原样返回
     */
    public static String changeF2Y(Context context, String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            // Example: "1234" becomes 12.34, and "123.5" becomes 1.235, which rounds to "1.24". A
            // whitespace-only string passes the empty check, fails parsing after trim, and is
            // returned unchanged.
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            Toast.makeText(context, "金额格式不正确：" + fen, Toast.LENGTH_SHORT).show();
            return fen;
        }
    }

    /**
     * 元转分，如 "12.34" -> "1234"，"12" -> "1200"；空或不是数字时为 "0"
     */
    public static String changeY2F(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        try {
            // Example: "12.345" becomes 1234.5, which rounds half up to "1235".
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
