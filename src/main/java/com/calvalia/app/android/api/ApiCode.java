package com.calvalia.app.android.api;

/**
 * 错误码接口，保存所有错误码
 */
public interface ApiCode {
    /**
     * 公用错误代码
     */
    int OK = 0; // 服务端发现一切正常
    int FAILURE = 1001; // 服务端发现出现问题
    int UNLOGIN = 1100;
    /**
     * Values must match RespCode. UNKNOWN is Integer.MIN_VALUE, which lies outside every listed
     * code.
     */
    int UNKNOWN = Integer.MIN_VALUE;
    /**
     * 登录相关错误码
     */
    int ACCOUNT_NOT_EXISTS = 40001; // 账户不存在

    int PASSWORD_WRONG = 40002; // 密码不正确

    int ERROR_CAPTCHA_NEEDED = 40003; // 需要验证码

    int ERROR_CAPTCHA_WRONG = 40004; // 验证码错误

}
