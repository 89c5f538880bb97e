/*
 * The user card that ChatActivity sends as nickname and mobile.
 */
package com.calvalia.app.android.model;

public class UserInfoModel {
    public String partyId;
    public String nickName;
    public String mobile;
}
