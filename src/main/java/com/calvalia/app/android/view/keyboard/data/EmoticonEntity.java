/*
 * Data bean for one emoticon: an event type number, an icon URI string, and the content put into
 * the EditText when the emoticon is clicked.
 */
package com.calvalia.app.android.view.keyboard.data;

/**
 * 数据填充类bean
 */
public class EmoticonEntity {
    /**
     * 事件的类型，用于填充事件 键为事件 键对应显示
     */
    private long mEventType;
    /**
     * 表情显示的图标的内容
     */
    private String mIconUri;
    /**
     * 点击表情后向EditText中填充的内容
     */
    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        mIconUri = iconUri;
    }

    /**
     * Stores the int as its decimal string, so getIconUri still returns text; 5 becomes "5".
     */
    public void setIconUri(int iconUri) {
        mIconUri = iconUri + "";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        mEventType = eventType;
        mIconUri = iconUri;
        mContent = content;
    }

    /**
     * Constructors that omit fields leave them at defaults: event type 0 and null strings.
     */
    public EmoticonEntity(String iconUri, String content) {
        mIconUri = iconUri;
        mContent = content;
    }

    public EmoticonEntity(String content) {
        mContent = content;
    }

    public EmoticonEntity() {

    }


}
