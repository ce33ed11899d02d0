/*
 * Shows one mail message in detail. The activity observes LiveData from MailDetailViewModel for
 * the page mode, the mail itself, the linked customer, the to-do state, attachments and
 * open-tracking logs, and it rewrites the header, the body WebView and the button bars each time
 * one of these values arrives. afterSetContentView wires the clicks, builds the WebView and
 * registers every observer before it hands the intent to the view model and starts loading.
 * Buttons and the menu send most actions to the view model, often through verifyPageMode. EventBus
 * events from other screens update the customer badge, close the reply dialog or close the page.
 * The remark, receipt, menu and date-time dialogs are built only when needed and reused, and
 * onActDestory dismantles the WebView and resets the shared switchType of DataSourceViewModel.
 */
package com.zl.module.mail.functions.detail

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.core.AppService
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.js.AndroidJavaScriptInterface
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailActvityDetailBinding
import com.zl.module.mail.dialog.MailFromDetailDialog
import com.zl.module.mail.dialog.MailReplyDialog
import com.zl.module.mail.model.MailCustomerInfo
import com.zl.module.mail.model.MailTrackLog
import com.zl.module.mail.viewmodel.DataSourceViewModel
import com.zl.module.mail.widget.MailWebView
import java.util.Calendar
import me.jessyan.autosize.AutoSize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Inherits the view binding and the page-type callback from BaseActivity. getViewModel gives
 * BaseActivity the view model whose page type drives onPageTypeChanged.
 */
class MailDetailActivity : BaseActivity<MailActvityDetailBinding>() {

    private val TAG = "MailDetailActivity"
    internal val mViewModel by viewModels<MailDetailViewModel>()

    /**
     * Created once in setUpWebView and set to null in onActDestory. Every use after that point is
     * either null-safe or comes after setUpWebView has run.
     */
    private var mWebView: MailWebView? = null
    /**
     * Bridge that page scripts reach under the name android. onActDestory drops this reference and
     * removes the interface from the WebView.
     */
    private var jsBridge: AndroidJavaScriptInterface? = null
    private var mAttachmentAdapter: MailAttachmentAdapter? = null
    /**
     * Built on the first receipt prompt and reused for every later prompt.
     */
    private var mReceiptDialog: SimpleDialog? = null
    /**
     * Built on the first tap of btnMenu as a 4-column grid backed by menuAdapter, then reused.
     */
    internal var mMenuDialog: ListDialog? = null
    private var mMenuAdapter: MailDetailMenuAdapter? = null

    /**
     * Both listeners hold this activity. They are created together with it, before any view
     * exists.
     */
    private var mAttachmentViewClickListener = AttachmentViewClickListener(this)

    private var onMenuItemClickListener = MenuItemClickListener(this)

    //备注
    var edtRemarkInput: EditText? = null

    /**
     * Remark dialog views. showRemarkDialog looks them up once, when it first inflates its layout,
     * and keeps them for later shows.
     */
    var btnRemarkConfirm: TextView? = null

    var btnRemarkCancel: TextView? = null

    var txtRemarkLeftCount: TextView? = null

    /**
     * Created on the first tap of btnAddrDetail with the mail detail current at that moment. The
     * customer events in onReceived update it if it exists.
     */
    var mailFromDetailDialog: MailFromDetailDialog? = null

    /**
     * In onReceived, a successful quick reply clears this dialog's input and closes it.
     */
    internal var replyDialog: MailReplyDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.mail_actvity_detail
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus():Boolean{
        return true
    }

