package com.zl.module.mail.functions.personal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.RPath
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentPersonalBinding
import com.zl.module.mail.functions.mine.EditInfoViewModel
import com.zl.module.mail.functions.workbench.WorkbenchViewModel

/**
 * 我的: the user's name, role and avatar, and the entries to messages, feedback, settings and the
 * user info editor.
 */
class PersonalFragment : BaseFragment<MailFragmentPersonalBinding>() {

    private val mViewModel: EditInfoViewModel by viewModels()
    private val mCountViewModel: WorkbenchViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.mail_fragment_personal

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCountViewModel.bindLifecycleOwner(viewLifecycleOwner)
        setClick(binding?.editLayout, binding?.btnMsgCenter, binding?.btnFeedback, binding?.btnSettings)
        binding?.txtName?.text = AccountUtils.getName()
        mViewModel.info.observe(viewLifecycleOwner) { user ->
            binding?.txtName?.text = user.realName
            binding?.txtUserType?.text = user.roleName
            binding?.txtUserType?.visibility = if (user.roleName.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!user.avatar.isNullOrEmpty()) {
                binding?.imgAvatar?.let { Glide.with(this).load(user.avatar).into(it) }
            }
        }
        observableToastAndSnackbar(mViewModel)
    }

    override fun onResume() {
        super.onResume()
        if (AccountUtils.isLogin()) {
            mViewModel.getUserInfo(viewLifecycleOwner)
            mCountViewModel.queryCount { _, bean ->
                binding?.unreadTip?.visibility = if ((bean.noReadNumber ?: 0) > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.editLayout -> ARouterUtils.navigation(RPath.MAIL_EDITINFO)
            R.id.btnMsgCenter -> ARouterUtils.navigation(RPath.MAIL_MSG_CENTER)
            R.id.btnFeedback -> ARouterUtils.navigation(RPath.MAIL_FEEDBACK)
            R.id.btnSettings -> ARouterUtils.navigation(RPath.MAIL_SETTINGS)
        }
    }
}
