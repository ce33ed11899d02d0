/*
 * Integer ids for data binding variables, referenced by generated binding code.
 */
package com.zl.module.clew;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