    /**
     * The order of steps matters. Clicks and the WebView are set up first, then the observers,
     * then dealIntent and loadMailDetail. This way the first mail detail finds mWebView ready for
     * setHtml.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)

        setClick(
            binding?.btnDelete,
            binding?.btnFinishTodo,
            binding?.btnQuickReply,
            binding?.txtFromMail,
            binding?.btnMenu,
            binding?.btnForward,
            binding?.btnReply,
            binding?.btnBack,
            binding?.btnNext,
            binding?.btnPre,
            binding?.btnExpand,
            binding?.statusLayout,
            binding?.btnAddrDetail,
            binding?.btnSendMail,
            binding?.btnTest
        )

        // Read once here and captured by the mail-detail observer. There, the value 2 together
        // with sendStatus "1" shows the send-failure banner. The value is -1 when the extra is
        // absent.
        val approveStatus = intent.getIntExtra("approve_status", -1)

        // Replaces all paint flags with the underline flag only, so the recipients link is drawn
        // underlined.
        binding?.btnAddrDetail?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        setUpWebView()

        observableToastAndSnackbar(mViewModel)

        observePageType(mViewModel)

        // A switchType of -1 hides previous/next navigation. onActDestory writes -1 back, so the
        // next detail page starts with these buttons hidden unless the value is set again before
        // then.
        if(DataSourceViewModel.getViewModel().switchType == -1){
            binding?.btnNext?.visibility = View.GONE
            binding?.btnPre?.visibility = View.GONE
        }

        //更新UI
        mViewModel.observePageMode().observe(this, Observer {
            if(DataSourceViewModel.getViewModel().switchType == -1){
                binding?.btnNext?.visibility = View.GONE
                binding?.btnPre?.visibility = View.GONE
            }
            // Mode 0 treats drafts (box 4) and other boxes differently. Drafts show only the
            // delete button; other boxes show the menu and the bottom bar. Mode 1 hides
            // navigation, the bottom bar, delete and the menu. Mode 2 leaves the views as they
            // are. The switchType check above repeats the initial check on every mode change.
            when(it){
                0 -> {
                    if(mViewModel.getMailDetail().value?.boxId == 4){    //草稿箱
                        binding?.btnMenu?.visibility = View.GONE
                        binding?.bottomBar?.visibility = View.GONE
                        binding?.btnDelete?.visibility = View.VISIBLE
                    }else{
                        binding?.btnMenu?.visibility = View.VISIBLE
                        binding?.bottomBar?.visibility = View.VISIBLE
                        binding?.btnDelete?.visibility = View.GONE
                    }
                }
                1 -> {
                    binding?.btnNext?.visibility = View.GONE
                    binding?.btnPre?.visibility = View.GONE

                    binding?.bottomBar?.visibility = View.GONE
                    binding?.btnDelete?.visibility = View.GONE

                    binding?.btnMenu?.visibility = View.GONE
                }
                2 -> {
                }
            }
        })

        //更新邮件详情
        mViewModel.getMailDetail().observe(this, Observer {
            // A null or empty subject falls back to the no-subject placeholder.
            binding!!.txtMailTitle.text = if(it.emailSubject.isNullOrEmpty()) "(无主题)" else it.emailSubject

            // In the outbox the header shows the recipient instead of the sender. SpanUtils
            // colours only the piece appended last, so only the address between the angle brackets
            // turns blue.
            if(mViewModel.isOutboxType()){  //发件箱
                binding!!.txtFromMail.text = SpanUtils()
                    .append("${EmailAddrUtil.getName(it.addresseeEmail?:"")}<")
                    .append(EmailAddrUtil.getFirstEmailAddr(it.addresseeEmail?:""))
                    .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
                    .append(">")
                    .create()
            }else{
                // Without a nickname, both the name and the address come from senderEmail through
                // EmailAddrUtil. With a nickname, the nickname is the name part and senderEmail is
                // shown unchanged.
                if(it.senderNickName.isNullOrEmpty()){
                    binding!!.txtFromMail.text = SpanUtils()
                        .append("${EmailAddrUtil.getName(it.senderEmail?:"")}<")
                        .append(EmailAddrUtil.getFirstEmailAddr(it.senderEmail?:""))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
                        .append(">")
                        .create()
                }else{
                    binding!!.txtFromMail.text = SpanUtils()
                        .append("${EmailAddrUtil.getName(it.senderNickName?:"")}<")
                        .append(it.senderEmail?:"")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
                        .append(">")
                        .create()
                }
            }

            // Only mails flagged self start the customer lookup. Its result arrives through the
            // observeCustomerInfo observer below.
            if(it.self == true){  //是自己的邮箱,需要查询邮件关联客户信息
                //查询客户信息
                mViewModel.queryCustomerInfo()
            }

            // Appends the weekday name that DateUtil derives from the same createTime string.
            binding!!.txtTime.text = "${it.createTime} ${DateUtil.getWeekName(it.createTime)}"

            if(mViewModel.isOutboxType()){  //发件箱
                // In the outbox, the quick-reply label names every recipient address. Otherwise it
                // names the sender address.
                binding?.btnQuickReply?.text = getString(R.string.quick_reply_sb, EmailAddrUtil.getEmailsAddr(it.addresseeEmail?:""))
            }else{
                binding?.btnQuickReply?.text = getString(R.string.quick_reply_sb, it.senderEmail)
            }

            // Menu item 0 is the remark entry. Its label switches here between the add and edit
            // wording, and showRemarkDialog later uses that label as the dialog title.
            if(it.remark.isNullOrEmpty()){
                binding?.txtRemark?.visibility = View.GONE
                binding?.remarkLine?.visibility = View.GONE

                mViewModel.getMenuGridList()?.get(0)?.name = "添加备注"
            }else{
                binding?.txtRemark?.visibility = View.VISIBLE
                binding?.remarkLine?.visibility = View.VISIBLE
                binding?.txtRemark?.let { txt ->
                    txt.text = SpanUtils()
                        .append("备注：")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.black_2d))
                        .setBold()
                        .append(it.remark!!)
                        .create()
                }

                mViewModel.getMenuGridList()?.get(0)?.name = "编辑备注"
            }

            // Passes the HTML body to the same MailWebView on every emission, including those that
            // follow previous/next navigation.
            mWebView?.setHtml(it.emailContent)

            // A receipt request shows the prompt only outside boxes 3 and 4. setReceiptState runs
            // first, before the user answers.
            if("1" == it.emailReceipt){
                if(3 != it.boxId && 4 != it.boxId){
                    mViewModel.setReceiptState(this@MailDetailActivity)
                    showReceiptDialog()
                }
            }

            binding?.txtProcessTime?.text = it.processTime ?: ""

            // need_send only shows the second bottom bar here. It is hidden again on the success
            // path of btnSendMail.
            if(mViewModel.need_send){
                binding?.bottomBar2?.visibility = View.VISIBLE
            }

            // The failure banner needs both sendStatus "1" and approve_status 2. Any other
            // sendStatus hides it. sendStatus "1" with a different approve_status leaves the
            // banner as it was.
            if("1" == it.sendStatus){
                if(approveStatus == 2){
                    binding?.failTitleLayout?.visibility = View.VISIBLE
                    binding?.txtFailDetail?.visibility = View.VISIBLE
                    binding?.txtFailDetail?.text = it.errorMessage?:"邮件发送失败"
                    binding?.bottomBar?.visibility = View.GONE
                }
            }else{
                binding?.failTitleLayout?.visibility = View.GONE
                binding?.txtFailDetail?.visibility = View.GONE
            }

            //当前是草稿箱,需要切换按钮显示
            if(4 == it.boxId){
                // Repeats the draft rule from mode 0 based on boxId, so drafts get the delete-only
                // layout even when the page mode does not change.
                binding?.btnMenu?.visibility = View.GONE
                binding?.bottomBar?.visibility = View.GONE
                binding?.btnDelete?.visibility = View.VISIBLE
            }else{
                // When the page is already read-only, the actions are hidden and the observer
                // returns early. The sender check below then never runs, and nothing in this
                // observer switches the mode back.
                if(mViewModel.observePageMode().value == 1){
                    binding?.bottomBar?.visibility = View.GONE
                    binding?.btnDelete?.visibility = View.GONE
                    binding?.btnMenu?.visibility = View.GONE
                    return@Observer
                }else{
                    binding?.btnMenu?.visibility = View.VISIBLE
                    binding?.bottomBar?.visibility = View.VISIBLE
                    binding?.btnDelete?.visibility = View.GONE
                }
            }

            //切换模式(这里的判断需要放在上面几条的下面,因为需要根据判断结果修改是只读模式还是普通模式)
            val senderId = it.userId
            // Mail from another user id forces mode 1. The user's own mail gets mode 0 only if the
            // mode is not already 1, so read-only wins once it is set.
            val localUserId = AccountUtils.getUserId()
            if(senderId != localUserId){
                //当前是别人发的,是只读模式
                mViewModel.setPageMode(1)
            }else{
                if(mViewModel.observePageMode().value != 1){
                    //当前是自己发的,是普通模式
                    mViewModel.setPageMode(0)
                }
            }
        })
        // A null value means there is no customer record, and the badge is painted red. Any record
        // paints the badge blue, with a label chosen by type. Types 2 and 4 have their own labels.
        // Types 1 and 3 and any unknown type all show the filed label.
        mViewModel.observeCustomerInfo().observe(this, Observer {
            if(it == null){ //未建档
                binding?.txtCustomerLabel?.setText("未建档")
                binding?.txtCustomerLabel?.delegate?.setBackgroundColor(ContextCompat.getColor(this, R.color.red_bc))
            }else{
                when(mViewModel.observeCustomerInfo().value!!.type){
                    1 -> { //已建档
                        binding?.txtCustomerLabel?.setText("已建档")
                    }
                    2 -> { //同事已建档
                        binding?.txtCustomerLabel?.setText("同事已建档")
                    }
                    3 -> { //已建档
                        binding?.txtCustomerLabel?.setText("已建档")
                    }
                    4 -> { //公海已建档
                        binding?.txtCustomerLabel?.setText("公海已建档")
                    }
                    else -> {
                        binding?.txtCustomerLabel?.setText("已建档")
                    }
                }
                binding?.txtCustomerLabel?.delegate?.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_2a))
            }
        })
        // The to-do strip is shown or hidden directly from isTodo.
        mViewModel.isTodo().observe(this, Observer {
            binding?.todoLayout?.visibility = if(it) View.VISIBLE else View.GONE
        })
        //刷新附件
        mViewModel.getAttachment().observe(this, Observer<List<SendAttachmentBean>> {
            // The adapter is built once, from the first list, with a vertical LinearLayoutManager.
            // Later emissions only call notifyDataSetChanged on it.
            if(mAttachmentAdapter == null){
                mAttachmentAdapter = MailAttachmentAdapter(this, R.layout.mail_item_attachment, it, mAttachmentViewClickListener)
                binding?.rcyAttachment?.layoutManager = LinearLayoutManager(this)
                binding?.rcyAttachment?.adapter = mAttachmentAdapter
            }else{
                mAttachmentAdapter!!.notifyDataSetChanged()
            }
            // An empty list hides both the title and the list. A non-empty list shows the title
            // with its count, but leaves the list's own visibility to the expand-state observer
            // below.
            if(it.size > 0){
                binding?.txtAttachment?.text = getString(R.string.attachment_num, it.size)
                binding?.attachmentTitleLayout?.visibility = View.VISIBLE
            }else{
                binding?.txtAttachment?.text = getString(R.string.attachment_num, 0)
                binding?.attachmentTitleLayout?.visibility = View.GONE

                binding?.rcyAttachment?.visibility = View.GONE
            }
        })
        //刷新附件布局显示状态
        mViewModel.getAttachmentShowState().observe(this, Observer<Boolean> {
            // true shows the list, its divider line and the collapse label. false hides them and
            // shows the expand label.
            if(it) showAttachmentLayout() else hideAttachmentLayout()
        })
        //刷新指定邮件行为
        mViewModel.getTrackLogs().observe(this, Observer<List<MailTrackLog>> {
            // Only the first log is shown in detail, so the order of the view model's list decides
            // which entry reads as the latest. The count uses the size of the whole list; for
            // example, 3 logs show a count of "3".
            if(!it.isNullOrEmpty() && it.size > 0){
                val trackLog = it[0]

                binding?.trackLogLayout?.visibility = View.VISIBLE

                binding?.txtLastestTrackLog?.text = "于北京时间: ${trackLog.createTime} (当地时间: ${trackLog.viewTime})被打开, 打开地点: ${trackLog.viewAddress} (${trackLog.ipAddress})"

                binding?.txtTrackCount?.text = getString(R.string.track_count, it.size.toString())
            }else{
                binding?.trackLogLayout?.visibility = View.GONE

                binding?.txtLastestTrackLog?.text = ""
            }
        })

        mViewModel.dealIntent(intent)

        // Runs after every observer is registered, so the results of loading reach observers that
        // are already attached.
        mViewModel.loadMailDetail(this)
    }

    /**
     * The bottom bar is hidden for every page type and shown again only for type 3 outside drafts.
     * The loading indicator stays on only for type 2. Type 4 shows the network-error image and
     * text. Type 5 shows the view model's errorText without changing the image. Any other type
     * only hides the bar and stops loading.
     */
    override fun onPageTypeChanged(pageType: Int) {
        binding?.bottomBar?.visibility = View.GONE
        if(pageType != 2){
            stopLoading()
        }
        when(pageType){
            2 -> {
                startLoading()
            }
            3 -> {
                if(4 != mViewModel.getMailDetail().value?.boxId){    //草稿箱
                    binding?.bottomBar?.visibility = View.VISIBLE
                }
                binding?.statusLayout?.visibility = View.GONE
                // Scrolls back to the top so a newly loaded mail starts at its header.
                binding?.nestedScrollView?.scrollTo(0, 0)
            }
            4 -> {
                binding?.statusLayout?.visibility = View.VISIBLE
                binding?.imgStatus?.setImageResource(R.drawable.mail_ic_network_error)
                binding?.txtStatusText?.text = "加载失败"
            }
            5 -> {
                binding?.statusLayout?.visibility = View.VISIBLE
                binding?.txtStatusText?.text = mViewModel.errorText
            }
        }
    }

