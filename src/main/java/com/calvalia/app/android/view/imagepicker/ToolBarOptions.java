/*
 * Toolbar settings: title by resource id or string, navigation icon defaulting to back, shown by
 * default.
 */
package com.calvalia.app.android.view.imagepicker;

import com.welmelor.app.R;

/**
 * 图片选中页面头部文字标题
 */
public class ToolBarOptions {

    public int titleId = 0;

    public String titleString;

    public int navigateId = R.drawable.back;

    public boolean isNeedNavigate = true;

}
