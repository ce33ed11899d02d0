/*
 * Empty abstract class; it declares no fields or methods.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

public abstract class SelfUpdateBase
{
}