    /**
     * Confirming sends the receipt through the view model and then closes the dialog. Cancelling
     * only closes it. The isShowing check stops a repeated emission from opening the dialog a
     * second time.
     */
    private fun showReceiptDialog(){
        if(mReceiptDialog == null){
            mReceiptDialog = SimpleDialog(this)
            mReceiptDialog!!.setTitle(getString(R.string.mail_receipt))
            mReceiptDialog!!.setMessage(getString(R.string.receipt_message))
            mReceiptDialog!!.setLeftButton(getString(R.string.cancel), null)
            mReceiptDialog!!.setRightButton(getString(R.string.sure), View.OnClickListener {
                mViewModel.sendReceipt(this@MailDetailActivity)
                mReceiptDialog!!.dismiss()
            })
        }
        if(mReceiptDialog!!.isShowing == false){
            mReceiptDialog!!.showPopupWindow()
        }
    }

    private fun setUpWebView() {
        // Remote WebView debugging follows the app's debuggable flag, so it stays off in builds
        // that are not debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Reuses an existing MailWebView. -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
        // height, which lets the page grow inside the nested scroll view.
        if(mWebView == null)mWebView = MailWebView(this)
        mWebView!!.layoutParams = FrameLayout.LayoutParams(-1, -2)
        mWebView?.setNestedScrollingEnabled(true)
        // Clears the container before adding the WebView, so repeated calls never stack two
        // WebViews.
        binding!!.container.removeAllViews()
        binding!!.container.addView(mWebView)
        jsBridge = AndroidJavaScriptInterface()
        jsBridge!!.setContext(this)
        // Page scripts reach jsBridge as window.android. onActDestory removes the interface under
        // the same name.
        mWebView?.addJavascriptInterface(jsBridge, "android")
        setUpWebViewSettings()

        mAppService?.getServiceImpl<MailServiceImpl>(MailServiceImpl::class.java)
    }

