/*
 * Shows and edits a single annotation on a business detail, together with a suggested follow-up
 * time. Detail beans from the activity-scoped BusiSharedViewModel are copied into this fragment's
 * BusiCommentViewModel. That view model's detail LiveData picks one of four layouts, based on
 * isMine and on whether note is empty. Clicks submit a comment or mark it finished through the
 * fragment view model; on success the fragment changes the same bean and passes it back through
 * setDetail, so the layout is chosen again. The follow-up time comes from a date picker followed
 * by a time picker, is kept in mTimeData, and that LiveData's observer writes it into
 * txtNextFollowTime.
 */
package com.zl.module.business.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentCommentBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BusiCommentFragment : BaseFragment<BusiFragmentCommentBinding>() {

    /**
     * Created on the first call to chooseDate and reused after that; later calls only update its
     * minimum date.
     */
    private var mDateDialog: DatePickerDialog? = null
    private var mTimeDialog: TimePickerDialog? = null
    // the time dialog is reused, so it reports to the callback of the latest request
    private var mTimeResult: ((String) -> Unit)? = null
    /**
     * Set by the detail observer and by the edit button; taps on txtNextFollowTime are ignored
     * while it is false.
     */
    private var editable = false  //当前批注是否可编辑


    override fun getLayoutId(): Int {
        return com.zl.module.business.R.layout.busi_fragment_comment
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        // Scoped to the activity, so a detail loaded elsewhere reaches this fragment; it must be
        // assigned before it is observed because the field is lateinit.
        mShareViewModel = ViewModelProvider(requireActivity()).get(BusiSharedViewModel::class.java)
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, { bean ->
            mViewModel.setDetail(bean)
        })
        // The four branches cover isMine true or false against an empty or non-empty note; when
        // isMine is null no branch matches, so only the text and time below change and editable
        // and the views stay as they were.
        mViewModel.observeDetail().observe(viewLifecycleOwner, { bean ->
            when {
                // The viewer's own item that already has a note: the text is read-only and the
                // confirm button marks the item finished.
                bean.isMine == true && bean.note?.isNotEmpty() == true -> {
                    binding?.txtCommentTitle?.text = "主管批注内容："
                    binding?.txtCommentTitle?.visibility = View.VISIBLE
                    binding?.btnEdit?.visibility = View.GONE
                    binding?.edtComment?.isEnabled = false

                    binding?.btnConfirm?.text = "确认完成"

                    binding?.contentGroup?.visibility = View.VISIBLE
                    binding?.statusGroup?.visibility = View.GONE

                    editable = false

                    binding?.btnConfirm?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue_2a
                        )
                    )
                    binding?.btnConfirm?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                }
                // The viewer's own item without a note: the content views are hidden and
                // statusGroup is shown instead.
                bean.isMine == true && bean.note.isNullOrEmpty() -> {
                    binding?.txtCommentTitle?.visibility = View.GONE
                    binding?.btnEdit?.visibility = View.GONE
                    binding?.edtComment?.isEnabled = false

                    binding?.contentGroup?.visibility = View.GONE
                    binding?.statusGroup?.visibility = View.VISIBLE

                    editable = false
                }
                // Someone else's item with a note: read-only until btnEdit is pressed, and the
                // confirm button marks the item finished.
                bean.isMine == false && bean.note?.isNotEmpty() == true -> {
                    binding?.txtCommentTitle?.text = "请添加批注："
                    binding?.txtCommentTitle?.visibility = View.VISIBLE
                    binding?.btnEdit?.visibility = View.VISIBLE
                    binding?.edtComment?.isEnabled = false

                    binding?.btnConfirm?.text = "确认完成"

                    binding?.contentGroup?.visibility = View.VISIBLE
                    binding?.statusGroup?.visibility = View.GONE

                    editable = false

                    binding?.btnConfirm?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue_2a
                        )
                    )
                    binding?.btnConfirm?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                }
                // Someone else's item without a note: the input is open at once, the confirm
                // button submits, and the button is drawn on the lighter blue_ed background.
                bean.isMine == false && bean.note.isNullOrEmpty() -> {
                    binding?.txtCommentTitle?.text = "请添加批注："
                    binding?.txtCommentTitle?.visibility = View.VISIBLE
                    binding?.btnEdit?.visibility = View.GONE
                    binding?.edtComment?.isEnabled = true

                    binding?.btnConfirm?.text = "确认"

                    binding?.contentGroup?.visibility = View.VISIBLE
                    binding?.statusGroup?.visibility = View.GONE

                    editable = true

                    binding?.btnConfirm?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue_ed
                        )
                    )
                    binding?.btnConfirm?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue_2a
                        )
                    )
                }
            }
            binding?.edtComment?.setText(bean.note)
            // An empty suggestion becomes null only while editing, so that the placeholder
            // appears; in read-only states an empty string stays and the field is left blank.
            if (bean.suggestFollowDate.isNullOrEmpty() && editable) {
                bean.suggestFollowDate = null
            }
            binding?.txtNextFollowTime?.text = bean.suggestFollowDate ?: "请选择建议跟进时间"
        })
        setClick(binding?.btnConfirm, binding?.txtNextFollowTime, binding?.btnEdit)

        // Runs after each picker result or reset; a null or empty value shows a placeholder that
        // differs from the one the detail observer uses.
        mViewModel.mTimeData.observe(viewLifecycleOwner,{ time->
            binding?.txtNextFollowTime?.text = if(time.isNullOrEmpty()) {
                       "请选择下次跟进时间"
                   }else{
                       time
                   }
        })
    }

    /**
     * Delegated lazily, so its use in onActivityCreated above is resolved on first access.
     */
    internal val mViewModel: BusiCommentViewModel by viewModels()
    private lateinit var mShareViewModel: BusiSharedViewModel

    override fun onClick(v: View?) {
        when (v?.id) {
            // Puts an existing annotation into edit mode and copies its suggestion into mTimeData,
            // so the pickers start from it and a later submit sends it back.
            R.id.btnEdit -> {
                binding?.btnEdit?.visibility = View.GONE
                binding?.edtComment?.isEnabled = true
                binding?.edtComment?.isVisible = true
                binding?.btnConfirm?.text = getString(com.zl.module.business.R.string.sure)
                mViewModel.mTimeData.value = mViewModel.observeDetail().value?.suggestFollowDate

                editable = true
                val txt_edit = binding?.edtComment
                txt_edit?.requestFocus()
                // Places the cursor after the last character, or at 0 when the text is null.
                txt_edit?.setSelection(txt_edit.text?.length ?: 0)

            }
            R.id.txtNextFollowTime  ->{
                // Read-only states do not open the pickers.
                if (!editable){
                    return
                }
                // The time picker opens only after a date is picked; for example, hour 9, minute 5
                // and second 0 give "09:05:00", so mTimeData becomes the picked date followed by "
                // 09:05:00".
                chooseDate (mViewModel.mTimeData.value){ date->
                    chooseTime (mViewModel.mTimeData.value){ time->
                        mViewModel.mTimeData.value = "$date $time"
                    }
                }
            }
            R.id.btnConfirm -> {

                // The current text of edtComment, which is sent by makeComment and stored as the
                // new note.
                val address = binding?.edtComment?.text?.toString()
                //查看主管批注
                if (mViewModel.observeDetail().value?.isMine == true &&
                    mViewModel.observeDetail().value?.note?.isNotEmpty() == true
                ) {

                    SimpleDialog(requireContext())
                        .setTitle("提示")
                        .setMessage("确认完成当前批注?")
                        .setLeftButton("取消")
                        .setRightButton("确定") {

                            // On success the note and suggestion are set to empty strings and the
                            // bean is passed back, so the observer takes the own-item, no-note
                            // branch and shows statusGroup.
                            mViewModel.markFinish(mViewModel.observeDetail().value?.id){ isSuccess->

                                if (isSuccess) {
                                    // The !! requires the detail to still be set when the request
                                    // returns.
                                    val bean = mViewModel.observeDetail().value!!
                                    bean.note = ""
                                    bean.suggestFollowDate = ""
                                    mViewModel.setDetail(bean)
                                }
                            }
                        }
                        .showPopupWindow()
                } else if (mViewModel.observeDetail().value?.isMine == false) {

                    // btnEdit is gone both for a new annotation and after btnEdit was pressed, so
                    // in either case the text is submitted; while it is visible the annotation is
                    // shown read-only and confirm marks it finished.
                    if (binding?.btnEdit?.visibility == View.GONE) {

                        mViewModel.makeComment(
                            address,
                            mViewModel.observeDetail().value?.id
                        ){ isSuccess ->
                            if (isSuccess) {
                                binding?.edtComment?.isEnabled = false
                                binding?.btnConfirm?.text = "确认完成"
                                binding?.btnEdit?.visibility = View.VISIBLE

                                editable = false
                                // Storing the submitted text and time in the bean makes the
                                // observer take the other-user, non-empty-note branch on its next
                                // pass.
                                val bean = mViewModel.observeDetail().value!!
                                bean.note = address
                                bean.suggestFollowDate =  mViewModel.mTimeData.value
                                mViewModel.setDetail(bean)
                            }
                        }


                    } else {
                        SimpleDialog(requireContext())
                            .setTitle("提示")
                            .setMessage("确认完成当前批注?")
                            .setLeftButton("取消")
                            .setRightButton("确定") {

                                mViewModel.markFinish(mViewModel.observeDetail().value?.id){ isSuccess->

                                    if (isSuccess) {
                                        val bean = mViewModel.observeDetail().value!!
                                        bean.note = ""
                                        // Unlike the own-item path, this one sets the suggestion
                                        // and mTimeData to null, so after re-rendering the open
                                        // input shows the placeholder text.
                                        bean.suggestFollowDate = null
                                        mViewModel.mTimeData.value = null
                                        mViewModel.setDetail(bean)
                                    }

                                }
                            }
                            .showPopupWindow()
                    }
                } else {
                    // Reached only when isMine is null.
                    mViewModel.showSnackbar("程序出错，操作失败")
                }


            }

        }
    }

    /**
     * Opens the date picker at defaultDate or at today and reports the picked day as yyyy-MM-dd.
     */
    private fun chooseDate(defaultDate:String? = "", result:(date: String) ->Unit){

        val calendar = Calendar.getInstance()
        // defaultDate must match yyyy-MM-dd HH:mm:ss; the elvis only covers a null result, and
        // parse throws ParseException on text that does not match.
        if (!defaultDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            calendar.time = sdf.parse(defaultDate) ?: Date()
        }

        if (mDateDialog == null)
            // The picker passes a zero-based month, which is the convention Calendar.set expects,
            // so the month is used unchanged.
            mDateDialog = DatePickerDialog.newInstance({ _, year, month, day ->
                val tmpCalendar = Calendar.getInstance(Locale.CHINA)
                tmpCalendar.set(year, month, day)
                val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.CHINA)
                val time = sdf.format(tmpCalendar.timeInMillis)
                result.invoke(time)}, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        val dialog = mDateDialog!!
        // Days before the default date, or before today when no default is given, cannot be
        // picked.
        dialog.setMinDate(calendar)
        // Stops the same dialog instance from being shown twice when the field is tapped again
        // while it is open.
        if (!dialog.isVisible)
            dialog.show(parentFragmentManager, "date_picker")
    }

    /**
     * Opens a 24-hour time picker at the hour and minute of defaultTime, or at the current time,
     * and reports the choice as HH:mm:ss.
     */
    internal fun chooseTime(defaultTime: String? = "", result: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        if (!defaultTime.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            calendar.time = sdf.parse(defaultTime) ?: Date()
        }
        // Stored before the dialog is created or reused, so the shared listener calls this
        // request's callback.
        mTimeResult = result
        if (mTimeDialog== null)
            mTimeDialog = TimePickerDialog.newInstance({ _, hourOfDay, minute, second ->
                val tmpCalendar = Calendar.getInstance(Locale.CHINA)
                // Only the time fields of the current instant are set; the HH:mm:ss format drops
                // the date part.
                tmpCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                tmpCalendar.set(Calendar.MINUTE, minute)
                tmpCalendar.set(Calendar.SECOND, second)
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
                val time = sdf.format(tmpCalendar.timeInMillis)
                mTimeResult?.invoke(time)
            }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true)
        val dialog = mTimeDialog!!
        if (!dialog.isVisible) {
            dialog.show(parentFragmentManager, "time_picker")
        }
    }
}
