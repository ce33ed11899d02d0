/*
 * Hosts the two-tab customer form. The intent's type and id go to the view model, the toolbar's
 * confirm hands off to SaveClickListener, and a ViewPager2 shows the basic-info and contact
 * fragments titled by tabs. The view model's form bean feeds each fragment its field configs, and
 * its detail stream goes to DetailObserver. loadFormAndDetail starts on the main thread once those
 * observers are in place, after any prefilled detail from the intent has been handed to the view
 * model.
 */
package com.zl.module.customer.functions.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.zl.module.common.adapter.FragmentAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityAddBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds (type 1) or edits (type 2, extra "id") a customer, or turns a lead into one (types 3 and 4,
 * extras "clew_id" and "clew_to_customer"), through the dynamic form: basic info and contacts.
 */
class CustomerAddOrEditActivity : BaseActivity<CustomerActivityAddBinding>() {
    /**
     * The index matches the fragment list order: position 0 is the basic-info fragment and 1 the
     * contact one.
     */
    val tabs = arrayOf(
        "基本信息",
        "联系人信息"
    )

    val mViewModel: CustomerAddOrEditViewModel by viewModels()
    var adjusted: Boolean = false

    /**
     * Kept so that onActivityResult and the form observer can reach both tabs.
     */
    var mBasicInfoFragment: CustomerAddBasicInfoFragment? = null
    var mContactInfoFragment: CustomerAddContactInfoFragment? = null

    override fun onActDestory() {
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.customer_activity_add
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // A missing extra means type 1, so a bare launch opens an add screen.
        mViewModel.type = intent.getIntExtra("type", 1)
        mViewModel.setId(intent.getStringExtra("id"))

        observableToastAndSnackbar(getViewModel())

        // Only type 2 gets the edit title; types 1, 3 and 4 all read as adding.
        binding?.toolbar?.setTitle(if (mViewModel.type == 2) "编辑客户" else "新增客户")
        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.setConfirmListener(SaveClickListener(this))

        // After recreation the fragment manager already holds the restored fragments. Reusing them
        // keeps the pager and these fields pointing at the same instances.
        mBasicInfoFragment = supportFragmentManager.fragments
            .filterIsInstance<CustomerAddBasicInfoFragment>().firstOrNull() ?: CustomerAddBasicInfoFragment()
        mContactInfoFragment = supportFragmentManager.fragments
            .filterIsInstance<CustomerAddContactInfoFragment>().firstOrNull() ?: CustomerAddContactInfoFragment()
        val fragments = ArrayList<Fragment>()
        fragments.add(mBasicInfoFragment!!)
        fragments.add(mContactInfoFragment!!)
        binding?.pager?.adapter = FragmentAdapter(this, fragments)
        // Titles come from tabs by position, so the tab count must stay equal to fragments.size.
        TabLayoutMediator(binding?.tabLayout!!, binding?.pager!!) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        mViewModel.observeUserFormBean().observe(this, Observer { bean ->
            mBasicInfoFragment?.setForms(bean.customer)
            mContactInfoFragment?.setForms(bean.linker)
        })
        // Content stays hidden until the form and detail have been loaded
        binding?.contentLayout?.visibility = View.INVISIBLE
        mViewModel.observeDetail().observe(this, DetailObserver<CustomerDetailBean1>(this))
        // A lead being turned into a customer brings its own detail; its contacts stay fixed.
        val clewDetail = intent.getSerializableExtra("clew_to_customer") as? CustomerDetailBean1
        if (clewDetail != null) {
            mViewModel.setCustDetail(clewDetail)
            // Card scan sends type 1 with a detail, so its contacts stay editable; only lead
            // conversions lock them.
            if (mViewModel.type == 3 || mViewModel.type == 4) {
                mContactInfoFragment?.addOrDeleteEnabled(false)
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            loadFormAndDetail()
        }
    }

    fun toNext() {
        // Moves one page on without animation, for example from basic info (0) to contacts (1).
        binding?.pager?.setCurrentItem((binding?.pager?.currentItem ?: 0) + 1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either tab may have started the request.
        mBasicInfoFragment?.onActivityResult(requestCode, resultCode, data)
        mContactInfoFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