    /**
     * JavaScript is enabled, which the android bridge needs. Pages loaded from file URLs get
     * neither file access nor universal access. The cache is preferred over the network, and the
     * single-column layout fits mail HTML to the screen width.
     */
    private fun setUpWebViewSettings(){
        mWebView?.settings?.let {
            it.javaScriptEnabled = true   //设置支持JavaScript
            it.setSupportZoom(true)
            it.useWideViewPort = false
            it.loadWithOverviewMode = true //缩放至屏幕的大小
            it.savePassword = false
            it.allowFileAccess = true
            it.setAllowFileAccessFromFileURLs(false)
            it.setAllowUniversalAccessFromFileURLs(false)
            it.mixedContentMode = 0 // 解决http和https混合的问题
            it.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK  // 缓存优先
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            it.setGeolocationEnabled(false) // 关闭地理定位
        }
        // These clients are property initializers further down. They already exist here because
        // properties are initialized when the activity is constructed, before afterSetContentView
        // runs.
        mWebView!!.webViewClient = mWebViewClient
        mWebView!!.webChromeClient = mWebChromeClient
        mWebView?.settingsExtension?.setForcePinchScaleEnabled(true)
        mWebView?.settingsExtension?.setAutoRecoredAndRestoreScaleEnabled(true)
        // The extension only logs the current URL each time the user's zoom level is saved.
        mWebView?.setWebViewClientExtension(object: ProxyWebViewClientExtension(){
            override fun onPromptScaleSaved() {
                super.onPromptScaleSaved()
                ZeusLog.i(TAG, "${mWebView?.url} 页面进行缩放")
            }
        })
    }

