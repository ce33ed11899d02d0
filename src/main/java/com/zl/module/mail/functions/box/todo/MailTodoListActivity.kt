package com.zl.module.mail.functions.box.todo

import android.os.Bundle
import androidx.activity.viewModels
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityUnreadBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts TodoFragment over every mailbox (待处理邮件 of the todo centre); its back button posts
 * event 69, which closes this page.
 */
class MailTodoListActivity : BaseActivity<MailActivityUnreadBinding>() {

    private val mViewModel by viewModels<BaseViewModel>()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.mail_activity_unread

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TodoFragment(fetchAll = true, needback = true))
                .commit()
        }
    }

    override fun enableEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_NEED_CLOSE) {
            finish()
        }
    }

    override fun onActDestory() {
    }
}
