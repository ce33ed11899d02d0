// Stand-in for the Bugly crash-report and upgrade service, which would report to its own servers: only the members this
// app calls. Nothing is reported and no upgrade server is asked.
package com.tencent.bugly;

import android.content.Context;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    /** With no service behind it there is nothing to start. */
    public static void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
