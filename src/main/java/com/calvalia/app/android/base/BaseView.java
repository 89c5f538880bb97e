/*
 * View contract whose toast and validation-result methods BaseActivity and BaseFragment provide
 * with matching signatures.
 */
package com.calvalia.app.android.base;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public interface BaseView<T extends BasePresenter>
{
    void toast(int duration, @StringRes int stringRes, Object... formatArgs);
    void toast(int duration, String string);
    void deliveryValidateResult(int id, @Nullable BasePresenter.ValidateResult result);
}
