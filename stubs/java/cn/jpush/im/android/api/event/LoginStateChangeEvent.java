// Stand-in for the JMessage IM SDK (not served by a registry): an in-process IM with only what the
// app calls. Users, conversations and messages live in this process; nothing is canned.
package cn.jpush.im.android.api.event;

/**
 * Posted to the event receivers when another user logs in over the one logged in before.
 */
public class LoginStateChangeEvent {
}
