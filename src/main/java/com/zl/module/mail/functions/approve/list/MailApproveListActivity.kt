package com.zl.module.mail.functions.approve.list

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityApproveBinding

/**
 * 审批: approvals waiting for me (MailApproveFromFragment) and those I submitted
 * (MailApproveToFragment); extra index picks the tab shown first.
 */
class MailApproveListActivity : BaseActivity<MailActivityApproveBinding>() {

    private val mViewModel by viewModels<MailApproveViewModel>()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.mail_activity_approve

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        binding?.toolbar?.setTitle("审批")
        binding?.toolbar?.setCloseListener { finish() }
        val fragments = arrayListOf<Fragment>(MailApproveFromFragment(), MailApproveToFragment())
        binding?.segmentTabLayout?.setTabData(arrayOf("待我审批", "我提交的"), this, R.id.container, fragments)
        binding?.segmentTabLayout?.currentTab = intent.getIntExtra("index", 0).coerceIn(0, 1)
    }

    override fun onActDestory() {
    }
}
