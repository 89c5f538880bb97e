/*
 * Presenter contract: attachView and detachView bracket a view's lifetime, and validate checks a
 * value for a field id and may return null or a ValidateResult naming a message resource.
 */
package com.calvalia.app.android.base;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public interface BasePresenter<T>
{
    void attachView(T t);
    void detachView();
    @Nullable
    ValidateResult validate(int id, @Nullable Object object);

    final class ValidateResult
    {
        @StringRes
        public int stringRes;
        @Nullable
        public Object[] formatArgs;

        /**
         * Varargs give an empty array when no format arguments are passed.
         */
        public ValidateResult(@StringRes int stringRes, @Nullable Object... formatArgs)
        {
            this.stringRes = stringRes;
            this.formatArgs = formatArgs;
        }
    }
}
