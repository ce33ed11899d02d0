/*
 * Fragment that shows the mail unlogin layout and hands the base class its UnloginViewModel.
 */
package com.zl.module.mail.functions.unlogin

import androidx.fragment.app.viewModels
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentUnloginBinding

class UnloginFragment : BaseFragment<MailFragmentUnloginBinding>() {

    /**
     * viewModels scopes the instance to this fragment, so it is reused across configuration
     * changes.
     */
    private val mViewModel by viewModels<UnloginViewModel>()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_unlogin
    }
}
