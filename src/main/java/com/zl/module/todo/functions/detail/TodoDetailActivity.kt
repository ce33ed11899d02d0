/*
 * Shows one to-do's details. The view model loads the record using the id and user id taken from
 * the launching intent. An observer then fills in the title, reminder and deadline text, remark
 * and star icon each time detail data arrives. Button taps go to onClick; only back and mark act.
 */
package com.zl.module.todo.functions.detail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.todo.R
import com.zl.module.todo.databinding.TodoActivityDetailBinding

class TodoDetailActivity : BaseActivity<TodoActivityDetailBinding>() {
    private val mViewModel by viewModels<TodoDetailViewModel>()
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.todo_activity_detail
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(
                binding?.btnBack,
                binding?.btnExecutor,
                binding?.btnParticipant,
                binding?.btnRemind,
                binding?.btnDeadline,
                binding?.btnMark,
                binding?.btnFinish,
                binding?.btnMore,
        )
        // The observer is registered before the query starts, so the first loaded detail is shown.
        mViewModel.observeDetail().observe(this) { bean ->
            binding?.txtTitle?.text = bean.title
            binding?.txtRemind?.text = "${bean.remindDate}提醒"
            binding?.txtDeadline?.text = "${bean.endDate}截止"
            binding?.txtRemark?.text = bean.describe
            binding?.txtExecutor?.text = "由执行"
            // A star value of 1 shows the followed icon; any other value shows the unfollowed one.
            binding?.btnMark?.setImageResource(
                    if (bean.star == 1) R.drawable.ic_customer_followed
                    else R.drawable.ic_customer_unfollow
            )
        }
        // Both ids must be set before the query runs. A missing extra becomes an empty string.
        mViewModel.mTodoId = intent.getStringExtra("id") ?: ""
        mViewModel.mUserId = intent.getStringExtra("userId") ?: ""
        // The loading indicator stays visible until the query's callback calls stopLoading.
        startLoading()
        mViewModel.query { stopLoading() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.btnExecutor -> {
            }
            R.id.btnParticipant -> {
            }
            R.id.btnRemind -> {
            }
            R.id.btnDeadline -> {
            }
            // Marking is delegated to the view model; the button icon is refreshed only by the
            // detail observer.
            R.id.btnMark -> mViewModel.mark()
            R.id.btnFinish -> {
            }
            R.id.btnMore -> {
            }
        }
    }

    override fun onActDestory() {
    }
}
