/*
 * Runs a two-tab add-or-edit form for a clew, with a basic-info fragment and a contact-info
 * fragment paged by a ViewPager2 and a TabLayout. Setup in afterSetContentView runs in a fixed
 * order: the id extra goes to the view model, the toolbar is wired, fragments are found or
 * created, the pager and tabs are attached, then observers are registered before the detail load
 * is launched. Each emitted form bean is split between the two fragments, and every activity
 * result is passed on to both of them.
 */
package com.zl.module.clew.functions.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivityAddBinding
import com.zl.module.common.adapter.FragmentAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClewAddOrEditActivity : BaseActivity<ClewActivityAddBinding>() {
    /**
     * Titles are indexed by pager position, so their order must match the order the fragments are
     * added below.
     */
    val tabs = arrayOf(
        "基本信息",
        "联系人信息"
    )

    val mViewModel: ClewAddOrEditViewModel by viewModels()
    var adjusted: Boolean = false

    /**
     * Both fragment fields stay null until initFragments fills them; the force-unwraps in setup
     * rely on that call coming first.
     */
    internal var mBasicInfoFragment: ClewAddBasicInfoFragment? = null
    internal var mContactInfoFragment: ClewAddContactInfoFragment? = null

    override fun onActDestory() {
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.clew_activity_add
    }

    private var onTabSelectedListener = TabSelectedListener()

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        // setId runs before the title is chosen, because the title reads isInEdit.
        mViewModel.setId(intent.getStringExtra("clew_id"))

        observableToastAndSnackbar(getViewModel())

        binding?.toolbar?.setTitle(if (mViewModel.isInEdit) "编辑线索" else "新增线索")
        binding?.toolbar?.setCloseListener {
            finish()
        }

        binding?.toolbar?.setConfirmListener(ConfirmListener(this))

        val fragments = ArrayList<Fragment>()
        // Fragments already held by the fragment manager, such as after recreation, are reused, so
        // the pager does not get duplicate copies.
        initFragments()
        fragments.add(mBasicInfoFragment!!)
        fragments.add(mContactInfoFragment!!)
        val adapter: FragmentAdapter = FragmentAdapter(this, fragments)
        binding?.pager?.adapter = adapter

        setupTabLayout()

        mViewModel.observeUserFormBean().observe(this, Observer { bean ->
            mBasicInfoFragment?.setForms(bean.customer)
            mContactInfoFragment?.setForms(bean.linker)
        })
        // Content stays hidden until the detail has been loaded
        binding?.contentLayout?.visibility = View.INVISIBLE
        mViewModel.observeDetail().observe(this, DetailObserver(this))
        CoroutineScope(Dispatchers.Main).launch {
            loadDetail(this@ClewAddOrEditActivity)
        }
    }

    fun toNext(){
        // Moves one page forward without animation; a missing pager counts as page 0, and
        // ViewPager2 clamps the target on the last page.
        binding?.pager?.setCurrentItem((binding?.pager?.currentItem ?: 0) + 1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches both fragments, whatever its requestCode.
        mBasicInfoFragment?.onActivityResult(requestCode, resultCode, data)
        mContactInfoFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupTabLayout() {
        TabLayoutMediator(binding?.tabLayout!!, binding?.pager!!,
            { tab, position ->
                tab.text = tabs[position]
                tab.view
            }).attach()
        binding?.tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun initFragments() {
        if (mBasicInfoFragment == null) {
            mBasicInfoFragment = supportFragmentManager.fragments
                .filterIsInstance<ClewAddBasicInfoFragment>().firstOrNull() ?: ClewAddBasicInfoFragment()
        }
        if (mContactInfoFragment == null) {
            mContactInfoFragment = supportFragmentManager.fragments
                .filterIsInstance<ClewAddContactInfoFragment>().firstOrNull() ?: ClewAddContactInfoFragment()
        }
    }


}
