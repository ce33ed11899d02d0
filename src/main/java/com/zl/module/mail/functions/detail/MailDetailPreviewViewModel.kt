/*
 * Declares a view model that adds no members beyond BaseViewModel.
 */
package com.zl.module.mail.functions.detail

import com.zl.module.common.base.BaseViewModel

class MailDetailPreviewViewModel : BaseViewModel()
