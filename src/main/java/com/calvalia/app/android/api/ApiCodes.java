/*
 * Lint marker limiting an int to the listed ApiCode values; ApiCode.UNKNOWN is not among them, and
 * the annotation exists only in source.
 */
package com.calvalia.app.android.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ApiCode.OK,
        ApiCode.FAILURE,
        ApiCode.UNLOGIN,
        ApiCode.ACCOUNT_NOT_EXISTS,
        ApiCode.PASSWORD_WRONG,
        ApiCode.ERROR_CAPTCHA_NEEDED,
        ApiCode.ERROR_CAPTCHA_WRONG
})
@Retention(RetentionPolicy.SOURCE)
public @interface ApiCodes {
}
