/*
 * Integer ids for bindable property names in this module, with _all being 0.
 */
package com.zl.module.customer;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
