/*
 * Holds a class and a class loader together as public fields.
 */
package com.tencent.external.tmselfupdatesdk.patch;

public class PatchLoaderInfo
{
  public Class entryClass;
  public ClassLoader classLoader;
}
