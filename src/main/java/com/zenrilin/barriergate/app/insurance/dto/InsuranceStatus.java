/*
 * Insurance order statuses, each with a display label and an integer code from 0 to 3, where 0
 * stands for all statuses and is used as a filter.
 */
package com.zenrilin.barriergate.app.insurance.dto;

public enum InsuranceStatus {
    // 状态
    ALL("全部",0), // 全部
    UNPAY("待支付",1), // 待支付
    PAY("已支付",2),   // 已支付
    CANCEL("已取消",3); // 已取消

    private int type = 0;
    private String value = "";

    private InsuranceStatus(String value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Turns a numeric code back into its constant, so 2 gives PAY; any code outside 0 to 3 returns
     * null, which callers must handle. This overload exists alongside the enum's built-in
     * valueOf(String).
     */
    public static InsuranceStatus valueOf(int type) {
        switch (type) {
            case 0:
                return ALL;
            case 1:
                return UNPAY;
            case 2:
                return PAY;
            case 3:
                return CANCEL;
            default:
                return null;
        }
    }

    public int type() {
        return this.type;
    }

    public String value() {
        return this.value;
    }
}
