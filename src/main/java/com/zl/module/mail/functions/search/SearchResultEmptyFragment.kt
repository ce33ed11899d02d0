/*
 * Shows six search-type buttons and keeps exactly one of them highlighted as the chosen type. A
 * tap goes through onClick, which calls setType to restyle the buttons and then posts a BusEvent
 * with the type's index from 0 to 5. onReceived takes the same event, sticky and on the main
 * thread, and uses the same index-to-button mapping. This lets a newly created screen pick up the
 * last chosen type. lastClickedView is shared by all three methods and records which button is
 * highlighted now, so the next change can restore it.
 */
package com.zl.module.mail.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.flyco.roundview.RoundTextView
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentSearchResultEmptyBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultEmptyFragment : BaseFragment<MailFragmentSearchResultEmptyBinding>() {
    private val mViewModel: SearchResultEmptyViewModel by viewModels()
    private var keywords = ""

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    override fun enableEventBus() = true
    override fun getLayoutId() = R.layout.mail_fragment_search_result_empty

    override fun getViewModel(): BaseViewModel = mViewModel
    /**
     * The button highlighted now. setType restores it to the normal style before highlighting
     * another. It is null until the first click or event.
     */
    private var lastClickedView: View? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = getViewModel()
        observableToastAndSnackbar(getViewModel())

        // Throws if the view binding has not been created. The button fields below are read from
        // it.
        val binding = this.binding!!

        // These are the six buttons whose ids onClick handles, handed to setClick together.
        val views = arrayOf(
            binding.btnGlobalSearch,
            binding.btnSubjectSearch,
            binding.btnTextSearch,
            binding.btnAttachmentSearch,
            binding.btnReceiverSearch,
            binding.btnSenderSearch
        )

        setClick(*views)


    }


    // Event 53 carries the index of the selected search type, kept in sync between screens
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Copied as nullable, because a sticky event can arrive when no view exists. In that case
        // lastClickedView is set to null.
        val binding = binding
        if (event.code == EventCode.CODE_UPDATE_SEARCH_TYPE) {
            // Index 2, for example, selects "mail", highlights btnTextSearch and records it as
            // lastClickedView. A non-Int payload or an index outside 0 to 5 changes nothing.
            when (event.obj as? Int) {
                0 -> {
                    setType("global")
                    lastClickedView = binding?.btnGlobalSearch
                }
                1 -> {
                    setType("customer")
                    lastClickedView = binding?.btnSubjectSearch
                }
                2 -> {
                    setType("mail")
                    lastClickedView = binding?.btnTextSearch
                }
                3 -> {
                    setType("social_account")
                    lastClickedView = binding?.btnSenderSearch
                }
                4 -> {
                    setType("contact")
                    lastClickedView = binding?.btnAttachmentSearch
                }
                5 -> {
                    setType("phone")
                    lastClickedView = binding?.btnReceiverSearch
                }
            }

        }
    }

    /**
     * Expects the binding to exist, because each branch unwraps it with !!.
     */
    fun setType(type: String) {
        // Resets the earlier choice first, so the previous button loses its highlight even when
        // the new type matches no branch.
        if (lastClickedView is RoundTextView)
            updateButton(lastClickedView!! as RoundTextView, true)
        val binding = binding
        // The type strings do not line up with the button names: "customer" selects
        // btnSubjectSearch, "contact" selects btnAttachmentSearch and "phone" selects
        // btnReceiverSearch.
        when (type) {
            "global" -> updateButton(binding?.btnGlobalSearch!!, false)
            "customer" -> updateButton(binding?.btnSubjectSearch!!, false)
            "social_account" -> updateButton(binding?.btnSenderSearch!!, false)
            "contact" -> updateButton(binding?.btnAttachmentSearch!!, false)
            "phone" -> updateButton(binding?.btnReceiverSearch!!, false)
            "mail" -> updateButton(binding?.btnTextSearch!!, false)
        }
    }

    override fun onClick(v: View?) {

        // Each branch posts the same index that onReceived maps back to this button, so other
        // subscribers show the same choice.
        when (v?.id) {
            R.id.btnGlobalSearch -> {
                setType("global")
                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 0)
                )
            }
            R.id.btnSubjectSearch -> {
                setType("customer")

                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 1)
                )
            }
            R.id.btnTextSearch -> {
                setType("mail")

                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 2)
                )

            }
            R.id.btnSenderSearch -> {
                setType("social_account")
                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 3)
                )
            }
            R.id.btnAttachmentSearch -> {
                setType("contact")
                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 4)
                )
            }
            R.id.btnReceiverSearch -> {
                setType("phone")
                EventBus.getDefault().post(
                    BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 5)
                )
            }
        }
        // Assigned only after setType has run, so setType resets the button chosen earlier and not
        // the one just tapped. A null view or an unknown id still replaces the value.
        lastClickedView = v
    }

    /**
     * isNormal true gives black_2d text on a gray_e0 background, and false gives blue_2a text on
     * blue_ed, the selected look.
     */
    fun updateButton(button: RoundTextView, isNormal: Boolean = true) {
        if (isNormal == true) {
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2d))
            button.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_e0
                )
            )
        } else {
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_2a))
            button.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_ed

                )
            )
        }
    }
}
