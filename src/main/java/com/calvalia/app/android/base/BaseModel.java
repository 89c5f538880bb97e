/*
 * Holds a code and msg pair that fastjson maps from JSON keys of the same names.
 */
package com.calvalia.app.android.base;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseModel
{
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "msg")
    public String msg;
}
