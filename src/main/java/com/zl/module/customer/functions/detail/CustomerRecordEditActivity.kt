/*
 * Lets the user create or edit a follow-up record for the customer or clew identified by the
 * intent extras "id", "type" and "custId". The screen only wires views to
 * CustomerRecordEditViewModel: the type buttons, date and time pickers, contact dialog and
 * attachment grid write their choices into the view model, and LiveData observers push its state
 * back into the views. The observers are registered before the extras are read and before
 * queryDetail and init run. On confirm, the edit text is copied into mContent and submit runs; on
 * success the images are cleared, a CODE_RECORD_UPDATE event carrying the record type is posted,
 * and the screen finishes after one second. bindService here is paired with unbindService in
 * onActDestory.
 */
package com.zl.module.customer.functions.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zhy.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.dialog.SimpleListAdapter
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerRecordAttachAdapter
import com.zl.module.customer.databinding.CustomerActivityRecordEditBinding
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 创建跟进记录界面
 * 修改跟进记录界面
 * */
class CustomerRecordEditActivity : BaseActivity<CustomerActivityRecordEditBinding>() {
    /**
     * Scoped to this activity and returned by getViewModel, so the base class toast and snackbar
     * observers watch the same instance that holds the form state.
     */
    val mViewModel: CustomerRecordEditViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int = R.layout.customer_activity_record_edit

    /**
     * The follow-up type button that is highlighted now; onClick uses it to restore the previous
     * button's grey colours when another type is picked.
     */
    var lastClickView: RoundTextView? = null

    //联系人列表adapter
    private var mDialogAdapter: SimpleListAdapter? = null

    /**
     * Built on the first contact selection and reused afterwards.
     */
    private var listDialog: ListDialog? = null

