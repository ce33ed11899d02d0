package com.zl.module.report.functions.detail

import com.zl.module.common.base.BaseViewModel

class ReportDetailViewModel : BaseViewModel() {

    var mLogId = ""

    fun query(result: (Boolean) -> Unit) {
    }

    fun markAsRead(result: () -> Unit) {
    }
}
