// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.api;

/** The result of a service command (this stand-in sends none). */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
