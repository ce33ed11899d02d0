/*
 * Shows the user's mail profile (account, name, phone and avatar) and lets the user edit it, with
 * EditInfoViewModel holding the state. LiveData observers for edit mode, loading and the loaded
 * user drive the views. Text watchers push each field change back into the view model, and clicks
 * call its update, image-picking and viewer actions. The observers are registered before
 * setInEdit(false) and getUserInfo so the first values reach the views, and the bindService call
 * here pairs with unbindService in onActDestory.
 */
package com.zl.module.mail.functions.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityEditUserinfoBinding
import com.zl.module.mail.model.MailUserBean

class MailEditInfoActivity : BaseActivity<MailActivityEditUserinfoBinding>() {

    private val mViewModel: EditInfoViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_edit_userinfo
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel;
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel);
        // While editing, the three fields become focusable and selectable, the toolbar's right
        // button hides and the finish button shows; outside edit mode the reverse holds, so the
        // fields are read-only.
        mViewModel.isInEdit.observe(this, Observer {
            binding?.toolbar?.setShowRight(!it)
            binding?.edtName?.isFocusable = it
            binding?.edtName?.isFocusableInTouchMode = it
            binding?.edtName?.setTextIsSelectable(it)

            binding?.edtUserName?.isFocusable = it
            binding?.edtUserName?.isFocusableInTouchMode = it
            binding?.edtUserName?.setTextIsSelectable(it)

            binding?.edtMobile?.isFocusable = it
            binding?.edtMobile?.isFocusableInTouchMode = it
            binding?.edtMobile?.setTextIsSelectable(it)

            if (it) {
                binding?.edtName?.requestFocus()
                // Places the cursor at the end of the name, using 0 when the text is null.
                binding?.edtName?.setSelection(binding?.edtName?.text?.length ?: 0)
            }
            binding?.btnFinish?.visibility = if (it) View.VISIBLE else View.GONE
        })

        mViewModel.isLoading().observe(this, androidx.lifecycle.Observer {
            // Loading and content views are never shown together, and a null loading value counts
            // as not loading.
            binding?.loadingLayout?.visibility = if (it == true) View.VISIBLE else View.GONE
            binding?.contentLayout?.visibility = if (it == true) View.GONE else View.VISIBLE
        })

        binding!!.toolbar.apply {
            setCloseListener { finish() }
            // The toolbar's confirm button only enters edit mode; saving happens through
            // btnFinish.
            setConfirmListener { mViewModel.setInEdit(true) }
        }
        mViewModel.info.observe(this, androidx.lifecycle.Observer<MailUserBean> {
            if (it != null) {
                // setText also fires the watchers from setUpWatcher, so the loaded values flow
                // back into the view model as well.
                binding?.edtUserName?.setText(it.account)
                binding?.edtName?.setText(it.name)
                binding?.edtMobile?.setText(it.phone)

                val build = Glide.with(this)
                    .asBitmap()
                    .placeholder(R.drawable.ic_default_head)
                    .load(it.avatar)
                build.into(binding?.imgHead!!)
            }
        })
        // Starts in read-only mode before the user info is fetched.
        mViewModel.setInEdit(false)
        mViewModel.getUserInfo(this)
        setClick(binding?.btnFinish, binding?.btnUploadAvatar, binding?.imgHead)
        setUpWatcher()

        mViewModel.bindService(this)
    }

    private fun setUpWatcher() {
        // Each watcher mirrors its field into the view model after every change, sending an empty
        // string for null or empty text so the setters never receive null.
        binding?.edtName?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s == null || s.isEmpty()) {
                    mViewModel.setName("")
                } else {
                    mViewModel.setName(s.toString())
                }
            }
        })
        binding?.edtUserName?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s == null || s.isEmpty()) {
                    mViewModel.setAccount("")
                } else {
                    mViewModel.setAccount(s.toString())
                }
            }
        })

        binding?.edtMobile?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s == null || s.isEmpty()) {
                    mViewModel.setPhone("")
                } else {
                    mViewModel.setPhone(s.toString())
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnFinish) {
            mViewModel.updateInfo(this)
        } else if (v?.id == R.id.btnUploadAvatar) {
            // Picking an avatar first switches to edit mode, which makes the finish button visible
            // so the change can be saved.
            if (mViewModel.isInEdit.value == false) {
                mViewModel.setInEdit(true)
            }
            mViewModel.chooseOneImage(this, mViewModel.getRequestCode())
        } else if (v?.id == R.id.imgHead) {

            ImageViewer.get().setConfig(ViewConfig().apply {
                // The viewer is configured with the current avatar URL, or an empty string if no
                // info has loaded, before the route to it is opened.
                images = listOf(ImageInfo(url = mViewModel.info.value?.avatar ?: ""))
            })
            ARouterUtils.navigation("/common/image_viewer")
        }
    }

    override fun onActDestory() {
        // Releases the service bound in afterSetContentView.
        mViewModel.unbindService(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on; the view model decides what to do from the request code.
        mViewModel.dealResult(this, requestCode, resultCode, data)
    }

}
