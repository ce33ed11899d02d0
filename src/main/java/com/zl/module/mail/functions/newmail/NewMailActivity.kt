/*
 * Drives the compose-mail screen. It wires three address selectors (to, copy, secret copy), a
 * subject field, a WebView-based rich editor and several option checkboxes to NewMailViewModel,
 * which owns the mail state. User input flows into model calls such as addReceiver, setSubject and
 * setScheduledTime, and comes back through LiveData observers; these build adapters on the first
 * emission and refresh them afterwards. EventBus events deliver inserted images, contact and
 * cloud-file picks, and sticky reply or forward requests. Sending first checks pending typed
 * addresses, uploads and the schedule, then either hands parameters to the approval screen or
 * sends directly. Leaving the screen prompts to save a draft, and onPause regenerates the HTML
 * body.
 */
package com.zl.module.mail.functions.newmail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zhy.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.MailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.widget.richeditor.RichEditor
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityNewmailBinding
import com.zl.module.mail.dialog.FileTypeChooseDialog
import com.zl.module.mail.functions.detail.MailDetailMenuAdapter
import com.zl.module.mail.model.MailSelectorBean
import com.zl.module.mail.model.SimpleContactBean
import com.zl.module.mail.widget.MailboxSelector
import com.zl.module.mail.widget.OnEnterClickListener
import com.blankj.utilcode.util.ScreenUtils as BlankjScreenUtils
import me.jessyan.autosize.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.regex.Pattern

/**
 * 写邮件
 */
class NewMailActivity : BaseActivity<MailActivityNewmailBinding>() {
    private val TAG = "NewMailActivity"
    /**
     * Single model instance shared by every observer and listener on this screen. getViewModel
     * returns it, so the base class works with the same object.
     */
    internal val mNewMailModel by viewModels<com.zl.module.mail.functions.newmail.NewMailViewModel>()

    /**
     * Built on the first signatureList emission and then reused. The signature button needs it
     * non-null, so while it is still null that button reloads signatures instead of opening the
     * dialog.
     */
    private var signatureAdapter: MailSignatureAdapter? = null
    /**
     * Each of the three address adapters is created on the first emission of its list and bound to
     * its selector. Later emissions only call notifyDataSetChanged on the adapter, which still
     * holds the list from the first emission.
     */
    private var receiverAdapter: MailAddedEmailAdapter? = null
    private var copyToAdapter: MailAddedEmailAdapter? = null
    private var secretToAdapter: MailAddedEmailAdapter? = null
    /**
     * Created from the first mailAccountList emission and attached to rcyAccountList, which the
     * sender dropdown shows and onMailAccountClickListener hides.
     */
    private var accountListAdapter: AccountListAdapter? = null
    /**
     * Created on the first signature-button press once signatureAdapter exists, then kept, so the
     * same dialog instance is shown on every later press.
     */
    private var signatureDialog: ListDialog? = null

    /**
     * 上一个获得焦点的[EditText]
     */
    private var lastFocusEditText: EditText? = null
    /**
     * Set by addContactListener. Its tag is compared with the selector ids when the contact
     * picker's result event arrives, to decide which list receives the contacts.
     */
    private var lastAddButtonClicked: View? = null//上一次点击的“添加”按钮


