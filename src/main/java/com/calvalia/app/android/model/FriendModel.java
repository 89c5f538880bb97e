package com.calvalia.app.android.model;

public class FriendModel {
    public String friendRealName;
    public String friendNickName;
    /**
     * The friend's IM user name.
     */
    public String jiGuangUserName;
}
