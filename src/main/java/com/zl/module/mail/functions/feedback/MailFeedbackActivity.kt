/*
 * Runs the feedback form screen, where each edit in the two text fields is pushed into the view
 * model, and the view model's LiveData drives the remaining-character counter and the image grid.
 * Submitting and choosing images are handed to the view model, and activity results are forwarded
 * to it unfiltered. EventBus events clear the form after a successful submission or start choosing
 * an image. The view model's service is bound at the end of setup and unbound in onActDestory, so
 * the two calls come in pairs.
 */
package com.zl.module.mail.functions.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityFeedbackBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@desc  意见反馈
 */
class MailFeedbackActivity : BaseActivity<MailActivityFeedbackBinding>() {

    /**
     * Scoped to this activity and handed to the base class through getViewModel.
     */
    private val mViewModel: MailFeedbackViewModel by viewModels()

    /**
     * Built on the first images emission, then kept for the life of the screen.
     */
    private var mImageAdapter: MailFeedbackAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_feedback
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        binding?.toolbar?.setCloseListener {
            finish()
        }
        setClick(binding?.btnSubmit)

        // The red "* " prefix marks the description as a required field.
        binding?.txtProblemDescTip?.text = SpanUtils()
                .append("* ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.red_c4))
                .append(getString(R.string.problem_description)).create()

        mViewModel.content.observe(this, Observer {
            // The counter shows 200 minus the current length, so 150 characters display "50".
            binding?.txtLeft?.text = getString(R.string.number_left, (200 - it.length).toString())
        })

        binding?.edtContent?.addTextChangedListener(object : AppTextWatcher(200) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // A null or empty Editable is stored as "", so the view model never receives null.
                mViewModel.setContent(if (s.isNullOrEmpty()) "" else s.toString())
            }
        })

        binding?.edtContact?.addTextChangedListener(object : AppTextWatcher(50) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The contact field is normalized the same way as the description.
                mViewModel.setContactWay(if (s.isNullOrEmpty()) "" else s.toString())
            }
        })

        observableToastAndSnackbar(mViewModel)

        mViewModel.images.observe(this, Observer {
            // Later emissions only call notifyDataSetChanged, so the adapter keeps showing the
            // list instance it was built with; a different list from the view model would not be
            // displayed.
            if (mImageAdapter == null) {
                mImageAdapter = MailFeedbackAdapter(this, R.layout.mail_item_feedback_image, it)
                mImageAdapter!!.setOnItemClickListener(mOnImageClickListener)
                // The grid has five columns per row.
                binding?.rcyUploadList?.layoutManager = GridLayoutManager(this, 5)
                binding?.rcyUploadList?.adapter = mImageAdapter
            } else {
                mImageAdapter!!.notifyDataSetChanged()
            }
        })

        mViewModel.init()
        mViewModel.bindService(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                mViewModel.submitTicket(this)
            }
        }
    }

    /**
     * Undoes the bindService call made in afterSetContentView.
     */
    override fun onActDestory() {
        mViewModel.unbindService(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, and the view model tells results apart by requestCode.
        mViewModel.dealResult(requestCode, resultCode, data)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * The handler touches views, so it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // feedback submitted: reset the form
            EventCode.CODE_FEEDBACK_SUBMIT_SUCCESS -> {
                binding?.edtContent?.setText("")
                binding?.edtContact?.setText("")
                // Both text fields are cleared first, which also resets the view model's text
                // through the watchers.
                mViewModel.clearImages()
            }
            // request to pick an image
            EventCode.CODE_FEEDBACK_CHOOSE_IMAGE -> {
                mViewModel.chooseImage(this, mViewModel.imageRequestCode)
            }
        }
    }

    /**
     * A tap forwards only the position; a long press returns true, which consumes it without doing
     * anything.
     */
    private val mOnImageClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            mViewModel.onItemClick(position)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }
}
