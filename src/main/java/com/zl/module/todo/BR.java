/*
 * Integer ids for binding variables, the same as the product module's: _all 0, viewModel 1, vm 2.
 */
package com.zl.module.todo;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
