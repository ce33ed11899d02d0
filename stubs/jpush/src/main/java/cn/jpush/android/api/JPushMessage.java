// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.api;

/** The result of an alias operation. */
public class JPushMessage {
    public String alias;
    public int sequence;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
