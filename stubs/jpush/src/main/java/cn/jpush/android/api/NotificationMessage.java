// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.api;

/** A displayed push notification; notificationExtras holds the sender's JSON extras. */
public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent + ", notificationExtras=" + notificationExtras + "}";
    }
}
