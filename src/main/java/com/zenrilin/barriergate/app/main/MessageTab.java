/*
 * Message categories, each pairing a display label with an integer type code from 0 to 3;
 * valueOf(int) maps a code back to its constant.
 */
package com.zenrilin.barriergate.app.main;

public enum MessageTab {
    ALL("全部消息", 0),
    SYSTEM("系统消息", 1),
    ORDER("订单助手", 2),
    PROCESS("流程助手", 3);

    private int type = 0;
    private String value = "";

    MessageTab(String value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String). Any code outside 0 to 3 returns null, so callers
     * must check the result before using it.
     */
    public static MessageTab valueOf(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return SYSTEM;
            case 2:
                return ORDER;
            case 3:
                return PROCESS;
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