    /* ---------- 菜单 ---------- */
    val menuAdapter: MailDetailMenuAdapter
        get() {
            // Built on first access from the view model's menu list. The grid therefore shows the
            // same list object whose item 0 label the detail observer edits.
            if (mMenuAdapter == null) {
                mMenuAdapter = MailDetailMenuAdapter(this, R.layout.mail_item_menu_grid, mViewModel.getMenuGridList())
                mMenuAdapter!!.setOnItemClickListener(onMenuItemClickListener)
            }
            return mMenuAdapter!!
        }

    /**
     * Every id handled here was registered through setClick in afterSetContentView.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnBack -> finish()
            R.id.btnAddrDetail -> {  //收件人详情
                if(mViewModel.getMailDetail().value != null){
                    // The dialog receives the mail detail only when it is first created. Later
                    // taps reuse it with that same detail.
                    if(mailFromDetailDialog == null){
                        mailFromDetailDialog = MailFromDetailDialog(this)
                        mailFromDetailDialog!!.setEmailDetail(mViewModel.getMailDetail().value!!)
                    }
                    if(mailFromDetailDialog != null && !mailFromDetailDialog!!.isShowing){
                        mailFromDetailDialog!!.showPopupWindow()
                    }
                }else{
                    mViewModel.showSnackbar("邮件详情加载失败")
                }
            }
            R.id.txtFromMail -> {    //发件人详情
                // Without a customer record, the tap opens the mail customer page with the
                // contact's address; in the outbox this is the first recipient, with an empty
                // nickname. With a record, the tap opens the customer detail, except for type 2,
                // which is blocked with a snackbar.
                if(null == mViewModel.observeCustomerInfo().value){
                    //未建档
                    val bundle = Bundle()
                    if(mViewModel.isOutboxType()){  //发件箱

                        bundle.putString("email", EmailAddrUtil.getFirstEmailAddr(mViewModel.getMailDetail().value?.addresseeEmail?:""))
                        bundle.putString("nickname", "")
                    }else{
                        bundle.putString("email", mViewModel.getMailDetail().value?.senderEmail)
                        bundle.putString("nickname", mViewModel.getMailDetail().value?.senderNickName)
                    }

                    ARouterUtils.navigation("/mail/customer_detail", bundle)
                }else{
                    //已建档或公海已建档、同事已建档状态
                    val value = mViewModel.observeCustomerInfo().value!!
                    if(value.type == 2){
                        mViewModel.showSnackbar("同事建档客户不可查看")
                        return
                    }
                    //跳转：传递ids
                    val bundle = Bundle()
                    bundle.putString("id", value.custid.toString())
                    // Types 3 and 4 set opposite flags. Type 1 and any other type pass only the
                    // id, with no flags.
                    if(value.type == 3){    //下属客户
                        bundle.putBoolean("isSubordinateCustomer", true)
                        bundle.putBoolean("isSeaCustomer", false)
                    }else if(value.type == 4){  //公海客户
                        bundle.putBoolean("isSeaCustomer", true)
                        bundle.putBoolean("isSubordinateCustomer", false)
                    }
                    ARouterUtils.navigation("/customer/detail", bundle)
                }
            }
            // After a failed load, the status layout also works as a retry button.
            R.id.statusLayout -> {   //刷新
                mViewModel.loadMailDetail(this)
            }
            // Debug aid that writes the currently rendered HTML to logcat.
            R.id.btnTest -> {
                mWebView?.getHtml(object : ValueCallback<String>{
                    override fun onReceiveValue(html: String?) {
                        Log.d("MailDetailActivity", "mWebView html : $html")
                    }
                })
            }
            R.id.btnDelete -> {  //已删除邮件的彻底删除按钮
                mViewModel.verifyPageMode(success = DeleteEmailAction(this))
            }
            R.id.btnFinishTodo -> {  //完成待办
                mViewModel.verifyPageMode {
                    mViewModel.setFinished(this)
                }
            }
            R.id.btnQuickReply -> {  //快速回复
                // The reply paths check login before calling verifyPageMode and return after
                // sending the user to the login screen. Forwarding runs the same check inside its
                // verifyPageMode callback instead, passing 2 as the mode argument.
                if(!AccountUtils.isLogin()){
                    AccountUtils.toLogin()
                    mViewModel.showSnackbar("您的登录信息已失效,请重新登录")
                    return
                }

                mViewModel.verifyPageMode(success = ReplyDialogAction(this))
            }
            R.id.btnMenu -> {    //更多菜单按钮
                // Created once and laid out as a 4-column grid that uses menuAdapter.
                if(mMenuDialog == null){
                    mMenuDialog = ListDialog(this)
                    mMenuDialog!!.setAdapter(GridLayoutManager(this, 4), menuAdapter)
                }
                mMenuDialog?.showPopupWindow()
            }
            R.id.btnForward -> { //转发邮件
                mViewModel.verifyPageMode(2){
                    if(!AccountUtils.isLogin()){
                        AccountUtils.toLogin()
                        mViewModel.showSnackbar("您的登录信息已失效,请重新登录")
                        return@verifyPageMode
                    }
                    mViewModel.createForwardEmail()
                }
            }
            R.id.btnReply -> {   //回复邮件
                if(!AccountUtils.isLogin()){
                    AccountUtils.toLogin()
                    mViewModel.showSnackbar("您的登录信息已失效,请重新登录")
                    return
                }
                mViewModel.verifyPageMode(success = ReplyChooseAction(this))
            }
            R.id.btnExpand -> { //展开附件
                // Flips the expand flag. The attachment-state observer then shows or hides the
                // list.
                mViewModel.setAttachmentShowState(!mViewModel.getAttachmentShowState().value!!)
            }
            R.id.btnPre -> {    //上一封邮件
                mViewModel.preMail(this)
            }
            R.id.btnNext -> {   //下一封邮件
                mViewModel.nextMail(this)
            }
            R.id.btnSendMail -> {    //发送邮件按钮
                startLoading()
                // Loading stops whatever the result. Only success clears need_send, hides the send
                // bar and posts the send-status event with this mailId. A failure leaves the bar
                // visible so the user can try again.
                mViewModel.sendMail(mViewModel.mailId) {
                    stopLoading()
                    if (it) {
                        mViewModel.need_send = false
                        mViewModel.showSnackbar("发送成功")
                        binding?.bottomBar2?.visibility = View.GONE
                        //通知已发送
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_APPROVE_MAIL_SEND_STATUS, mViewModel.mailId))
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because every branch touches views or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_QUICK_REPLY_SUCCESS -> {   //发送回复邮件成功
                // After a successful quick reply, the dialog's input is cleared and the dialog
                // closes. CODE_CREATE_NEW_MAIL is then posted for other subscribers.
                if (replyDialog != null) {
                    replyDialog?.clearInput()
                    if(replyDialog!!.isShowing) replyDialog!!.dismiss()
                }

                EventBus.getDefault().post(BusEvent(EventCode.CODE_CREATE_NEW_MAIL))
            }
            EventCode.CODE_MAIL_MOVE_TO_OTHER -> {
                val map = event.obj as? Map<String, String>
                val id = map?.get("id")
                val tagId = map?.get("archiveFolderId")

                // Closes this page when another screen moves the mail currently shown.
                // temailInfoId is compared as a string, and a null or empty id never closes the
                // page.
                if(mViewModel.getMailDetail().value?.temailInfoId.toString() == id){
                    if(!id.isNullOrEmpty()) finish()
                }
            }
            EventCode.CODE_LINKER_ADD_OR_EDIT -> { //收到客户档案创建成功的广播
                /*
                * 新建客户：通过邮件地址与联系人邮箱匹配
                * */
                val customerMap = event.obj as? HashMap<String, Any>
                // A missing or non-string id returns from onReceived without changing anything.
                val customerId = customerMap?.get("id") as? String ?: ""
                if(customerId.isEmpty()) return
                val custLinkDtos = customerMap?.get("custLinkDtos") as? List<HashMap<String, Any>?>
                // The address to match is the first recipient in the outbox and the sender
                // otherwise.
                val emailAddr = if(mViewModel.isOutboxType()){  //发件箱
                    EmailAddrUtil.getFirstEmailAddr(mViewModel.getMailDetail().value?.addresseeEmail?:"")
                }else{
                    mViewModel.getMailDetail().value?.senderEmail
                }

