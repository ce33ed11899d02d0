// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.api;

/** A custom (in-app, not displayed) push message. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
