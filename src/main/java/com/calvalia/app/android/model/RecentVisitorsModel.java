package com.calvalia.app.android.model;

public class RecentVisitorsModel {
    public String nickName;
    /**
     * The visitor's IM user name.
     */
    public String userName;
}
