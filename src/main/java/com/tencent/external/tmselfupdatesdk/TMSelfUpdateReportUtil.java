/*
 * Builds pipe-separated report records, logs each one, then hands it with a numeric type to the
 * ReportManager singleton. Every record starts with the current time in whole seconds.
 * reportStatus and reportInstallTest follow the time with a fixed code, while reportStatusWithId
 * and reportData follow it with an empty field and the client info formatted by GlobalUtil.
 */
package com.tencent.external.tmselfupdatesdk;

import com.tencent.external.tmassistantbase.report.ReportManager;
import com.tencent.external.tmassistantbase.util.GlobalUtil;
import com.tencent.external.tmassistantbase.util.TMLog;

public class TMSelfUpdateReportUtil
{
  public static void reportStatus(int paramInt1, int paramInt2, String paramString)
  {
    long l = System.currentTimeMillis() / 1000L;
    String str;
    // Type 6 gets an extra "0|" field; for example time 100, status 3 and package "p" give
    // "100|50801|p|3|" for type 2 and "100|50801|p|3|0|" for type 6.
    if (paramInt1 != 6) {
      str = l + "|" + "50801" + "|" + paramString + "|" + paramInt2 + "|";
    } else {
      str = l + "|" + "50801" + "|" + paramString + "|" + paramInt2 + "|" + "0|";
    }
    TMLog.d("TMSelfUpdateReportUtil", "test0629 type=" + paramInt1 + ", status=" + paramInt2 + ",yybInstallReport.data: " + str);
    ReportManager.getInstance().report(paramInt1, str);
  }
  
  public static void reportInstallTest(int paramInt)
  {
    String str = System.currentTimeMillis() / 1000L + "|" + "50801" + "|" + "com.tencent.android.qqdownloader|";
    TMLog.d("TMSelfUpdateReportUtil", "test0629 installTest type=" + paramInt + ",yybInstallReport.data: " + str);
    ReportManager.getInstance().report(paramInt, str);
  }
  
  public static void reportStatusWithId(int paramInt1, int paramInt2, int paramInt3)
  {
    long l = System.currentTimeMillis() / 1000L;
    String str1 = GlobalUtil.formatForReport(GlobalUtil.getInstance().getClientInfo());
    String str2;
    // The id field is dropped only when it is 0 and the type is not 6, so type 6 always carries
    // it, written as "0|" when the id is 0.
    if ((paramInt3 == 0) && (paramInt1 != 6)) {
      str2 = l + "||" + str1 + "|" + paramInt2 + "|";
    } else {
      str2 = l + "||" + str1 + "|" + paramInt2 + "|" + paramInt3 + "|";
    }
    TMLog.d("TMSelfUpdateReportUtil", "test0629 type=" + paramInt1 + ", status=" + paramInt2 + ",yybInstallReport.data: " + str2);
    ReportManager.getInstance().report(paramInt1, str2);
  }
  
  public static void reportData(int paramInt, String... paramVarArgs)
  {
    long l = System.currentTimeMillis() / 1000L;
    String str = GlobalUtil.formatForReport(GlobalUtil.getInstance().getClientInfo());
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(l).append("|");
    localStringBuilder.append("").append("|");
    localStringBuilder.append(str).append("|");
    // Each argument is followed by "|", so the record always ends in "|"; a null or empty argument
    // list leaves just the time, the empty field and the client info, and a null element is
    // written as "null".
    if ((paramVarArgs != null) && (paramVarArgs.length > 0))
    {
      int i = 0;
      while (i < paramVarArgs.length)
      {
        localStringBuilder.append(paramVarArgs[i]).append("|");
        i += 1;
      }
    }
    String data = localStringBuilder.toString();
    TMLog.d("TMSelfUpdateReportUtil", "type=" + paramInt + ",data = " + data);
    ReportManager.getInstance().report(paramInt, data);
  }
}
