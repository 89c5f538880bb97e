// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.api;

public abstract class BasicCallback {

    /**
     * responseCode 0 is success.
     */
    public abstract void gotResult(int responseCode, String responseMessage);
}
