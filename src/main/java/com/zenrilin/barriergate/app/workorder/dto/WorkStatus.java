/*
 * Maps numeric work-order status codes to constants that carry a display label, with -1 standing
 * for all statuses.
 */
package com.zenrilin.barriergate.app.workorder.dto;

public enum WorkStatus {

    ALL("全部",-1),
    UNPAY("待支付",0),
    PAY("已支付",1),
    CONFIRM("已结算",2),
    CANCEL("已取消",4);

    private String value = "";
    private int type;
    WorkStatus(String _value, int _type)
    {
        value = _value;
        type = _type;
    }

    /**
     * Codes without a case, for example 3, return null instead of throwing, so callers must handle
     * null.
     */
    public static WorkStatus valueOf(int type) {
        switch (type) {
            case -1:
                return ALL;
            case 0:
                return UNPAY;
            case 1:
                return PAY;
            case 2:
                return CONFIRM;
            case 4:
                return CANCEL;
            default:
                return null;
        }
    }

    public int type()
    {
        return type;
    }
    public String value()
    {
        return value;
    }
}
