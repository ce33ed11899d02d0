/*
 * Carries one package to check with its action flag and target version code; the constructor
 * leaves targetGrayVersionCode at its default of 0.
 */
package com.tencent.external.tmselfupdatesdk.update.apkupdate;

public class UpdateParam
{
  public int actionFlag;
  public String packageName;
  public int targetGrayVersionCode;
  public int targetVersionCode;
  
  public UpdateParam(String paramString, int paramInt1, int paramInt2)
  {
    this.packageName = paramString;
    this.actionFlag = paramInt1;
    this.targetVersionCode = paramInt2;
  }
}
