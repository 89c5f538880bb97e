/*
 * Unwraps an ApiResult inside an RxJava map: code 0 yields data, any other code yields null, and
 * datas is ignored.
 */
package com.calvalia.app.android.api;

import rx.functions.Func1;

public class ApiResultMap<T> implements Func1<ApiResult<T>, T> {

    @Override
    public T call(ApiResult<T> tApiResult) {
        if (tApiResult.code == 0) {
            return tApiResult.data;
        }
        return null;
    }
}
