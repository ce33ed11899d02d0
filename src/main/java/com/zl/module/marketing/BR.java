/*
 * Integer ids for bindable names, numbered from 0 for _all through 2 for vm.
 */
package com.zl.module.marketing;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
