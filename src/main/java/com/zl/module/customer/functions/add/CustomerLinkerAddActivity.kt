/*
 * Runs the contacts-only edit flow. loadUserForm fetches the form, whose linker fields go to the
 * embedded contact fragment before the detail is queried, and the detail observer posts the
 * contacts as a sticky bus event. On confirm, save turns the fragment's form values into live and
 * removed contact maps and checks required fields. It then sends the maps as JSON through
 * addOrEdit and announces success on the bus before closing.
 */
package com.zl.module.customer.functions.add

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityLinkerAddBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Adds and edits the contacts of one customer (extra "id"); an "email" extra (from a mail) is
 * offered as a new contact unless the customer already has it.
 */
class CustomerLinkerAddActivity : BaseActivity<CustomerActivityLinkerAddBinding>() {

    val mViewModel: CustomerLinkerAddViewModel by viewModels()
    /**
     * Set in afterSetContentView before any observer or click can read it.
     */
    private lateinit var mContactInfoFragment: CustomerAddContactInfoFragment

    override fun onActDestory() {
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_linker_add

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        mViewModel.setId(intent.getStringExtra("id"))
        binding?.toolbar?.setTitle(if (mViewModel.isInEdit) "编辑联系人" else "新增联系人")
        binding?.toolbar?.setCloseListener { finish() }
        binding?.toolbar?.setConfirmListener { save() }
        // Reuses the fragment restored into the container. Otherwise commitNow attaches a new one
        // at once, before the observers below call setForms.
        mContactInfoFragment = supportFragmentManager.findFragmentById(R.id.container) as? CustomerAddContactInfoFragment
            ?: CustomerAddContactInfoFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.container, it).commitNow()
            }

        // The contacts are shown once both the linker form and the detail are in.
        mViewModel.observeUserFormBean().observe(this, Observer { bean ->
            mContactInfoFragment.setForms(bean.linker)
            // The detail is queried only after the form is set, so the contact fields exist when
            // the contacts arrive.
            startLoading()
            mViewModel.queryDetail { stopLoading() }
        })
        mViewModel.observeDetail().observe(this, Observer { detail ->
            val email = intent.getStringExtra("email") ?: ""
            // A null list becomes a new one, and the list is written back so the posted detail
            // carries any added email.
            val contacts = detail.custLinkDtos ?: ArrayList()
            // For example, email x@y with contacts holding only a@b appends a contact carrying
            // just x@y. An empty email, or one a contact already has, changes nothing.
            if (email.isNotEmpty() && contacts.none { it.email == email }) {
                contacts.add(CustomerContactInfo(email = email))
            }
            detail.custLinkDtos = contacts
            // The event is sticky, so a subscriber that registers after the post still receives
            // the latest detail.
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_CUSTOMER_EDIT_DETAIL_CONTACT_INFO, detail))
        })
        mViewModel.loadUserForm()
    }

    /**
     * Sends the customer id with its live contacts and the removed ones that were saved before;
     * a required field left empty stops the save with its message.
     */
    private fun save() {
        // Each failing field overwrites this, so the label of the last empty required field is the
        // one shown.
        var failedMsg = ""
        val custLinkDtos = arrayListOf<Map<String, Any?>>()
        val custDelLinkDtos = arrayListOf<Map<String, Any?>>()
        mContactInfoFragment.formValues.forEach { configs ->
            val contact = hashMapOf<String, Any?>()
            // One marked config marks the whole contact as removed.
            val deleted = configs.any { it.isMarkDelete }
            configs.forEach {
                val value = it.defaultSubmitValue
                // Removed contacts skip this check; null, an empty string and an empty list all
                // count as empty.
                if (it.isRequire && !deleted && (value == null || (value is String && value.isEmpty()) ||
                        (value is List<*> && value.isEmpty()))) {
                    failedMsg = "${it.labelText}不能为空"
                }
                // Sent under linkerSocialDtos, keeping only accounts with both a type and an
                // account; a non-list value becomes null.
                when (it.key) {
                    "socialAccount" -> contact["linkerSocialDtos"] = (value as? List<*>)?.filter { account ->
                        account is CustomerSocialAccount && !account.socialType.isNullOrEmpty() &&
                            !account.socialAccount.isNullOrEmpty()
                    }
                    else -> contact[it.key] = value
                }
            }
            if (deleted) {
                // Only contacts with a saved id are reported as removed; removed new contacts are
                // simply left out.
                if ((contact["id"] as? String)?.isNotEmpty() == true) custDelLinkDtos.add(contact)
            } else {
                custLinkDtos.add(contact)
            }
        }
        // Checked after the loop, so when every contact is removed this message replaces any field
        // message.
        if (custLinkDtos.isEmpty()) failedMsg = "请填写联系人信息"
        if (failedMsg.isNotEmpty()) {
            mViewModel.showSnackbar(failedMsg)
            return
        }
        val map = hashMapOf<String, Any?>("id" to mViewModel.mId, "custLinkDtos" to custLinkDtos,
            "custDelLinkDtos" to custDelLinkDtos)
        startLoading()
        mViewModel.addOrEdit(JSON.toJSONString(map)) { success ->
            stopLoading()
            if (success) {
                // Mail screens match the posted contacts' emails against the mail they show.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_LINKER_ADD_OR_EDIT, map))
                mViewModel.showSnackbar("保存成功")
                // The one-second delay keeps the snackbar visible before the screen closes.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The contact fragment is the only one here, so every result goes to it.
        mContactInfoFragment.onActivityResult(requestCode, resultCode, data)
    }
}
