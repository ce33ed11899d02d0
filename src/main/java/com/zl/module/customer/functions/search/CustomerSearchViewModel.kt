/*
 * Adds nothing beyond BaseViewModel; it only provides a distinct type.
 */
package com.zl.module.customer.functions.search

import com.zl.module.common.base.BaseViewModel

class CustomerSearchViewModel : BaseViewModel()
