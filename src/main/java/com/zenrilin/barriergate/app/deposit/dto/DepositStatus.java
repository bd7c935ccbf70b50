/*
 * Enumerates deposit statuses, each with a display label and an integer code, and maps codes back
 * to constants. Codes 0 to 10 and 11 to 15 form two series, the latter with an APP_ prefix.
 */
package com.zenrilin.barriergate.app.deposit.dto;

/**
 * 各种状态
 */

public enum DepositStatus {
    ALL("全部", 0),
    UNSIGN("未签约", 1),
    UNPAY("未付款", 2),
    UNCONFIRM("待确认业务", 3),
    REJECT("签名驳回", 4),
    UNCONFIRM_PAY("待确认收款", 5),
    CONFIRM_PAY("已确认收款", 6),
    CONFIRM_PICKUP("已确认提车", 7),
    CANCEL("已取消", 8),
    REFUND("退款中", 9),
    REFUND_FIN("退款完成", 10),
    APP_UNPAY("未支付", 11),
    APP_UNCONFIRM("未确认", 12),
    APP_CONFIRM("已确认", 13),
    /**
     * Shares its label with CANCEL, so value() alone cannot tell the two apart.
     */
    APP_REJECT("已取消", 14),
    APP_REFUND("已退单", 15);

    private int type = 0;
    private String value = "";

    /**
     * Every constant above passes the label first and the code second.
     */
    DepositStatus(String value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String). Any code outside 0 to 15, such as 16 or -1, returns
     * null, so callers must check the result before use.
     */
    public static DepositStatus valueOf(int type) {
        switch (type) {
            case 0:
                return ALL;
            case 1:
                return UNSIGN;
            case 2:
                return UNPAY;
            case 3:
                return UNCONFIRM;
            case 4:
                return REJECT;
            case 5:
                return UNCONFIRM_PAY;
            case 6:
                return CONFIRM_PAY;
            case 7:
                return CONFIRM_PICKUP;
            case 8:
                return CANCEL;
            case 9:
                return REFUND;
            case 10:
                return REFUND_FIN;
            case 11:
                return APP_UNPAY;
            case 12:
                return APP_UNCONFIRM;
            case 13:
                return APP_CONFIRM;
            case 14:
                return APP_REJECT;
            case 15:
                return APP_REFUND;
            default:
                return null;
        }
    }

    public int type() {
        return type;
    }

    public String value() {
        return value;
    }
}
