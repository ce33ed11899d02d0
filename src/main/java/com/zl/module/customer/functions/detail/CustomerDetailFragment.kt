/*
 * Shows a customer's detail as two switchable lists, basic info and contacts, in one RecyclerView
 * driven by a segment tab bar. The customer detail arrives through an activity-scoped shared view
 * model. Each emission sets the contact count and asks this fragment's view model to load the form
 * layout. When that form arrives, both lists are built and filled from the detail, and the last
 * chosen tab is shown. Tab clicks only record the position and swap adapters.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerDetailItemAdapter
import com.zl.module.customer.databinding.CustomerFragmentDetailBinding

class CustomerDetailFragment:BaseFragment<CustomerFragmentDetailBinding>() {

    private val mViewModel:CustomerDetailFragmentViewModel by viewModels()

    private lateinit var mSharedVM: CustomerDetailShareViewModel

    private var lastClickPos = 0

    /**标签页面的默认下标（0为基本信息）*/
    var mSubDefaultTabIndex = 0

    private var hasLoaded = false

    override fun getLayoutId(): Int =R.layout.customer_fragment_detail

    override fun getViewModel(): BaseViewModel =mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        // Scoped to the activity so the detail loaded there is observed here.
        mSharedVM = ViewModelProvider(requireActivity()).get(CustomerDetailShareViewModel::class.java)

        val subTabTitles = arrayOf("基本信息","联系人信息")

        // 左右标签点击切换基本信息与联系人信息
        binding?.segmentTabLayout?.setTabData(subTabTitles)
        binding?.segmentTabLayout?.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                lastClickPos = position
                if (position == 0) {
                    toBasicInfo()
                } else {
                    toContactInfo()
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mSharedVM.observeDetail().observe(viewLifecycleOwner){
            // A null contact list counts as one contact, so 3 links give 3 and null gives 1.
            mViewModel.setContactCount(it.custLinkDtos?.size ?: 1)
            mViewModel.loadUserForm()
        }

        mViewModel.observeUserFormBean().observe(viewLifecycleOwner){
            mViewModel.createBasicInfo(it.customer)
            mViewModel.createContactInfo(it.linker)
            // The form is only requested from the detail observer above, so the detail value is
            // already set when this runs.
            mViewModel.initBasicInfo(mSharedVM.observeDetail().value!!)
            mViewModel.initContactInfo(mSharedVM.observeDetail().value!!)
            if (lastClickPos == 0){
                toBasicInfo()
            }else{
                toContactInfo()
            }
            hasLoaded = true
        }

        // 设置默认tab
        val tabCount = binding?.segmentTabLayout?.tabCount ?: 0
        // Only an index within the tabs is applied; e.g. index 1 with 2 tabs selects the contact
        // tab and records it, so the form result later opens that list, while index 2 is ignored.
        if (mSubDefaultTabIndex >= 0 && tabCount > mSubDefaultTabIndex){
            binding?.segmentTabLayout?.currentTab = mSubDefaultTabIndex
            lastClickPos = mSubDefaultTabIndex
        }
    }

    private var mInfoAdapter : CustomerDetailItemAdapter? = null
    private var mContactAdapter : CustomerDetailItemAdapter? = null
    private var isCurrentBasicInfo = false
    /**
     * Each adapter is built once around its list from the view model and then reattached on later
     * switches, with notifyDataSetChanged so it redraws after the lists are rebuilt.
     */
    private fun updateAdapter():CommonAdapter<*>{
        if (isCurrentBasicInfo){
            if (mInfoAdapter == null){
                mInfoAdapter = CustomerDetailItemAdapter(
                    requireContext(),
                    R.layout.customer_item_detail,
                    mViewModel.getBasicInfoList()
                ){
                    // Only basic-info rows react to clicks, opening an attachment preview.
                    mViewModel.onAttachmentPreview(it)
                }
                binding?.rcyList?.adapter = mInfoAdapter
            }else{
                binding?.rcyList?.adapter = mInfoAdapter
                mInfoAdapter?.notifyDataSetChanged()
            }
            return mInfoAdapter!!
        }else{
            if (mContactAdapter == null){
                mContactAdapter = CustomerDetailItemAdapter(
                    requireContext(),
                    R.layout.customer_item_detail,
                    mViewModel.getContactList()
                ){

                }
                binding?.rcyList?.adapter = mContactAdapter
            }else{
                binding?.rcyList?.adapter = mContactAdapter
                mContactAdapter?.notifyDataSetChanged()
            }
            return mContactAdapter!!
        }
    }

    fun toBasicInfo(){
        isCurrentBasicInfo = true
        updateAdapter()
    }

    fun toContactInfo(){
        isCurrentBasicInfo = false
        updateAdapter()
    }

    /**
     * Has effect only if called before onActivityCreated, which reads the index once.
     */
    fun setDefaultTabIndex(index:Int){
        mSubDefaultTabIndex = index
    }
}
