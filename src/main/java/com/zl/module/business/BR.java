/*
 * Assigns integer ids to bindable property names, with 0 as _all.
 */
package com.zl.module.business;

public class BR {
    public static final int _all = 0;

    public static final int viewModel = 0x1;

    public static final int vm = 0x2;
}
