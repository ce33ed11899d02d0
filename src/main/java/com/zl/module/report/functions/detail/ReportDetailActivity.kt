package com.zl.module.report.functions.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.todo.R
import com.zl.module.todo.R.id as ViewId
import com.zl.module.todo.databinding.ReportActivityDetailBinding

/**
 * 日志详情
 *
 */
class ReportDetailActivity : BaseActivity<ReportActivityDetailBinding>() {

    private val mViewModel by viewModels<ReportDetailViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.report_activity_detail
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        mViewModel.mLogId = intent.getStringExtra("id") ?: ""
        if (mViewModel.mLogId.isEmpty()) {
            SimpleDialog2(this).setMessage("日志ID获取失败").setBottomButton("退出") {
                finish()
            }.showPopupWindow()
            return
        }

        setClick(binding?.txtReceiver)

        binding?.toolbar?.setTitle("${intent.getStringExtra("type_name") ?: "日志"}详情")
        startLoading()
        mViewModel.query {
            stopLoading()
        }

        mViewModel.markAsRead {
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewId.txtReceiver -> {
            }
        }
    }


    override fun onActDestory() {
    }
}
