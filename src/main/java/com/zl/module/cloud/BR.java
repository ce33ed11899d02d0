package com.zl.module.cloud;

/**
 * Binding variable ids for this module; its layouts declare no variables, so only _all (0) exists.
 */
public class BR {
  /**
   * Id 0 stands for every variable at once; change handlers compare fieldId against it.
   */
  public static final int _all = 0;
}
