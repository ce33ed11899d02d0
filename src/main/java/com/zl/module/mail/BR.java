/*
 * Fixed integer ids that data binding uses to name bindable variables.
 */
package com.zl.module.mail;

public class BR {

    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int vm = 2;
}
