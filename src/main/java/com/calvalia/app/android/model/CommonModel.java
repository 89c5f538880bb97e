package com.calvalia.app.android.model;

import com.calvalia.app.android.base.BaseModel;

/**
 * The result of calls that only report how they went (code, msg).
 */
public class CommonModel extends BaseModel {
}