                // Each contact whose email equals that address updates the view model's customer.
                // It keeps an existing record, or builds a type 1 record when there is none. Every
                // other contact that has an email only updates the from-detail dialog, and
                // contacts with an empty email are skipped. When linker is empty, the name is the
                // part of the email before the first @, or the whole email if it has no @.
                custLinkDtos?.forEach {
                    val email = it?.get("email") as? String ?: ""
                    if(emailAddr == email && !emailAddr.isNullOrEmpty()){
                        var customer = mViewModel.observeCustomerInfo().value
                        if(customer == null){
                            val linker = it?.get("linker") as? String ?: ""
                            customer = MailCustomerInfo(customerId, email, "", if(linker.isNullOrEmpty()) if(emailAddr.contains("@"))emailAddr.substring(0, emailAddr.indexOf("@"))else emailAddr else linker, 1)
                        }
                        mViewModel.setCustomerInfo(customer)
                        mailFromDetailDialog?.update(customer)
                    }else{
                        if(email.isEmpty()) return@forEach

                        val linker = it?.get("linker") as? String ?: ""
                        val customer = MailCustomerInfo(customerId, email, "", if(linker.isNullOrEmpty()) if(email.contains("@")) email.substring(0, email.indexOf("@")) else email else linker, 1)
                        mailFromDetailDialog?.update(customer)
                    }
                }
            }
            EventCode.CODE_QUICK_ADD_CUSTOMER -> {
                // Quick customer creation follows the same pattern. The display name is the
                // nickname, or the email when the nickname is null. A match sets the view model's
                // customer and refreshes the dialog. A non-match only refreshes the dialog, using
                // a name cut at the first @.
                val map = event.obj as? Map<String, String?>
                if(map != null){
                    val id = map["id"]
                    val email = map["email"]
                    val nickname = map["nickname"]
                    val name = nickname ?: email
                    if(!id.isNullOrEmpty()){
                        val emailAddr = if(mViewModel.isOutboxType()){  //发件箱
                            EmailAddrUtil.getFirstEmailAddr(mViewModel.getMailDetail().value?.addresseeEmail?:"")
                        }else{
                            mViewModel.getMailDetail().value?.senderEmail
                        }
                        if(!emailAddr.isNullOrEmpty() && emailAddr == email){
                            val customer = MailCustomerInfo(id, email, "", name, 1)
                            mViewModel.setCustomerInfo(customer)
                            mailFromDetailDialog?.update(customer)
                        }else{
                            // A null or empty email returns from onReceived.
                            if(email.isNullOrEmpty()) return

                            val customer = MailCustomerInfo(id, email, "", if(email.contains("@")) email.substring(0, email.indexOf("@")) else email, 1)
                            mailFromDetailDialog?.update(customer)
                        }
                    }
                }
            }
        }
    }

    /* ---------- 备注 ---------- */
    var txtRemarkTitle: TextView? = null
    /**
     * Built once by showRemarkDialog and reused. The views it contains are kept in the remark
     * fields above.
     */
    var mRemarkDialog: AlertDialog? = null

    /**
     * The first call inflates the layout, wires the listeners and builds a non-cancelable
     * AlertDialog. Every call then refreshes the title, text, cursor, counter and confirm state
     * from the current mail before showing the dialog.
     */
    fun showRemarkDialog() {
        if(mRemarkDialog == null){
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.mail_dialog_remark, null)
            txtRemarkTitle = view.findViewById<TextView>(R.id.txtTitle)
            txtRemarkLeftCount = view.findViewById<TextView>(R.id.txtLeftCount)
            edtRemarkInput = view.findViewById<EditText>(R.id.edtInput)
            btnRemarkCancel = view.findViewById<TextView>(R.id.btnCancel)
            btnRemarkConfirm = view.findViewById<TextView>(R.id.btnConfirm)
            // The input grows to at most half the app's screen height.
            edtRemarkInput?.setMaxHeight(ScreenUtils.getAppScreenHeight()/2)
            btnRemarkCancel!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(mRemarkDialog != null && mRemarkDialog!!.isShowing){
                        mRemarkDialog?.dismiss()
                    }
                }
            })
            // Confirm starts disabled and is enabled only while the text is non-empty. The counter
            // shows the length against 1000; for example, 12 characters read 12/1000.
            btnRemarkConfirm?.isEnabled = false
            edtRemarkInput?.addTextChangedListener(object : AppTextWatcher(){
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)

                    btnRemarkConfirm?.isEnabled = s != null && s.length > 0
                    txtRemarkLeftCount?.text = "${s?.length ?: 0}/1000"
                }
            })
            // RemarkClickListener handles the confirm tap. The cancel listener only dismisses the
            // dialog.
            btnRemarkConfirm!!.setOnClickListener(RemarkClickListener(this))
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setView(view)
            dialogBuilder.setCancelable(false)
            mRemarkDialog = dialogBuilder.create()
            // Hides the keyboard whenever the dialog closes, whatever the way it was closed.
            mRemarkDialog!!.setOnDismissListener{
                KeyboardUtils.hideSoftInput(edtRemarkInput!!)
            }
        }
        // The title comes from menu item 0, which the detail observer set to the add or edit
        // label.
        txtRemarkTitle?.text = (mViewModel.getMenuGridList().get(0)).name    //因为只有一个备注归属编辑,故初始化0
        edtRemarkInput?.hint = "请输入备注内容"

        // Pre-fills the current remark and places the cursor at its end.
        edtRemarkInput?.setText(mViewModel.getMailDetail().value?.remark?:"")
        edtRemarkInput?.setSelection(edtRemarkInput?.text?.length?:0)

        val content = edtRemarkInput?.text
        // Applies the same rule as the text watcher to the pre-filled text.
        btnRemarkConfirm?.isEnabled = content?.length != null && content.length > 0
        txtRemarkLeftCount?.text = "${content?.length ?: 0}/1000"

        mRemarkDialog!!.show()
        KeyboardUtils.showSoftInput(edtRemarkInput!!)
    }

    private fun showAttachmentLayout() {
        binding?.rcyAttachment?.visibility = View.VISIBLE
        binding?.attachmentLine?.visibility = View.VISIBLE
        binding?.btnExpand?.text = getString(R.string.shouqi)
    }

    private fun hideAttachmentLayout() {
        binding?.rcyAttachment?.visibility = View.GONE
        binding?.attachmentLine?.visibility = View.GONE
        binding?.btnExpand?.text = getString(R.string.expand)
    }

    /**
     * AutoSize recomputes the density against 750 in portrait and 1334 in landscape, both based on
     * width. MailWebView is then told the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AutoSize.autoConvertDensity(this, 750f, true)
            mWebView?.onScreenOrientationChange(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensity(this, 1334f, true)
            mWebView?.onScreenOrientationChange(true);
        }
    }

    /**
     * Resets the shared switchType to -1, then detaches and dismantles the WebView in order. It
     * removes the container's views, stops loading, drops the android interface, clears history
     * and child views, unsets both clients and destroys the WebView. Finally it nulls each
     * reference this activity holds.
     */
    override fun onActDestory() {
        //清理数据
        DataSourceViewModel.getViewModel().switchType = -1

        binding!!.container.removeAllViews()

        this.jsBridge = null

        mWebView?.let {
            it.stopLoading()
            it.removeJavascriptInterface("android")
            it.clearHistory()
            it.removeAllViews()
            it.webViewClient = null
            it.webChromeClient = null
        }
        mWebViewClient = null
        mWebChromeClient = null
        mWebView?.destroy()
        mWebView = null
    }

    /**
     * Every navigation is intercepted. mailto links ask whether to compose a new mail to the
     * address after the prefix. Other links ask before passing the URL to an ACTION_VIEW intent.
     * Returning true means the WebView never navigates by itself.
     */
    private var mWebViewClient:WebViewClient? = object : WebViewClient() {
        override fun onPageStarted(webview: WebView?, url: String?, p2: Bitmap?) {
            super.onPageStarted(webview, url, p2)
            ZeusLog.i(TAG, "onPageStarted")
        }

        override fun onPageFinished(webview: WebView?, url: String?) {
            super.onPageFinished(webview, url)
            ZeusLog.i(TAG, "onPageFinished")

            // Passes the finished URL to MailWebView.setReady, or an empty string when the URL is
            // null.
            mWebView!!.setReady(url?:"")
        }

        override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
            ZeusLog.i(TAG, "shouldOverrideUrlLoading url: $url")
            if(url?.startsWith("mailto:") == true){
                // The text left after removing mailto: goes to the new-mail route as mailto, with
                // check set to false.
                val to = url.replace("mailto:", "")
                SimpleDialog(this@MailDetailActivity)
                    .setTitle("发送邮件提示")
                    .setMessage("向${to}发送邮件?")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", View.OnClickListener{
                        ARouterUtils.navigation("/mail/newmail", bundleOf("check" to false, "mailto" to to))
                    })
                    .showPopupWindow()
            }else{
                SimpleDialog(this@MailDetailActivity)
                    .setTitle("提示")
                    .setMessage("是否打开网页?")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", View.OnClickListener {
                        val intent = Intent()
                        intent.setAction("android.intent.action.VIEW")
                        val content_url = Uri.parse(url)
                        intent.setData(content_url)
                        startActivity(intent)
                    })
                    .showPopupWindow()
            }
            return true
        }

        /**
         * @param errorCode 错误码
         * @param description 错误信息
         * @param failingUrl 发生错误的urL
         */
        override fun onReceivedError(webview: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(webview, errorCode, description, failingUrl)
            ZeusLog.i(TAG, "onReceivedError p1: $errorCode p2: $description p3: $failingUrl")
        }

        // Any certificate error cancels the load of that resource.
        override fun onReceivedSslError(webview: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            sslErrorHandler?.cancel() // 证书校验失败时不加载该资源
        }
    }

    private var mWebChromeClient:WebChromeClient? = object : WebChromeClient(){
        // Shows the script's alert in a dialog whose button confirms the JsResult, then also
        // returns the result of the default handling.
        override fun onJsAlert(webview: WebView?, url: String?, msg: String?, result: JsResult?): Boolean {
            ZeusLog.i(TAG, "onJsAlert p1: $url p2: $msg result: $result")
            AlertDialog.Builder(this@MailDetailActivity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定"){ dialog, which ->
                    if (result != null) result!!.confirm()
                }
                .setCancelable(true)
                .show()
            return super.onJsAlert(webview, url, msg, result)
        }
        override fun onReceivedTitle(webview: WebView?, url: String?) {
            super.onReceivedTitle(webview, url)
            ZeusLog.i(TAG, "onReceivedTitle")
        }
        override fun onProgressChanged(webview: WebView?, progress: Int) {
            super.onProgressChanged(webview, progress)
            ZeusLog.i(TAG, "onProgressChanged")
        }
        // Logs the page's console output together with its line number.
        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            Log.d(TAG, "WEBVIEW 控制台消息:\n${msg?.message()}\n lineNumber:${msg?.lineNumber()}")
            return super.onConsoleMessage(msg)
        }
    }

    /**
     * The allowed dates run from now to two months ahead. Calendar rolls the month over, so a
     * start in November gives a maximum date in January of the next year. Picking a date then
     * opens the time picker.
     */
    fun showDatePicker(){
        val now = Calendar.getInstance()
        val datePicker = DatePickerDialog()
        datePicker.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        datePicker.setMinDate(now)
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH)+2, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        datePicker.setMaxDate(now)
        datePicker.setOnDateSetListener(object : DatePickerDialog.OnDateSetListener{
            override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // The picker reports a 0-based month, so 1 is added before the value reaches
                // createTime; for example, March arrives as 2 and is passed on as 3.
                showTimePicker(year, monthOfYear+1, dayOfMonth)
            }
        })
        datePicker.showNow(supportFragmentManager, "DatePicker")
    }

    private fun showTimePicker(year: Int, month: Int, day: Int){
        val now = Calendar.getInstance()

        // The time picker opens preset to six minutes from now, in 24-hour mode. Picking a time
        // sets the to-do through the time built by createTime.
        now.setTimeInMillis(System.currentTimeMillis() + (1000 * 60 * 6).toLong())  //延后6分钟设置
        val dateTimePicker = TimePickerDialog.newInstance(object: TimePickerDialog.OnTimeSetListener{
            override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                mViewModel.setTodo(this@MailDetailActivity, mViewModel.createTime(year, month, day, hourOfDay, minute, second))
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
        dateTimePicker.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        dateTimePicker.showNow(supportFragmentManager, "TimePicker")
    }

}
