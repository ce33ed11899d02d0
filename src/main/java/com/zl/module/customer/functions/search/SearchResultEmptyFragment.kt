/*
 * Shows six search-type buttons and keeps exactly one highlighted, in step with other screens
 * through EventBus events carrying a tab index from 0 to 5. A click highlights its button through
 * setType, then posts that index. An incoming event highlights the matching button in the same
 * way. lastClickedView is the state shared by both paths: setType first resets it to the normal
 * look and then marks the new button.
 */
package com.zl.module.customer.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.flyco.roundview.RoundTextView
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentSearchResultEmptyBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultEmptyFragment : BaseFragment<CustomerFragmentSearchResultEmptyBinding>() {
    private var keywords = ""
    /**
     * Holds the button drawn as selected, so the next setType can return it to the normal grey
     * look; null before the first selection.
     */
    private var lastClickedView: View? = null

    private val mViewModel: SearchResultEmptyViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.customer_fragment_search_result_empty
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // Assumes the binding is already inflated, since each !! throws on null; the clicks then
        // reach onClick below.
        setClick(
            binding?.btnGlobalSearch!!,
            binding?.btnCustomerSearch!!,
            binding?.btnMailSearch!!,
            binding?.btnContactSearch!!,
            binding?.btnPhoneSearch!!,
            binding?.btnSocialAccountSearch!!
        )
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Sticky, so an event sent with postSticky before this fragment subscribes is still delivered,
     * and the right button is highlighted on arrival.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // search type selected; obj carries the tab index
            EventCode.CODE_UPDATE_SEARCH_TYPE -> {
                // A null or non-Int obj matches no branch, so the selection is left unchanged.
                when (event.obj as? Int) {
                    // This index-to-type mapping (3 is social_account, 4 is contact) must match
                    // the indexes that onClick posts.
                    0 -> {
                        setType("global")
                        lastClickedView = binding?.btnGlobalSearch
                    }
                    1 -> {
                        setType("customer")
                        lastClickedView = binding?.btnCustomerSearch
                    }
                    2 -> {
                        setType("mail")
                        lastClickedView = binding?.btnMailSearch
                    }
                    3 -> {
                        setType("social_account")
                        lastClickedView = binding?.btnSocialAccountSearch
                    }
                    4 -> {
                        setType("contact")
                        lastClickedView = binding?.btnContactSearch
                    }
                    5 -> {
                        setType("phone")
                        lastClickedView = binding?.btnPhoneSearch
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * setType runs before the post, so the old button is reset while lastClickedView still points
     * at it. Example: with Customer selected, tapping Mail greys out Customer, turns Mail blue,
     * then posts 2.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGlobalSearch -> {
                setType("global")
                // If this fragment is itself subscribed, the MAIN-mode handler runs straight away
                // when posting from the main thread, so onReceived repeats setType for the same
                // button.
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 0))

            }
            R.id.btnCustomerSearch -> {
                setType("customer")
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 1))
            }
            R.id.btnMailSearch -> {
                setType("mail")
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 2))
            }
            R.id.btnSocialAccountSearch -> {
                setType("social_account")
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 3))
            }
            R.id.btnContactSearch -> {
                setType("contact")
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 4))
            }
            R.id.btnPhoneSearch -> {
                setType("phone")
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 5))
            }
        }
        // Runs after the post, so v ends up as the remembered button.
        lastClickedView = v
    }


    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    /**
     * An unrecognised type only resets the previous button, leaving none highlighted.
     */
    fun setType(type: String) {
        // lastClickedView may be any clicked View, so only a RoundTextView is restyled.
        if (lastClickedView is RoundTextView) {
            updateButton(lastClickedView as RoundTextView)
        }
        when (type) {
            "global" -> {
                updateButton(binding?.btnGlobalSearch!!, false)
            }
            "mail" -> {
                updateButton(binding?.btnMailSearch!!, false)
            }
            "phone" -> {
                updateButton(binding?.btnPhoneSearch!!, false)
            }
            "customer" -> {
                updateButton(binding?.btnCustomerSearch!!, false)
            }
            "contact" -> {
                updateButton(binding?.btnContactSearch!!, false)
            }
            "social_account" -> {
                updateButton(binding?.btnSocialAccountSearch!!, false)
            }
        }

    }

    /**
     * isNormal defaults to true, giving black_2d text on gray_e0. false gives the selected style,
     * blue_2a text on blue_ed, and the colour is set through the view's delegate.
     */
    fun updateButton(button: RoundTextView, isNormal: Boolean = true) {
        if (isNormal) {
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2d))
            button.delegate.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.gray_e0)
            )
        } else {
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_2a))
            button.delegate.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.blue_ed)
            )
        }
    }
}
