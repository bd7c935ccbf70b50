/* Plain stand-in for the com.etop VIN/plate recognition SDK (not served by any registry): error-code
   texts for the kernel init codes. */
package com.etop.utils;

public class VinConfig {

    /** Kernel init succeeded (never returned by this stand-in). */
    public static final int INIT_OK = 0;
    /** No licence file was found in the app's files directory. */
    public static final int ERROR_LICENSE_MISSING = 10001;
    /** The licence was refused: no licence is valid for this stand-in. */
    public static final int ERROR_LICENSE_REFUSED = 10002;

    /** Human-readable text for a kernel init code. */
    public static String getErrorInfo(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功";
            case ERROR_LICENSE_MISSING:
                return "授权文件不存在";
            case ERROR_LICENSE_REFUSED:
                return "授权验证失败";
            default:
                return "未知错误";
        }
    }
}
