/*
 * Runs a series of checks and shows their progress. On setup the view model builds the check list,
 * and every emission of that LiveData recounts finished checks, relabels the button and refreshes
 * the rows. The button starts a run only when the screen is idle, which is judged by finishCount,
 * the count the observer keeps current.
 */
package com.zl.module.mail.functions.check

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityCheckstateBinding

class MailCheckActivity : BaseActivity<MailActivityCheckstateBinding>() {
    private val checkViewModel: MailCheckViewModel by viewModels()
    private var checkAdapter: CheckAdapter? = null
    /**
     * Number of checks in state 2 or 3, recomputed from scratch on each list emission.
     */
    private var finishCount = 0
    override fun getLayoutId(): Int = R.layout.mail_activity_checkstate
    override fun getViewModel(): BaseViewModel = checkViewModel

    override fun onActDestory() {}
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnTest) {
            // Only start when no check has finished yet or all of them have finished
            if (finishCount == 0 || finishCount == checkViewModel.getCheckList().value?.size) {
                binding?.btnTest?.text = "正在检测中"
                checkViewModel.start()
            } else {
                // A tap while some but not all checks are finished shows a snackbar instead of
                // restarting the run.
                checkViewModel.showSnackbar("正在检测中,请稍候...")
            }
        }
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(binding?.btnTest)
        binding?.toolbar?.setCloseListener { finish() }
        checkViewModel.bindLifecycleOwner(this)
        checkViewModel.createCheckList()
        checkViewModel.getCheckList().observe(this, Observer { checkBeans ->
            finishCount = 0
            // For example, with four checks where two passed, one failed and one is running, the
            // count is 3. That is neither 0 nor 4, so the button gets the in-progress label.
            for (bean in checkBeans) if (bean.state == 2 || bean.state == 3) finishCount++
            if (finishCount == 0) {
                binding?.btnTest?.text = "开始检测"
            } else if (finishCount == checkBeans.size) {
                binding?.btnTest?.text = "重新检测"
            } else {
                binding?.btnTest?.text = "正在检测中..."
            }
            if (checkAdapter == null) {
                // The adapter is built once, from the first emitted list. Later emissions only
                // call notifyDataSetChanged, which redraws from the list the adapter was given at
                // creation.
                checkAdapter = CheckAdapter(this@MailCheckActivity, R.layout.mail_item_check, checkBeans)
                binding?.rcyCheckList?.adapter = checkAdapter
            } else {
                checkAdapter!!.notifyDataSetChanged()
            }
        })
    }
}
