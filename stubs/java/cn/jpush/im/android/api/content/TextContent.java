// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