    var mailList: MutableList<MailSelectorBean> = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.mail_activity_newmail
    }

    override fun getViewModel(): BaseViewModel {
        return mNewMailModel
    }

    /**
     * 富文本编辑器
     */
    var mEditor: RichEditor? = null

    /**
     * Runs once when the layout is set. The editor is created before any observer that writes into
     * mEditor. Then the intent is parsed, the service bound and listeners attached to the three
     * selectors. Every LiveData observer is registered before the draft prompt and the approval
     * query start.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mNewMailModel)
        setUpEditor()//编辑器组件
        mNewMailModel.dealIntent(intent, this)//解析Intent
        mNewMailModel.bindService(this)

        binding?.edtSubject?.onFocusChangeListener = onFocusChangeListener

        // The same text watcher, focus listener, add-contact listener and key callback serve all
        // three selectors. Each handler tells them apart through the focused EditText's tag or the
        // parent view id it receives.
        binding?.receiverSelector?.init()
        binding?.copyToSelector?.init()
        binding?.secretToSelector?.init()
        binding?.receiverSelector?.setAppWatcher(textWatcher)
        binding?.copyToSelector?.setAppWatcher(textWatcher)
        binding?.secretToSelector?.setAppWatcher(textWatcher)
        binding?.receiverSelector?.setFocusChangeListener(onFocusChangeListener)
        binding?.copyToSelector?.setFocusChangeListener(onFocusChangeListener)
        binding?.secretToSelector?.setFocusChangeListener(onFocusChangeListener)
        binding?.receiverSelector?.setAddClickListener(addContactListener)
        binding?.copyToSelector?.setAddClickListener(addContactListener)
        binding?.secretToSelector?.setAddClickListener(addContactListener)
        binding?.receiverSelector?.setOnEnterClickListener(mOnKeyBoardClickCallback)
        binding?.copyToSelector?.setOnEnterClickListener(mOnKeyBoardClickCallback)
        binding?.secretToSelector?.setOnEnterClickListener(mOnKeyBoardClickCallback)
        // The receiver field takes focus at start. Its show-more action reveals the copy and
        // secret-copy rows together with their divider lines; nothing here hides them again.
        binding?.receiverSelector?.getFocus()
        binding?.receiverSelector?.setShowMoreListener(View.OnClickListener {
            binding?.copyToSelector?.visibility = View.VISIBLE
            binding?.secretToSelector?.visibility = View.VISIBLE
            binding?.line2?.visibility = View.VISIBLE
            binding?.line3?.visibility = View.VISIBLE
        })


        mNewMailModel.getSignature(this)
        // The attachment title starts hidden, preset with a count of zero.
        binding?.txtAttachmentTitle?.visibility = View.GONE
        binding?.txtAttachmentTitle?.text = getString(R.string.attachment_num, 0)
        mNewMailModel.extList.observe(this, NewMailActivityAttachmentsObserver(this))
        // Only states 2 and 3 act. Both reset the state to 1 so that a later 2 or 3 is a fresh
        // change. State 2 also pauses the calling thread for one second and then closes the
        // screen.
        mNewMailModel.mailSendState.observe(this) { t ->
            when (t) {
                1 -> {
                }
                2 -> {
                    mNewMailModel.setMailState(1)
                    Thread.sleep(1000)
                    finish()
                }
                3 -> {
                    mNewMailModel.setMailState(1)
                }
            }
        }

        // Same lazy pattern as the address adapters. The adapter is not attached to any view here;
        // it is handed to signatureDialog on the first signature-button press.
        mNewMailModel.signatureList.observe(this) {
            if (signatureAdapter == null) {
                signatureAdapter = MailSignatureAdapter(this, R.layout.mail_item_account_list, it)
                signatureAdapter!!.setOnItemClickListener(mSignatureClickListener)
            } else {
                signatureAdapter!!.notifyDataSetChanged()
            }
        }

        mNewMailModel.receiverEmails.observe(this) {
            if (receiverAdapter == null) {
                receiverAdapter = MailAddedEmailAdapter(this, R.layout.mail_item_added_address, it)
                receiverAdapter!!.setOnItemClickListener(onReceiverEmailItemClickListener)
                binding?.receiverSelector?.setAdapter(receiverAdapter!!)
            } else {
                receiverAdapter!!.notifyDataSetChanged()
            }
        }
        mNewMailModel.copyToEmails.observe(this) {
            if (copyToAdapter == null) {
                copyToAdapter = MailAddedEmailAdapter(this, R.layout.mail_item_added_address, it)
                copyToAdapter!!.setOnItemClickListener(onCopyToEmailItemClickListener)
                binding?.copyToSelector?.setAdapter(copyToAdapter!!)
            } else {
                copyToAdapter!!.notifyDataSetChanged()
            }
        }
        mNewMailModel.secretEmails.observe(this) {
            if (secretToAdapter == null) {
                secretToAdapter = MailAddedEmailAdapter(this, R.layout.mail_item_added_address, it)
                secretToAdapter!!.setOnItemClickListener(onSecretToEmailItemClickListener)
                binding?.secretToSelector?.setAdapter(secretToAdapter!!)
            } else {
                secretToAdapter!!.notifyDataSetChanged()
            }
        }

        // The subject is capped at 200 characters. A change that leaves more than 200 only shows a
        // toast and skips setSubject, so the model keeps the last accepted text. Example: typing
        // the 201st character leaves the model subject at the 200-character value, while the field
        // still shows 201.
        binding?.edtSubject?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if ((s?.length ?: 0) > 200) {
                    mNewMailModel.showToast("主题最多输入200字")
                    return
                } else {
                    val theme = s?.toString() ?: ""
                    mNewMailModel.setSubject(theme)
                }
            }
        })

        // An empty scheduled time hides the tip row and clears its text. Otherwise the row is
        // shown with the time formatted by DateUtil.getShowTime inside the time_send_template
        // string.
        mNewMailModel.scheduledTime.observe(this) {
            if (TextUtils.isEmpty(it)) {
                binding?.txtTimedSend?.text = ""
                binding?.timeSendTipLayout?.visibility = View.GONE
            } else {
                binding?.timeSendTipLayout?.visibility = View.VISIBLE
                binding?.txtTimedSend?.text =
                    getString(R.string.time_send_template, DateUtil.getShowTime(it))
            }
        }

        // A contact picked from the match list goes to whichever selector owns the focused
        // EditText. That field's typed text is cleared, its match list closed, and the contact's
        // email added to that selector's list; a null email is added as an empty string.
        mNewMailModel.selectedContact.observe(this) {
            if (it != null) {
                //清空当前焦点的文字
                lastFocusEditText?.setText("")
                // The branch is picked by comparing the focused EditText's tag with each
                // selector's id. When nothing matches, the text is still cleared but no address is
                // added.
                val tag = lastFocusEditText?.tag
                when (tag) {
                    binding?.receiverSelector?.id -> {
                        binding?.receiverSelector?.showMatchList(false)
                        mNewMailModel.addReceiver(it.email ?: "")
                    }

                    binding?.copyToSelector?.id -> {
                        binding?.copyToSelector?.showMatchList(false)
                        mNewMailModel.addCopyToEmail(it.email ?: "")
                    }
                    binding?.secretToSelector?.id -> {
                        binding?.secretToSelector?.showMatchList(false)
                        mNewMailModel.addSecretToEmail(it.email ?: "")
                    }
                }
            }
        }


        //加载邮箱账号
        mNewMailModel.loadMailAccount()
        mNewMailModel.mailAccountList.observe(this) {
            if (accountListAdapter == null) {
                accountListAdapter = AccountListAdapter(this, R.layout.mail_item_account_list, it)
                accountListAdapter!!.setOnItemClickListener(onMailAccountClickListener)
                binding?.rcyAccountList?.adapter = accountListAdapter
            } else {
                accountListAdapter!!.notifyDataSetChanged()
            }

        }

        // Each sender change shows the address and scrolls so the sender dropdown row is in view.
        // The row's y is taken relative to its parent, falling back to 0 when the binding is null.
        mNewMailModel.currentSenderEmail().observe(this) {
            binding?.txtSenderEmail?.text = it.emailAddr
            //滑动到发件人下拉按钮的位置
            binding?.nestedScrollView?.smoothScrollTo(0, binding?.btnDropdown?.y?.toInt() ?: 0)
        }
        //加载下拉匹配联系人
        mNewMailModel.nearestContactList.observe(this) {
            // One dropdown adapter serves all three selectors, so only the selector whose EditText
            // tag matches is allowed to show its match list; the others are closed. That list
            // opens only when the query returned at least one contact, and with no focused
            // selector all three stay closed.
            if (mDropdownAdapter == null) {
                mDropdownAdapter = DropdownAdapter(this, R.layout.mail_item_address_dropdwon, it)
                mDropdownAdapter?.setOnItemClickListener(dropdownItemListener)
                binding?.receiverSelector?.setMatchAdapter(mDropdownAdapter!!)
                binding?.copyToSelector?.setMatchAdapter(mDropdownAdapter!!)
                binding?.secretToSelector?.setMatchAdapter(mDropdownAdapter!!)
            } else {
                mDropdownAdapter?.notifyDataSetChanged()
            }
            if (lastFocusEditText?.id == binding?.receiverSelector?.id || lastFocusEditText?.id == binding?.copyToSelector?.id || lastFocusEditText?.id == binding?.secretToSelector?.id) {

            }
            when (lastFocusEditText?.tag) {
                binding?.receiverSelector?.id -> {
                    binding?.receiverSelector?.showMatchList(it.isNotEmpty())
                    binding?.copyToSelector?.showMatchList(false)
                    binding?.secretToSelector?.showMatchList(false)
                }
                binding?.copyToSelector?.id -> {
                    binding?.receiverSelector?.showMatchList(false)
                    binding?.copyToSelector?.showMatchList(it.isNotEmpty())
                    binding?.secretToSelector?.showMatchList(false)
                }
                binding?.secretToSelector?.id -> {
                    binding?.receiverSelector?.showMatchList(false)
                    binding?.copyToSelector?.showMatchList(false)
                    binding?.secretToSelector?.showMatchList(it.isNotEmpty())
                }
                else -> {
                    binding?.receiverSelector?.showMatchList(false)
                    binding?.copyToSelector?.showMatchList(false)
                    binding?.secretToSelector?.showMatchList(false)
                }
            }
        }

        // The three option flags drive their checkbox icons. Tracking is independent, but
        // send-on-time and approve exclude each other, as the next two observers enforce.
        mNewMailModel.isTrack().observe(this) {
            binding?.imgCheck1?.setImageResource(if (it) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        }
        mNewMailModel.isSendOnTime().observe(this) {
            binding?.imgCheck2?.setImageResource(if (it) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
            binding?.timeSendTipLayout?.visibility = if (it) View.VISIBLE else View.GONE
            //如果选中定时发送,则不开启审批
            if (it) {
                if (mNewMailModel.isApprove().value == true) {
                    mNewMailModel.showToast("定时邮件不能设置审批")
                }
                mNewMailModel.setApprove(false)
            }
        }
        mNewMailModel.isApprove().observe(this) {
            binding?.imgCheck3?.setImageResource(if (it) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
            // Turning approval on forces scheduling off, with a toast only if scheduling was on.
            // The send button label switches between submit-for-approval and send to match the
            // approve flag.
            if (it) {
                if (mNewMailModel.isSendOnTime().value == true) {
                    mNewMailModel.showToast("审批邮件不能设置定时发送")
                }
                mNewMailModel.setSendOnTime(false)
            }
            binding?.btnSend?.text = if (it) getString(R.string.submit_for_approve) else getString(
                R.string.send
            )
        }

        // Model-pushed HTML fragments are added to the editor under their id name. mEditor is null
        // after teardown, so emissions arriving then are ignored.
        mNewMailModel.appendHtml().observe(this) {
            mEditor?.addHtml(it.idName, it.html)
        }
        if (binding != null) {
            // All listed views route their clicks through onClick below. The selectors are
            // included so that tapping one anywhere gives it input focus.
            setClick(
                findViewById<TextView>(R.id.btnCancel),
                findViewById<TextView>(R.id.btnSend),
                findViewById<LinearLayout>(R.id.btnTrack),
                findViewById<LinearLayout>(R.id.btnTimedSend),
                findViewById<LinearLayout>(R.id.btnApprove),
                findViewById<TextView>(R.id.btnSelectedSignature),
                findViewById<ImageView>(R.id.btnImageSelect),
                findViewById<ImageView>(R.id.btnAttachment),
                findViewById<ImageView>(R.id.imgCheck2),
                findViewById<LinearLayout>(R.id.btnDropdown),
                findViewById<MailboxSelector>(R.id.receiverSelector),
                findViewById<MailboxSelector>(R.id.secretToSelector),
                findViewById<MailboxSelector>(R.id.copyToSelector)
            )
        }
        mNewMailModel.createIntervalStore(this)
        // The coroutine runs in lifecycleScope once the activity has reached CREATED, and is
        // cancelled with the activity if it is destroyed first.
        lifecycleScope.launchWhenCreated {
            showRestoreDraftPrompt()
        }
        mNewMailModel.queryApproveStatus()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model stores its own state whenever the system saves instance state and restores it
        // in onRestoreInstanceState; neither call passes the Bundle to the model.
        mNewMailModel.store()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mNewMailModel.restore()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

        // Each pause passes the model's valueCallback to the editor's getHead and then asks the
        // model to rebuild the mail HTML.
        this.mEditor?.getHead(mNewMailModel.valueCallback)
        mNewMailModel.generateHtml()
    }

    /**
     * Back never closes directly. A dialog offers not saving, handled by
     * NewMailActivityBackPressedListener, or saving. The save button leaves only when saveToDraft
     * returns true, so a failed save keeps the user on the screen.
     */
    override fun onBackPressed() {
        SimpleDialog(this)
            .setTitle("")
            .setMessage(getString(R.string.save_content_draft_box))
            .setLeftButton(getString(R.string.not_save), NewMailActivityBackPressedListener(this))
            .setRightButton(
                getString(R.string.save),
                View.OnClickListener {
                    if (mNewMailModel.saveToDraft(this))
                        super.onBackPressed()
                }).showPopupWindow()
    }

    /**
     * Leaves the screen without asking again; the local draft is already cleared.
     */
    internal fun finishAfterClearingDraft() {
        // Calling super bypasses this class's onBackPressed override, so the save prompt is not
        // shown a second time.
        super.onBackPressed()
    }

    override fun enableEventBus(): Boolean = true

    override fun onActDestory() {
        // Teardown order: blank the editor page, clear its history, detach it from its parent,
        // clear its cache, then destroy it and drop the reference so later observers see null.
        // Afterwards the service bound in afterSetContentView is unbound and the text watcher
        // reference dropped.
        this.mEditor?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        this.mEditor?.clearHistory()
        (this.mEditor?.parent as ViewGroup).removeView(this.mEditor)
        this.mEditor?.clearCache(true)
        this.mEditor?.destroy()
        this.mEditor = null
        mNewMailModel.unbindService(this)
        textWatcher = null
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when {
            // The image is loaded as a bitmap only to measure it. The editor receives the original
            // url together with a width percentage. An empty url ends handling, and Glide delivers
            // the bitmap to the target asynchronously.
            event.code == EventCode.CODE_INSERT_IMAGE_TO_CONTENT -> {
                val url = (event.obj ?: "") as String
                if (TextUtils.isEmpty(url)) return
                val target = object : SimpleTarget<Bitmap>() {
                    @SuppressLint("CheckResult")
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val width = resource.width
                        val height = resource.height
                        val wh = ScreenUtils.getRawScreenSize(this@NewMailActivity)
                        // An image wider than the screen is scaled to fit: 2160px on a 1080px
                        // screen gives 50. Otherwise a tall image (width/height below 0.75) gets
                        // 100, and any other keeps its natural share of the screen width. For
                        // example, 540x600 on a 1080px screen gives 50, while 540x900 gives 100.
                        var percent = 0
                        percent = if (width > wh[0]) {
                            (100f * wh[0] / width).toInt()
                        } else {
                            if (1f * width / height < 0.75f) 100 else (100f * width / wh[0]).toInt()
                        }
                        mEditor?.insertImage(url, "", percent)
                    }
                }
                Glide.with(this).asBitmap().load(url).into(target)
            }
            // Setting the subject text also fires the subject watcher, so the new value passes the
            // 200-character cap and reaches setSubject like typed text.
            event.code == EventCode.CODE_SUBJECT_UPDATE -> {
                binding?.edtSubject?.setText(event.obj as String)
            }
            event.code == EventCode.CODE_EDITOR_CONTENT_RESET -> {
                mEditor?.setHtml(event.obj as String)
            }
            event.code == EventCode.CODE_CHOOSE_CONTACT_RESULT -> {
                // Contacts are applied only when an add button was tapped earlier. That button's
                // tag maps to type 1 for receiver, 2 for copy, 3 for secret copy, or 0 when it
                // matches none of the selector ids.
                if (event.obj != null && event.obj is MutableList<*> && lastAddButtonClicked != null) {
                    val selectedMailList: MutableList<SimpleContactBean> =
                        event.obj as MutableList<SimpleContactBean>
                    val type = when (lastAddButtonClicked?.tag) {
                        R.id.receiverSelector -> //添加收件人
                            1
                        R.id.copyToSelector -> {
                            2 //添加抄送
                        }
                        R.id.secretToSelector -> {
                            3 //添加密送
                        }
                        else -> {
                            0
                        }
                    }
                    mNewMailModel.onContactSelected(selectedMailList, type)
                }
            }
            event.code == EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT -> {
                // The event object is cast unchecked to a cloud-file list and handed to the model
                // to add as attachments.
                val list = event.obj as MutableList<CloudFileBean>
                mNewMailModel.addAttachmentFromCloud(list)
            }
        }
    }

    /**
     * Reply, reply-all and forward requests arrive as sticky events, so a request posted before
     * this screen registered is still delivered on registration. Each is removed after use so that
     * a later subscriber does not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when {
            event.code == EventCode.CODE_MAIL_FORWARD -> {
                val sourceMailBean = event.obj as MailBean
                mNewMailModel.loadForwardInfo(sourceMailBean)
                EventBus.getDefault().removeStickyEvent(event)
            }
            event.code == EventCode.CODE_MAIL_REPLY -> {
                val sourceMailBean = event.obj as MailBean
                mNewMailModel.reply(sourceMailBean)
                EventBus.getDefault().removeStickyEvent(event)
            }
            event.code == EventCode.CODE_MAIL_REPLY_ALL -> {
                val sourceMailBean = event.obj as MailBean
                mNewMailModel.replyAll(sourceMailBean)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                onBackPressed()
            }
            R.id.btnDropdown -> {
                // The account list only opens here. Closing happens in onMailAccountClickListener,
                // which also restores the arrow icon.
                if (binding?.rcyAccountList?.visibility == View.VISIBLE) {
                    return
                }
                binding?.rcyAccountList?.visibility = View.VISIBLE
                binding?.imgDropdown?.setImageResource(R.drawable.ic_black_drop)
                //滑动到发件人下拉按钮的位置
                binding?.nestedScrollView?.smoothScrollTo(0, binding?.btnDropdown?.y?.toInt() ?: 0)
            }
            // When scheduling is on, tapping the checkbox turns it off and clears the time.
            // Otherwise it opens the date picker, and scheduling turns on only once a time is
            // picked.
            R.id.imgCheck2 -> {
                if (mNewMailModel.isSendOnTime().value == true) {
                    mNewMailModel.setSendOnTime(false)
                    mNewMailModel.setScheduledTime("")
                } else {
                    showDatePicker()
                }
            }
            // Sending runs its checks in order and stops at the first failure. The order is: a
            // scheduled time in the past, then any typed but uncommitted address in each selector,
            // then pending uploads. Only after all three does it choose the approval path or the
            // direct path.
            R.id.btnSend -> {
                //先判断如果是定时发送，那么时间必须大于当前才允许发送
                if (!mNewMailModel.scheduledTime.value.isNullOrEmpty()) {
                    if (mNewMailModel.isSendOnTime().value!!) {
                        // The schedule is checked only when a time is set and scheduling is on. A
                        // negative result from compareDateToNow rejects the send.
                        if (DateUtil.compareDateToNow(mNewMailModel.scheduledTime.value!!) < 0) {
                            mNewMailModel.showSnackbar("定时发送时间无效，请填写将来日期")
                            return
                        }
                    }
                }
                val matchContactText = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
                //只有在存在有效的联系人目的地时才允许发送
                if (!TextUtils.isEmpty(binding?.receiverSelector?.text)) {
                    val text = binding?.receiverSelector?.text ?: ""
                    if (!Pattern.matches(
                            matchContactText,
                            text
                        )
                    ) {
                        mNewMailModel.showToast("请输入正确的收件人地址")
                        return
                    }
                    mNewMailModel.addReceiver(text)
                    binding?.receiverSelector?.setText("")
                }
                if (!TextUtils.isEmpty(binding?.copyToSelector?.text)) {
                    val text = binding?.copyToSelector?.text ?: ""
                    if (!Pattern.matches(
                            matchContactText,
                            text
                        )
                    ) {
                        mNewMailModel.showToast("请输入正确的收件人地址")
                        return
                    }
                    mNewMailModel.addCopyToEmail(text)
                    binding?.copyToSelector?.setText("")
                }
                if (!TextUtils.isEmpty(binding?.secretToSelector?.text)) {
                    val text = binding?.secretToSelector?.text ?: ""
                    if (!Pattern.matches(
                            matchContactText,
                            text
                        )
                    ) {
                        mNewMailModel.showToast("请输入正确的收件人地址")
                        return
                    }
                    mNewMailModel.addSecretToEmail(text)
                    binding?.secretToSelector?.setText("")
                }
                //文件正在上传中
                if (mNewMailModel.uploadTaskCount > 0) {
                    mNewMailModel.showSnackbar("还有文件正在上传中")
                    return
                }

                //审批时不提供选择对话框
                if (mNewMailModel.isApprove().value == true) {
                    // The approval path builds the parameters without sending and checks sender,
                    // receiver and subject itself, since no confirmation dialog follows. An empty
                    // delivery field defaults to "0" before the approval editor opens with the
                    // subject, the parameters and sendType 1.
                    val param = mNewMailModel.createParam(false)
                    //审批参数验证
                    if (param.senderEmail.isNullOrEmpty()) {
                        mNewMailModel.showSnackbar("请选择发件人邮箱")
                        return
                    }
                    if (param.addresseeEmail.isNullOrEmpty()) {
                        mNewMailModel.showSnackbar("请输入收件人邮箱")
                        return
                    }
                    if (param.emailSubject.isNullOrEmpty()) {
                        mNewMailModel.showSnackbar("请输入邮件主题")
                        return
                    }
                    if (param.emaileDelivery.isNullOrEmpty()) {
                        param.emaileDelivery = "0"
                    }
                    ARouterUtils.navigation(
                        "/mail/approve_edit", bundleOf(
                            "subject" to mNewMailModel.subject,
                            "emailParam" to param,
                            "sendType" to 1
                        )
                    )

                } else {
                    // Direct sending asks for confirmation only when the subject is empty. Both
                    // branches regenerate the HTML right before send, and both refuse while the
                    // model reports a send already in progress, so repeated taps do not start a
                    // second send.
                    if (TextUtils.isEmpty(mNewMailModel.subject)) {
                        SimpleDialog(this)
                            .setMessage("邮件主题为空，确定要发送吗？")
                            .setLeftButton("取消", null)
                            .setRightButton("确定",
                                View.OnClickListener {
                                    if (!mNewMailModel.isInSending()) {
                                        mNewMailModel.generateHtml()
                                        mNewMailModel.send(this)
                                    } else {
                                        mNewMailModel.showSnackbar("邮件正在发送中")
                                    }
                                }).showPopupWindow()
                    } else {
                        if (!mNewMailModel.isInSending()) {
                            mNewMailModel.generateHtml()
                            mNewMailModel.send(this)
                        } else {
                            mNewMailModel.showSnackbar("邮件正在发送中")
                        }
                    }


                }


            }
            R.id.btnTrack -> {
                // Toggles tracking; a null value counts as off.
                mNewMailModel.setTrack(!(mNewMailModel.isTrack().value ?: false))
            }
            R.id.btnTimedSend -> {
                // Scheduling is refused while approval is on or enforced by the model's
                // isForceApprove.
                if (mNewMailModel.isForceApprove() || mNewMailModel.isApprove().value == true) {
                    mNewMailModel.showSnackbar("已开启审批,无法设置定时发送")
                    return
                }
                showDatePicker()
            }
            R.id.btnApprove -> {
                // Forced approval cannot be switched off: a tap sets it back to true with a
                // notice. Without enforcement the tap toggles it, treating null as off.
                if (mNewMailModel.isForceApprove()) {
                    mNewMailModel.showSnackbar("管理员开启强制审批")
                    mNewMailModel.setApprove(true)
                } else {
                    mNewMailModel.setApprove(!(mNewMailModel.isApprove().value ?: false))
                }
            }
            R.id.btnSelectedSignature -> {
                // An empty signature list stops with a notice. A list that has not arrived yet
                // leaves the adapter null, so loading is retried instead of opening the dialog.
                if (mNewMailModel.signatureList.value?.isEmpty() == true) {
                    mNewMailModel.showSnackbar("您还未添加签名信息,请在ERP后台添加")
                    return
                }
                if (signatureAdapter == null) {
                    mNewMailModel.showSnackbar("签名信息还在加载中")
                    mNewMailModel.getSignature(this)
                    return
                }
                if (signatureDialog == null) {
                    signatureDialog = ListDialog(this)
                    signatureDialog!!.setAdapter(this.signatureAdapter!!)
                }
                signatureDialog!!.showPopupWindow()
            }
            // Both buttons request permissions through the model first. The image button then
            // opens the chooser with imageRequestCode, and its result comes back through
            // onActivityResult. The attachment button opens the file menu dialog.
            R.id.btnImageSelect, R.id.btnAttachment -> {
                if (v?.id == R.id.btnImageSelect) {
                    mNewMailModel.requestPermissions(this) {
                        mNewMailModel.chooseImage(this, mNewMailModel.imageRequestCode)
                    }
                } else {
                    mNewMailModel.requestPermissions(this) {
                        showSelectMenuDialog()
                    }
                }

            }
            R.id.receiverSelector -> {
                binding?.receiverSelector?.getFocus()

            }
            R.id.secretToSelector -> {
                binding?.secretToSelector?.getFocus()

            }
            R.id.copyToSelector -> {
                binding?.copyToSelector?.getFocus()

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, including image picks, is passed to the model's dealResult.
        mNewMailModel.dealResult(requestCode, resultCode, data)
    }

    /************************************************************************************************
     * 功能菜单
     */

    var mMenuDialog: ListDialog? = null
    var extAdapter: AddedExtAdapter? = null
    private var fileChooseDialog: FileTypeChooseDialog? = null
    /**
     * Shared by all three selectors and built on the first nearestContactList emission.
     */
    private var mDropdownAdapter: DropdownAdapter? = null
    /**
     * Set back to true at the start of every address text change, and set false when that change
     * has just committed an address.
     */
    private var queryContinue = true//是否继续查询

    private var onMenuItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            mMenuDialog?.dismiss()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }


    /**
     * Built once with a four-column grid over the model's menuGridList and then reused. It is not
     * shown again while it is already showing.
     */
    private fun showSelectMenuDialog() {
        if (mMenuDialog == null) {
            mMenuDialog = ListDialog(this)
            val menuAdapter = MailDetailMenuAdapter(
                this, R.layout.mail_item_menu_grid,
                mNewMailModel.menuGridList
            )
            menuAdapter.setOnItemClickListener(NewMailActivityMenuItemClickListener(this))
            mMenuDialog!!.setAdapter(GridLayoutManager(this, 4), menuAdapter)
        }
        if (mMenuDialog != null && !mMenuDialog!!.isShowing) {
            mMenuDialog!!.showPopupWindow()
        }
    }


    /**
     * 在[Webview]执行Javascript
     * @param js String
     * @param block Function1<Any, Unit>
     */
    private fun execJavascript(js: String, block: (Any) -> Unit) {
        // The WebView callback delivers the script's result as a String, which is passed to block
        // unchanged.
        mEditor?.evaluateJavascript(js, ValueCallback<String> { block(it) })
    }

    private fun setUpEditor() {
        if (mEditor == null) {
            // The editor is created with the application context and reused if it already exists.
            mEditor = RichEditor(applicationContext)
        }
        mEditor?.let {
            it.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Half the app screen height serves as both the minimum view height and the editor
            // height; for example, a 2000px screen gives 1000. The editor width is the full screen
            // width, and text changes go to the model's listener.
            val height = (BlankjScreenUtils.getAppScreenHeight() / 2f).toInt()
            it.minimumHeight = height
            it.setEditorHeight(height)
            it.setEditorFontSize(18)
            it.setEditorFontColor(Color.BLACK)
            it.setPadding(10, 10, 10, 10)
            it.setPlaceholder("")
            it.setOnTextChangeListener(mNewMailModel.getTextChangeListener())
            it.setEditorWidth((ScreenUtils.getScreenSize(it.context)[0]))
            it.isNestedScrollingEnabled = true
        }
        binding?.editorContainer?.addView(mEditor)
    }


    /**
     * 弹出选择日期和时间的对话框
     */
    @SuppressLint("CheckResult")
    fun showDatePicker() {
        val maxDate = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog()
        datePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        datePickerDialog.minDate = maxDate
        // The indexed assignment calls Calendar.set(year, month, date, hourOfDay, minute). It
        // moves this Calendar two months ahead and keeps the day, hour and minute. A lenient
        // Calendar rolls a month past December into the next year, e.g. November (10) plus 2 gives
        // January.
        maxDate[maxDate[Calendar.YEAR], maxDate[Calendar.MONTH] + 2, maxDate[Calendar.DAY_OF_MONTH], maxDate[Calendar.HOUR_OF_DAY]] =
            maxDate[Calendar.MINUTE]
        datePickerDialog.maxDate = maxDate
        // The picked date goes on to the time picker, with the month converted from 0-based to
        // 1-based.
        datePickerDialog.setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            showTimePicker(year, monthOfYear + 1, dayOfMonth)
        }
        datePickerDialog.showNow(supportFragmentManager, "DatePicker")
    }

    /**
     * 弹出时间选择框
     * @param year
     * @param month
     * @param day
     */
    private fun showTimePicker(year: Int, month: Int, day: Int) {
        // The time picker opens at the current hour and minute in 24-hour mode. Confirming stores
        // the full date and time and only then turns scheduling on. Cancelling turns scheduling
        // off and clears the time, so a dismissed picker leaves no half-set schedule.
        val now = Calendar.getInstance()
        val timePickerDialog = TimePickerDialog.newInstance(
            { view, hourOfDay, minute, second ->
                mNewMailModel.setScheduledTime(year, month, day, hourOfDay, minute, second)
                mNewMailModel.setSendOnTime(true)
            },
            now[Calendar.HOUR_OF_DAY],
            now[Calendar.MINUTE],
            true
        )
        timePickerDialog.setOnCancelListener {
            mNewMailModel.setSendOnTime(false)
            mNewMailModel.setScheduledTime("")
        }
        timePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        timePickerDialog.showNow(supportFragmentManager, "TimePicker")
    }


    /***********************************************************************************************
     * 收件人、抄送、密送等地址选择组件 start
     */


    //下拉列表点击事件
    private var dropdownItemListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            mNewMailModel.onDropdownItemClick(position)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    private var onReceiverEmailItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // A chip tap removes the address only while its selector already has input focus. The
            // first tap just gives focus, so deleting an address takes two taps. The copy and
            // secret-copy listeners below follow the same rule.
            if (binding?.receiverSelector?.hasInputFocus()!!) {
                mNewMailModel.removeReceiverEmail(position)
            } else { binding?.receiverSelector?.getFocus() }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    //抄送邮箱点击事件
    private var onCopyToEmailItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            if (binding?.copyToSelector?.hasInputFocus()!!) {
                mNewMailModel.removeCopyToEmail(position)
            } else { binding?.copyToSelector?.getFocus() }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    //密送点击事件
    private var onSecretToEmailItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            if (binding?.secretToSelector?.hasInputFocus()!!) {
                mNewMailModel.removeSecretToEmail(position)
            } else { binding?.secretToSelector?.getFocus() }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }


    //点击全部邮箱账号事件
    private var onMailAccountClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Choosing an account sets the sender by list position, hides the account list and
            // restores the down arrow.
            mNewMailModel.setSenderEmail(position)
            if (binding?.rcyAccountList?.visibility != View.GONE) {
                binding?.rcyAccountList?.visibility = View.GONE
            }
            binding?.imgDropdown?.setImageResource(R.drawable.mail_ic_down)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    /**
     * 当前选中状态改变
     */
    private var onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (lastFocusEditText != view) {
            // lastFocusEditText changes only when a different view reports: that view is stored if
            // it gained focus, and cleared otherwise. When the stored view itself loses focus,
            // view equals the stored one, so it stays stored and later handlers still see the last
            // used field.
            lastFocusEditText = if ((hasFocus)) {
                view as EditText?
            } else null
        }
        // Scrolls only while the stored field actually holds focus, bringing its selector to the
        // top of the scroll view.
        if (lastFocusEditText?.hasFocus() == true) {
            val tag = lastFocusEditText?.tag
            when (tag) {
                binding?.receiverSelector?.id -> {
                    binding?.nestedScrollView?.smoothScrollTo(0, binding?.receiverSelector?.y?.toInt() ?: 0)
                }
                binding?.copyToSelector?.id -> {
                    binding?.nestedScrollView?.smoothScrollTo(0, binding?.copyToSelector?.y?.toInt() ?: 0)
                }
                binding?.secretToSelector?.id -> {
                    binding?.nestedScrollView?.smoothScrollTo(0, binding?.secretToSelector?.y?.toInt() ?: 0)
                }
            }
        }
    }


    //点击添加联系人
    private var addContactListener = View.OnClickListener {
        // The tapped add button is remembered so that the contact result event can tell which
        // selector asked.
        lastAddButtonClicked = it
        ARouterUtils.navigation("/mail/select_contact")
    }

    //在输入邮件地址的edittext上监听内容变化
    private var textWatcher: AppTextWatcher? = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            queryContinue = true
            if (s != null && s.length > 5 && s.endsWith(" ")) {
                //判断内容是否是邮箱地址,是的话直接加入列表,并清空当前内容
                val matchContactText = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
                val address = s.toString().trim()
                if (Pattern.matches(matchContactText, address)) {
                    when (lastFocusEditText?.tag) {
                        R.id.receiverSelector -> {
                            //添加收件人
                            mNewMailModel.addReceiver(address)
                            binding?.receiverSelector?.setText("")
                            true
                        }
                        R.id.copyToSelector -> {
                            mNewMailModel.addCopyToEmail(address)
                            binding?.copyToSelector?.setText("")
                            true
                        }
                        R.id.secretToSelector -> {
                            mNewMailModel.addSecretToEmail(address)
                            binding?.secretToSelector?.setText("")
                            true
                        }
                        else -> {
                            false
                        }
                    }
                    queryContinue = false
                    return
                }
            }
            if (queryContinue) {
                mNewMailModel.queryNearestContact(s?.toString() ?: "", this@NewMailActivity)
            }
        }

    }

    //监听“回车”、“删除”和“空格”键按下
    private var mOnKeyBoardClickCallback = object : OnEnterClickListener {
        @SuppressLint("ShowToast")
        override fun onEnterClick(parentViewId: Int, text: String) {
            val matchContactText = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
            if (!Pattern.matches(matchContactText, text)) {//是否为邮箱地址
                mNewMailModel.showToast("请输入正确的邮箱地址")
                return
            }
            when (parentViewId) {
                R.id.receiverSelector -> {
                    //添加收件人
                    mNewMailModel.addReceiver(text)
                    binding?.receiverSelector?.setText("")
                }
                R.id.copyToSelector -> {
                    mNewMailModel.addCopyToEmail(text)
                    binding?.copyToSelector?.setText("")

                }
                R.id.secretToSelector -> {
                    mNewMailModel.addSecretToEmail(text)
                    binding?.secretToSelector?.setText("")
                }
            }
        }

        override fun onDeleteClick(parentViewId: Int, text: String) {
            // Delete on an empty field removes that selector's last address, at index size minus
            // 1. When the list is empty or null, the computed index is -1.
            if (TextUtils.isEmpty(text)) {/*把最后一个元素删除*/
                when (parentViewId) {
                    R.id.receiverSelector -> mNewMailModel.removeReceiverEmail(
                        (mNewMailModel.receiverEmails.value?.size ?: 0) - 1
                    )
                    R.id.copyToSelector -> mNewMailModel.removeCopyToEmail(
                        (mNewMailModel.copyToEmails.value?.size ?: 0) - 1
                    )
                    R.id.secretToSelector -> mNewMailModel.removeSecretToEmail(
                        (mNewMailModel.secretEmails.value?.size ?: 0) - 1
                    )
                }

            }
        }

        override fun onSpaceClick(parentViewId: Int, text: String) {
            val matchContactText = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
            if (!Pattern.matches(matchContactText, text)) {//是否为邮箱地址
                mNewMailModel.showToast("请输入正确的邮箱地址")
                return
            }
            when (parentViewId) {
                R.id.receiverSelector -> {
                    //添加收件人
                    mNewMailModel.addReceiver(text)
                    binding?.receiverSelector?.setText("")
                }
                R.id.copyToSelector -> {
                    mNewMailModel.addCopyToEmail(text)
                    binding?.copyToSelector?.setText("")
                }
                R.id.secretToSelector -> {
                    mNewMailModel.addSecretToEmail(text)
                    binding?.secretToSelector?.setText("")
                }
            }
        }

    }

    private var mSignatureClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Applies the chosen signature through the model, then closes the dialog if it is
            // open.
            mNewMailModel.selectSignature(position)
            //如果当前弹框正显示,那么该关闭了
            if (signatureDialog != null && signatureDialog!!.isShowing) {
                signatureDialog!!.dismiss()
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            return true
        }

    }

    /**
     * 收件人、抄送、密送等地址选择组件 end
     **********************************************************************************************/


}
