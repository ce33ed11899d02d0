/*
 * Shows the mail status screen, an image, a description, a loading layout and one action button,
 * all driven by the StatusType held in StatusViewModel. A status reaches the fragment as a
 * BusEvent with code CODE_EXCEPTION_DETAIL and is stored through setLoadType. The loadType
 * observer then redraws the views. A click on the button reads the same stored type to choose its
 * action: post a retry event, open network settings, request storage permissions or go to login.
 */
package com.zl.module.mail.state

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailStatusLayoutBinding
import com.zl.module.mail.state.type.LoadAccountError
import com.zl.module.mail.state.type.LoadError
import com.zl.module.mail.state.type.LoadException
import com.zl.module.mail.state.type.LoadNetworkError
import com.zl.module.mail.state.type.LoadNoMailAccount
import com.zl.module.mail.state.type.LoadNoPermission
import com.zl.module.mail.state.type.LoadSuccess
import com.zl.module.mail.state.type.LoadUnlogin
import com.zl.module.mail.state.type.LoadWaiting
import com.zl.module.mail.state.type.StatusType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StatusFragment : BaseFragment<MailStatusLayoutBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so the stored status lives as long as the fragment
     * does and is dropped with it.
     */
    private val statusViewModel: StatusViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.mail_status_layout
    }

    override fun getViewModel(): BaseViewModel {
        return statusViewModel
    }

    override fun enableEventBus() = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.viewModel = statusViewModel
        setClick(binding?.btnReload)
        setClick(binding?.staticErrorLayout)
        statusViewModel.loadType.observe(viewLifecycleOwner) { loadType ->
            val loadWaiting = loadType is LoadWaiting
            // Every non-waiting state is drawn the same way first: the image and text come from
            // the type, the static layout is shown and the spinner is hidden. The when block below
            // only adjusts the button.
            if (!loadWaiting) {
                binding?.imgStatus?.setImageResource(loadType.getImageRes())
                binding?.txtStatus?.text = loadType.getDescription()
                binding?.staticErrorLayout?.visibility = View.VISIBLE
                binding?.loadingLayout?.visibility = View.GONE
            }
            when {
                // Waiting leaves the image and text untouched, so the previous status stays in the
                // hidden static layout until the next non-waiting type arrives.
                loadWaiting -> {
                    binding?.staticErrorLayout?.visibility = View.GONE
                    binding?.loadingLayout?.visibility = View.VISIBLE
                    binding?.btnReload?.visibility = View.GONE
                }

                // Success still shows the static layout with the success image and text; only the
                // button is hidden.
                loadType is LoadSuccess -> {
                    binding?.btnReload?.visibility = View.GONE
                }

                // LoadError and LoadException share the reload label, and onClick sends both to
                // the same retry event.
                loadType is LoadError -> {
                    binding?.btnReload?.visibility = View.VISIBLE
                    binding?.btnReload?.text = getString(R.string.reload)
                }

                // The label matches the onClick branch, which opens the system network operator
                // settings.
                loadType is LoadNetworkError -> {
                    binding?.btnReload?.visibility = View.VISIBLE
                    binding?.btnReload?.text = getString(R.string.see_network_settings)
                }

                loadType is LoadException -> {
                    binding?.btnReload?.visibility = View.VISIBLE
                    binding?.btnReload?.text = getString(R.string.reload)
                }

                loadType is LoadNoPermission -> {
                    binding?.btnReload?.visibility = View.VISIBLE
                    binding?.btnReload?.text = getString(R.string.grant_permission)
                }

                // No button for account errors or missing mail accounts, because onClick has no
                // action for these types.
                loadType is LoadAccountError -> {
                    binding?.btnReload?.visibility = View.GONE
                }

                loadType is LoadNoMailAccount -> {
                    binding?.btnReload?.visibility = View.GONE
                }

                // The button label leads to AccountUtils.toLogin in onClick.
                loadType is LoadUnlogin -> {
                    binding?.btnReload?.visibility = View.VISIBLE
                    binding?.btnReload?.text = getString(R.string.to_login)
                }
            }
        }
        observableToastAndSnackbar(statusViewModel)
    }

    override fun onClick(v: View?) {
        // staticErrorLayout is also registered for clicks, but it matches no branch here.
        if (v?.id == R.id.btnReload) {
            // Before any status is set the value is null, so no branch matches and the click does
            // nothing.
            when (statusViewModel.getStatusType()) {
                is LoadError -> {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_LIST_RETRY))
                }

                is LoadNetworkError -> {
                    val intent = Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
                    startActivity(intent)
                }

                is LoadException -> {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_LIST_RETRY))
                }

                is LoadNoPermission -> {
                    // requireActivity is valid here because the click comes from an attached view.
                    statusViewModel.requestPermissions(requireActivity())
                }

                is LoadUnlogin -> {
                    AccountUtils.toLogin()
                }
                else -> {}
            }
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_EXCEPTION_DETAIL -> {
                // The event's obj must be a StatusType, otherwise the cast throws
                // ClassCastException.
                statusViewModel.setLoadType(event.obj as StatusType)
            }
        }
    }

    /**
     * This handler gets a status posted sticky before this subscriber registered. A sticky post
     * made while registered reaches both handlers, so the same type is set twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_EXCEPTION_DETAIL -> {
                statusViewModel.setLoadType(event.obj as StatusType)
                // Removing the event stops it from being replayed on a later registration, so the
                // status is applied once.
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

}