    //上传图片列表adapter
    private var mImageAdapter: CustomerRecordAttachAdapter? = null

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.toolbar?.setCloseListener {
            finish()
        }
        // The content is read from the edit text only at confirm time, and null becomes an empty
        // string. Loading stops whether submit reports true or false, but only true clears images,
        // notifies listeners and closes the screen.
        binding?.toolbar?.setConfirmListener {
            startLoading()
            val content = binding?.edtContent?.text?.toString()
            mViewModel.mContent = content ?: ""
            mViewModel.submit {
                stopLoading()
                if (it) {
                    mViewModel.clearImages()
                    mViewModel.showToast("保存成功")
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_RECORD_UPDATE, mViewModel.mRecordType))
                    // Finishing is delayed by one second so the success toast is visible before
                    // the screen closes.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        finish()
                    }
                }
            }
        }
        // The !! assertions require binding to be set before afterSetContentView runs; a null
        // binding throws here.
        setClick(
            binding?.btnSelectTime!!,
            binding?.btnQuickRecord!!,
            binding?.btnPhone!!,
            binding?.btnMeet!!,
            binding?.btnSocial!!,
            binding?.btnSelectContact!!
        )
        // The first emission builds the adapter over that emitted list and sets a five-column
        // grid. Later emissions only call notifyDataSetChanged, so they show up only when the view
        // model changes that same list instance.
        mViewModel.images.observe(this, Observer {
            if (mImageAdapter == null) {
                mImageAdapter = CustomerRecordAttachAdapter(
                    this,
                    R.layout.customer_item_record_attachment,
                    it, true
                )
                mImageAdapter!!.setOnItemClickListener(mOnImageClickListener)
                binding?.rcyAttachList?.layoutManager = GridLayoutManager(this, 5)
                binding?.rcyAttachList?.adapter = mImageAdapter
            } else {
                mImageAdapter!!.notifyDataSetChanged()
            }
        })

        // The placeholder is set before observing, and the observer restores it whenever the
        // record time is null or empty.
        binding?.txtTime?.text = "请选择下次跟进时间"
        mViewModel.recordTime.observe(this) {
            binding?.txtTime?.text = if (it.isNullOrEmpty()) "请选择下次跟进时间" else it
        }
        //选择极速记录类型
        binding?.btnQuickRecord!!.performClick()
        // Builds the label as a red asterisk followed by the label text, marking the content as
        // required.
        binding?.txtLabel1?.text =
            SpanUtils().append("*").setForegroundColor(Color.RED).append("跟进记录").create()
        //联系人
        mViewModel.observeContactText().observe(this) {
            // An empty contact name shows "无", but an empty contactList overrides that with
            // "无联系人", because the list check runs after it.
            binding?.txtContact?.text = it.ifEmpty { "无" }
            if (mViewModel.contactList.isEmpty()) {
                binding?.txtContact?.text = "无联系人"
            }
        }
        // Missing extras become empty strings, so the "clew" check and the empty-id check below
        // never see null.
        mViewModel.mId = intent.getStringExtra("id") ?: ""
        mViewModel.mRecordType = intent.getStringExtra("type") ?: ""
        mViewModel.custId = intent.getStringExtra("custId") ?: ""
        //clew类型隐藏联系人，显示图片上传
        if (mViewModel.mRecordType == "clew") {
            binding?.btnSelectContact?.visibility = View.GONE
            binding?.contactLine?.visibility = View.GONE
            binding?.txtContactLabel?.visibility = View.GONE
            //图片上传
            binding?.txtUploadLabel?.text =
                SpanUtils().append("图片上传").setBold().append("(最多5张)").create()
        } else {
            // Every type other than "clew" hides the attachment label and grid, so images can only
            // be added for clew records.
            binding?.txtUploadLabel?.visibility = View.GONE
            binding?.rcyAttachList?.visibility = View.GONE
        }
        // An empty id shows a toast and finishes after one second. launch does not block, so
        // queryDetail, init and bindService below still run in the meantime.
        if (mViewModel.mId.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                mViewModel.showToast("id为空")
                delay(1000)
                finish()
            }
        }
        mViewModel.queryDetail()
        mViewModel.init()
        mViewModel.bindService(this)
    }

    /**
     * Each of the four type buttons stores a code in mViewModel.type ("5" quick record, "6" phone,
     * "7" meet, "8" social) and highlights itself. Example: with quick record highlighted, tapping
     * phone sets type "6", turns phone blue, turns quick record grey, and makes phone the
     * lastClickView. Tapping the button that is already highlighted returns early, so it stays
     * highlighted.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSelectTime -> showDatePicker()
            R.id.btnQuickRecord -> {
                mViewModel.type = "5"
                updateButton(v as RoundTextView, false)
                if (v == lastClickView) {
                    return
                }
                lastClickView?.apply {
                    updateButton(this, true)
                }
                lastClickView = v
            }
            R.id.btnPhone -> {
                mViewModel.type = "6"
                updateButton(v as RoundTextView, false)
                if (v == lastClickView) {
                    return
                }
                lastClickView?.apply {
                    updateButton(this, true)
                }
                lastClickView = v
            }
            R.id.btnMeet -> {
                mViewModel.type = "7"
                updateButton(v as RoundTextView, false)
                if (v == lastClickView) {
                    return
                }
                lastClickView?.apply {
                    updateButton(this, true)
                }
                lastClickView = v
            }
            R.id.btnSocial -> {
                mViewModel.type = "8"
                updateButton(v as RoundTextView, false)
                if (v == lastClickView) {
                    return
                }
                lastClickView?.apply {
                    updateButton(this, true)
                }
                lastClickView = v
            }
            R.id.btnSelectContact -> {
                //显示下拉列表
                if (mViewModel.contactList.isEmpty()) {
                    // With no contacts, a snackbar is shown instead of opening an empty dialog.
                    mViewModel.showSnackbar("联系人列表为空")
                    return
                }
                showDialog()
            }
        }
    }

    /**
     * Taps on an attachment pass only the position to the view model. Long clicks return true, so
     * they are consumed and do nothing.
     */
    private var mOnImageClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            mViewModel.onItemClick(position)
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    /**
     * 监听事件
     * code 24 打开图片选择
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Only the image-choose code is handled. The request code comes from the view model, so
        // dealResult can recognise the matching result in onActivityResult.
        when (event.code) {
            EventCode.CODE_FEEDBACK_CHOOSE_IMAGE -> mViewModel.chooseImage(this, mViewModel.getImageRequestCode())
        }
    }

    override fun enableEventBus(): Boolean = true

    override fun onActDestory() {
        mViewModel.unbindService(this)
    }

    /**
     * Every result is forwarded to the view model, which decides from requestCode whether it is an
     * image pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.dealResult(requestCode, resultCode, data)
    }

    /**
     * The date picker leads into the time picker. The final record time is built from both pickers
     * in setRecordTime.
     */
    private fun showDatePicker() {
        val mDialog = DatePickerDialog()
        mDialog.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        val now = Calendar.getInstance()
        now.set(
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE)
        )
        mDialog.minDate = now
        // Moves the same calendar one year ahead, for example from 10 March to 10 March of the
        // next year at the same hour and minute, and that value becomes maxDate.
        now.set(
            now.get(Calendar.YEAR) + 1,
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE)
        )
        mDialog.maxDate = now
        // monthOfYear follows Calendar's zero-based months, so 1 is added before it reaches
        // setRecordTime; January arrives as 0 and is passed on as 1.
        mDialog.setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            showTimePicker(year, monthOfYear + 1, dayOfMonth)
        }
        mDialog.showNow(supportFragmentManager, "DatePicker")
    }

    private fun showTimePicker(year: Int, month: Int, day: Int) {
        val now = Calendar.getInstance()
        // Starts at the current hour and minute in 24-hour mode, and passes seconds through
        // together with the date chosen earlier.
        val mTimePicker = TimePickerDialog.newInstance(
            { _, hourOfDay, minute, second ->
                mViewModel.setRecordTime(
                    year,
                    month,
                    day,
                    hourOfDay,
                    minute,
                    second
                )
            },
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE),
            true
        )
        // Cancelling the time picker does not keep the chosen date; the record time becomes the
        // current date and time from DateUtil.
        mTimePicker.setOnCancelListener {
            mViewModel.setRecordTime(DateUtil.getNowDateAndTime())
        }
        mTimePicker.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))
        mTimePicker.showNow(supportFragmentManager, "TimePicker")
    }

    /**
     * 更新按钮显示
     */
    private fun updateButton(button: RoundTextView, isNormal: Boolean = true){
        if (isNormal) {
            button.setTextColor(ContextCompat.getColor(this, R.color.gray_a9))
            button.delegate.backgroundColor =
                ContextCompat.getColor(this, R.color.gray_e0)
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.blue_2a))
            button.delegate.backgroundColor =
                ContextCompat.getColor(this, R.color.blue_ed)
        }

    }

    /**
     * 联系人列表
     */
    private fun showDialog() {
        // The adapter wraps contactList directly, so later calls only need to refresh it to show
        // changed selection flags.
        if (mDialogAdapter == null) {
            mDialogAdapter = SimpleListAdapter(
                this,
                R.layout.list_item_2,
                mViewModel.contactList
            )
            mDialogAdapter!!.setOnItemClickListener(mListClickListener)
        } else {
            mDialogAdapter!!.notifyDataSetChanged()
        }
        // The dialog and its divider are created once and keep the same adapter.
        if (listDialog == null) {
            listDialog = ListDialog(this)
            listDialog!!.setAdapter(mDialogAdapter!!)
            listDialog!!.setItemDivider(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this, R.color.gray_e0), 20
                )
            )
        }
        // Skips showing when the dialog is already open, so repeated taps do not stack popups.
        if (!listDialog!!.isShowing)
            listDialog!!.showPopupWindow()
    }

    private var mListClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // Single selection: every entry is cleared before the tapped one is marked. Its value
            // becomes mContactId and its name becomes the contact text, with nulls turned into
            // empty strings, which the contact observer displays as "无".
            val bean = mViewModel.contactList[position]
            for (entity in mViewModel.contactList) {
                entity.isSelected = false
            }
            bean.isSelected = true
            mViewModel.mContactId = bean.value ?: ""
            mViewModel.setContactText(bean.name ?: "")
            mDialogAdapter!!.notifyDataSetChanged()
            if (listDialog?.isShowing == true)
                listDialog?.dismiss()
        }

        // Long clicks are consumed and do nothing, matching the image list listener.
        override fun onItemLongClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ): Boolean {
            return true
        }
    }
}
