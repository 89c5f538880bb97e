/*
 * Names the server response codes, each constant carrying the int the server sends; getEnum maps a
 * raw int back to its constant.
 */
package com.calvalia.app.android.api;

/**
 * 此处保存各种错误码
 */
public enum RespCode {

    /**
     * 公用错误代码
     */
    OK(0), // 服务端发现一切正常
    FAILURE(1001), // 服务端发现出现问题
    UNLOGIN(1100), // 未登录
    /**
     * 登录相关错误码
     */
    ACCOUNT_NOT_EXISTS(40001), // 账户不存在
    PASSWORD_WRONG(40002), // 密码不正确
    ERROR_CAPTCHA_NEEDED(40003), // 需要验证码
    ERROR_CAPTCHA_WRONG(40004), // 验证码错误
    UNKNOWN(Integer.MIN_VALUE); // 未知

    private int code;

    RespCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in declaration order and returns the first match, or UNKNOWN: 40002 gives
     * PASSWORD_WRONG, 500 gives UNKNOWN.
     */
    public static RespCode getEnum(int code) {
        for (RespCode respCode : RespCode.values()) {
            if (respCode.getCode() == code) {
                return respCode;
            }
        }
        return UNKNOWN;
    }
}
