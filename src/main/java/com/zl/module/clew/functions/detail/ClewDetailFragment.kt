/*
 * Shows one lead's details in a single list that switches between a basic-info tab and a contact
 * tab. The lead arrives as a sticky bus event and is stored in the view model. The detail observer
 * then rebuilds both display lists and redraws whichever tab was picked last. Each tab has its own
 * adapter, created on first use over the view model's list object and later reattached and
 * refreshed, so both adapters share one RecyclerView.
 */
package com.zl.module.clew.functions.detail

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.flyco.tablayout.listener.OnTabSelectListener
import com.zhy.adapter.CommonAdapter
import com.zl.module.clew.R
import com.zl.module.clew.adapter.ClewDetailItemAdapter
import com.zl.module.clew.databinding.ClewFragmentDetailBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewDetailFragment : BaseFragment<ClewFragmentDetailBinding>() {

    private val mViewModel: ClewDetailViewModel by viewModels()

    /**
     * Holds the last tab picked (0 for basic, anything else for contacts). It is read when a new
     * detail arrives, so a reload keeps the user on the same tab.
     */
    private var lastClickPos = 0

    private var hasLoaded = false

    /**
     * Selects which adapter updateAdapter attaches; only toBasicInfo and toContactInfo set it,
     * just before calling it.
     */
    private var isCurrentBasicInfo = false

    override fun getLayoutId(): Int {
        return R.layout.clew_fragment_detail
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        val titles = arrayOf("基本信息", "联系人信息")
        binding?.segmentTabLayout?.run {
            setTabData(titles)
        }

        binding?.segmentTabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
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

        // Runs for each new detail, including one set before the view existed, since LiveData
        // replays its latest value. Both lists are rebuilt before a tab is shown so the adapter
        // refresh sees the new rows; a null contact list counts as one contact.
        mViewModel.observeDetail().observe(viewLifecycleOwner, {
            mViewModel.setContactCount(it.custLinkDtos?.size ?: 1)
            mViewModel.initBasicInfo()
            mViewModel.initContactInfo()
            if (lastClickPos == 0) {
                toBasicInfo()
            } else {
                toContactInfo()
            }
            hasLoaded = true
        })


    }

    private var mInfoAdapter: ClewDetailItemAdapter? = null

    private var mContactAdapter: ClewDetailItemAdapter? = null

    /**
     * The adapters hold the view model's list objects, which are refilled in place rather than
     * replaced. After first creation, reattaching plus notifyDataSetChanged is enough to show new
     * rows, and swapping the adapter on the same RecyclerView is what switches tabs.
     */
    private fun updateAdapter(): CommonAdapter<*> {
        if (isCurrentBasicInfo) {
            if (mInfoAdapter == null) {
                mInfoAdapter = ClewDetailItemAdapter(requireContext(), R.layout.clew_item_detail, mViewModel.getBasicInfoList())
                binding?.rcyList?.run {
                    adapter = mInfoAdapter
                }
            } else {
                binding?.rcyList?.run {
                    adapter = mInfoAdapter
                }
                mInfoAdapter!!.notifyDataSetChanged()
            }

            return mInfoAdapter!!
        } else {
            if (mContactAdapter == null) {
                mContactAdapter = ClewDetailItemAdapter(requireContext(), R.layout.clew_item_detail, mViewModel.getContactList())
                binding?.rcyList?.run {
                    adapter = mContactAdapter
                }
            } else {
                binding?.rcyList?.run {
                    adapter = mContactAdapter
                }
                mContactAdapter!!.notifyDataSetChanged()
            }

            return mContactAdapter!!
        }
    }

    fun toBasicInfo() {
        isCurrentBasicInfo = true
        updateAdapter()
    }

    fun toContactInfo() {
        isCurrentBasicInfo = false
        updateAdapter()
    }


    /**
     * Because the subscription is sticky, a detail posted before this fragment registered is still
     * delivered. For this code, obj must be a ClewListBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 接收选中线索的详情
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_ENTER_CLEW_DETAIL -> {
                val bean = event.obj as ClewListBean
                // Setting the detail fires the observer above, which fills and shows the lists.
                mViewModel.setDetail(bean)

            }
        }
    }

}
