/*
 * Shows the detail screen for one mail contact. The email and nickname come from the launching
 * intent. When no nickname is given, one is taken from the address, and both go to the view model
 * before its detail query runs. Two tab fragments, one for mails and one for attachments, each
 * receive the email. The add-to button opens a customer selector, and the EventBus subscriber
 * turns its result into a contact-editor launch. The screen closes once an edited contact lists
 * this address. The create button has the view model create a customer, then opens that customer's
 * detail.
 */
package com.zl.module.mail.functions.customer

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityCustomerDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailCustomerDetailActivity : BaseActivity<MailActivityCustomerDetailBinding>() {
    val mViewModel: MailCustomerDetailViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutId(): Int = R.layout.mail_activity_customer_detail

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        observableToastAndSnackbar(getViewModel())
        var mail = intent.getStringExtra("email") ?: ""
        var nickName = intent.getStringExtra("nickname") ?: ""
        if (nickName.isEmpty()) {
            nickName = if (mail.contains("@")) {
                mail.substring(0, mail.indexOf("@"))
            } else {
                mail
            }
        }
        mViewModel.setMail(mail)
        mViewModel.setNickName(nickName)
        binding?.topBar?.setCloseListener {
            finish()
        }
        binding?.txtMailAccount?.text = mail
        binding?.txtName?.text = nickName

        mViewModel.queryDetail()
        val args = Bundle()
        args.putString("email", mail)
        val list = arrayListOf<Fragment>()
        // Both fragments read the address under the key "email": this one shares args, the next
        // builds its own Bundle with the same value.
        list.add(MailCustomerMailsFragment().apply {
            this.arguments = args
        })
        list.add(MailCustomerAttachmentListFragment().apply {
            this.arguments = Bundle().apply {
                putString("email", mail)
            }
        })
        val titles = arrayOf("往来邮件", "附件文档")
        // Titles and fragments pair by index, so titles[0] labels the mails fragment and titles[1]
        // the attachments fragment, both hosted in R.id.container.
        binding?.segmentTabLayout?.setTabData(titles, this@MailCustomerDetailActivity, R.id.container, list)
        setClick(binding?.btnAddTo, binding?.btnCreate)
        binding?.segmentTabLayout?.setOnTabSelectListener(mOnTabClickListener)
    }

    /**
     * Both callbacks are empty, so selecting or reselecting a tab triggers nothing beyond what
     * setTabData already wired up.
     */
    private val mOnTabClickListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
        }

        override fun onTabReselect(position: Int) {
        }
    }


    override fun enableEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CUSTOMER_SELECTOR_RESULT -> {
                val result = event.obj as Map<String, Any>
                val from = result["from"] as String
                // The tag must match the "from" string sent in onClick, so selector results
                // requested by other screens are ignored.
                if (from == "mail_custoemr_detail") {
                    val list = result["list"] as List<CustomerListBean>
                    // Only the first selected customer is used; its id and this screen's email go
                    // to the contact editor, and an empty selection does nothing.
                    if (list.isNotEmpty()) { // 客户已存在
                        val model = list[0]
                        val param = Bundle()
                        param.putString("id", model.id.toString())
                        param.putString("email", intent.getStringExtra("email"))
                        ARouterUtils.navigation("/customer/linker_addOrEdit", param)
                    }
                }
            }
            EventCode.CODE_LINKER_ADD_OR_EDIT -> {
                val hashMap = event.obj as? HashMap<String, Any>
                val id = hashMap?.get("id") as? String ?: ""
                // Events whose id is missing, not a String or empty are dropped before the contact
                // list is read.
                if (id.isEmpty()) return
                val linkDtos = hashMap?.get("custLinkDtos") as? MutableList<HashMap<String, Any>?>
                val email = intent.getStringExtra("email") ?: ""
                // The screen finishes only when some contact entry carries exactly this non-empty
                // email; entries that are null or lack an email compare as "" and never match.
                linkDtos?.forEach {
                    val e = it?.get("email") as? String ?: ""
                    if (email == e) { // 当前邮箱已关联
                        if (email.isNotEmpty()) {
                            finish()
                        }
                    }
                }
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddTo -> {
                val param = Bundle()
                param.putString("from", "mail_custoemr_detail")
                ARouterUtils.navigation("/common/customer_selector", param)
            }
            R.id.btnCreate -> {
                // A non-empty mCustomerId counts as already created, so a second create request
                // only shows a snackbar.
                if (mViewModel.mCustomerId.isNotEmpty()) {
                    mViewModel.showSnackbar("该客户已建档")
                    return
                }
                startLoading()
                // The callback gets a success flag; loading stops whether creation succeeded or
                // failed, and only success updates the label.
                mViewModel.createCustomer {
                    stopLoading()
                    if (it) {
                        binding?.txtCustomerLabel?.text = "已建档"
                        binding?.txtCustomerLabel?.delegate?.backgroundColor = ContextCompat.getColor(this@MailCustomerDetailActivity, R.color.blue_2a)
                        // The success snackbar is shown, then one second passes before mCustomerId
                        // is read and the customer detail screen is opened and this one finished.
                        CoroutineScope(Dispatchers.Main).launch {
                            mViewModel.showSnackbar("建档成功")
                            delay(1000)
                            val param = Bundle()
                            param.putString("id", mViewModel.mCustomerId)
                            param.putBoolean("isSubordinateCustomer", false)
                            param.putBoolean("isSeaCustomer", false)
                            ARouterUtils.navigation("/customer/detail", param)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onActDestory() {
    }
}
