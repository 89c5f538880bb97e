/*
 * Plain data for one notice, with every field a string, totalCount included.
 */
package com.calvalia.app.android.model;

public class NoticeMessageModel {
    /**
     * The notice's uuid.
     */
    public String id;
    public String msg;
    public String time;
    /**
     * HTML.
     */
    public String content;
    public String totalCount;
}
