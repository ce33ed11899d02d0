/*
 * Drives a screen that either creates a new to-do or shows and edits an existing one, chosen by
 * whether the launching intent carries a non-empty "id" extra. User input is copied into
 * mViewModel.param and into the executor and participant maps. The view model runs the queries,
 * submits, marks and deletes, and reports back through callbacks that the nested handler classes
 * implement. The isInEdit flag decides how controls react: in edit mode the person buttons open a
 * tree selector whose result comes back through EventBus to onReceived, and outside it they open a
 * read-only person page. Attachments flow from the view model's observable list into an adapter
 * that is created once and only refreshed afterwards.
 */
package com.zl.module.todo.functions.add

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.flyco.roundview.RoundLinearLayout
import com.tencent.smtt.sdk.TbsVideo
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.SimpleMenuAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.BacklogFile
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.todo.R
import com.zl.module.todo.adapter.AttachmentUploadAddAdapter
import com.zl.module.todo.databinding.TodoActivityAddBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.zl.module.common.dialog.SimpleDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodoAddActivity : BaseActivity<TodoActivityAddBinding>() {
    /**
     * Created on the first attachment emission in updateAttachmentList and reused for every later
     * one.
     */
    private var mAdapter: AttachmentUploadAddAdapter? = null
    /**
     * True while the title, description, deadline and person choices may be changed locally. It
     * starts true for a new to-do, is cleared in the detail branch and after a successful submit,
     * and decides how RemindDateHandler and the person buttons behave.
     */
    var isInEdit = true
    /**
     * Built once in updateMenuAdapter from mViewModel.getMenus(). OnMenuItemClickListener acts
     * only on position 0, which it treats as delete.
     */
    private var mMenuAdapter: SimpleMenuAdapter? = null
    internal val mViewModel: TodoAddViewModel by viewModels()
    /**
     * Grid of attachment sources, built on the first call to showSelectMenuDialog and only reshown
     * after that.
     */
    var mMenuDialog: ListDialog? = null
    /**
     * Dropdown behind the more button; showMenu configures it once and reuses it.
     */
    private var menuDialog: DropdownDialog? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.todo_activity_add
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(getViewModel())

        // A missing extra is treated like an empty string, which selects creation mode.
        val id = intent.getStringExtra("id") ?: ""

        if (id.isEmpty()) {
            binding?.txtTitle?.text = "新建待办"
            binding?.btnMore?.visibility = View.GONE
            binding?.btnMark?.visibility = View.GONE
            binding?.btnMarkFinish?.visibility = View.GONE
            binding?.btnRestart?.visibility = View.GONE
            binding?.btnSure?.visibility = View.VISIBLE
            binding?.btnAttachment?.visibility = View.VISIBLE
            binding?.btnEdit?.visibility = View.GONE
        } else {
            binding?.txtTitle?.text = "待办详情"
            binding?.btnMore?.visibility = View.VISIBLE
            binding?.btnMarkFinish?.visibility = View.GONE
            binding?.btnRestart?.visibility = View.GONE
            binding?.btnSure?.visibility = View.GONE
            binding?.btnAttachment?.visibility = View.GONE
            binding?.btnEdit?.visibility = View.GONE
            binding?.edtTitle?.isEnabled = false
            binding?.edtRemark?.isEnabled = false
            // The edit flag is cleared and exitEditMode applied before the details load, so the
            // buttons first reflect param as it stands; the success callback then sets them again
            // from the loaded data.
            isInEdit = false
            mViewModel.mTodoId = id
            exitEditMode()
            startLoading()
            // queryDetail fills mViewModel.param. Only this callback copies param into the views,
            // and only when success is true; on failure the defaults written further below stay in
            // place.
            mViewModel.queryDetail(id) { success ->
                stopLoading()
                if (success) {
                    binding?.edtTitle?.setText(mViewModel.param.title ?: "")
                    binding?.edtRemark?.setText(mViewModel.param.describe ?: "")
                    // Only the hint changes for an empty description, because the text was already
                    // set to an empty string above.
                    if (mViewModel.param.describe.isNullOrEmpty()) binding?.edtRemark?.hint = "未添加描述"


                    binding?.txtDeadline?.text = "${mViewModel.param.endDate} 截止"
                    // The flag is true when no deadline is set; the remind label below follows the
                    // same rule.
                    changeButtonType(binding!!.txtDeadline, mViewModel.param.endDate.isNullOrEmpty())
                    //提示
                    binding?.txtRemind?.text = if (mViewModel.param.remindDate.isNullOrEmpty()) "未设置提醒时间" else "${mViewModel.param.remindDate} 提醒"
                    changeButtonType(binding!!.txtRemind, mViewModel.param.remindDate.isNullOrEmpty())


                    // A star value of 1 shows the filled star; any other value, including null,
                    // shows the empty one.
                    binding?.btnMark?.setImageResource(
                        if (mViewModel.param.star == 1)
                            R.drawable.ic_gray_star_filled
                        else
                            R.drawable.ic_gray_star_empty
                    )
                    // A finish value of 1 means completed. It picks restart over mark-finish, the
                    // same rule exitEditMode uses.
                    if (mViewModel.param.finish != 1) {
                        binding?.btnRestart?.visibility = View.GONE
                        binding?.btnMarkFinish?.visibility = View.VISIBLE
                    } else {
                        binding?.btnMarkFinish?.visibility = View.GONE
                        binding?.btnRestart?.visibility = View.VISIBLE
                    }

                    // Only the creator gets the edit button. The current user id is turned into a
                    // string before it is compared with createUserId.
                    if (mViewModel.param.createUserId == AccountUtils.getUserId().toString()) {
                        binding?.btnEdit?.visibility = View.VISIBLE
                    } else {
                        binding?.btnEdit?.visibility = View.GONE
                    }
                    updateExecutorText()
                    updateParticipantText()
                }
            }
        }

        // Set again here so creation mode also holds its empty id. SubmitHandler and exitEditMode
        // use an empty id to tell creation from editing.
        mViewModel.mTodoId = id

        // setClick sends every listed view to onClick; the array is spread into varargs and may
        // hold nulls when the binding is missing.
        setClick(*arrayOf(
            binding?.btnBack,
            binding?.btnSure,
            binding?.btnEdit,
            binding?.btnMore,
            binding?.btnMark,
            binding?.btnMarkFinish,
            binding?.btnRestart,
            binding?.btnDeadline,
            binding?.btnExecutor,
            binding?.btnParticipant,
            binding?.btnRemind,
            binding?.btnAttachment,
            binding?.btnFold,
        ))
        // Paired with unbindService in onActDestory.
        mViewModel.bindService(this)
        // These defaults run in both modes right after queryDetail is started. The current user is
        // seeded as the only executor, keyed by its id string, and onReceived merges selector
        // results by that same key.
        mViewModel.executors[AccountUtils.getUserId().toString()] = BacklogUserVO(
            type = 0, userId = AccountUtils.getUserId().toString()
        )
        binding?.txtExecutor?.text = "由我执行"
        changeButtonType(binding!!.txtExecutor, false)
        // Participants are seeded the same way, so the "1人" in the label matches a map size of
        // one.
        mViewModel.participants[AccountUtils.getUserId().toString()] = BacklogUserVO(
            type = 0, userId = AccountUtils.getUserId().toString()
        )
        binding?.txtParticipant?.text = "由我等1人参与"
        changeButtonType(binding!!.txtParticipant, false)
        binding?.btnParticipant?.requestLayout()

        // The default deadline is the result of getNowDate() followed by 23:59:59, the last second
        // of that day.
        mViewModel.param.endDate = "${DateUtil.getNowDate()} 23:59:59"
        binding?.txtDeadline?.text = "今天截止"
        changeButtonType(binding!!.txtDeadline, false)
        binding?.btnDeadline?.requestLayout()
        // Keeps btnSure enabled only while the title is non-empty; onActDestory removes the
        // listener.
        binding?.edtTitle?.addTextChangedListener(watcher)
        // Each emission shows or hides the fold button and attachment header together and
        // refreshes the list. With zero attachments both are hidden, while the RecyclerView keeps
        // its own visibility.
        mViewModel.observeAttachment().observe(this, Observer {
            binding?.btnFold?.visibility = if (it.size > 0) View.VISIBLE else View.GONE
            binding?.txtAttachmentTitle?.visibility = if (it.size > 0) View.VISIBLE else View.GONE
            updateAttachmentList(it)
        })

        //获取同事列表
        mViewModel.queryColleague()
    }

    /**
     * The adapter keeps the list from the first call, and later calls only notify. The rows
     * therefore stay current only while the view model emits that same list object.
     */
    private fun updateAttachmentList(list: MutableList<BacklogFile>) {
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            mAdapter = AttachmentUploadAddAdapter(this, R.layout.todo_item_file, list, { view ->
                if (view != null && view.id == R.id.btnDelete) {
                    // Each delete button carries its adapter position as a tag under
                    // R.id.position. A missing or non-Int tag becomes null and is passed on to
                    // deleteAttachment as is.
                    val position = view.getTag(R.id.position) as? Int
                    mViewModel.deleteAttachment(position)
                }
            })
            // Tapping a row opens a preview through mOnItemClickListener; long presses are
            // consumed there.
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)

            binding?.rcyAttachment?.layoutManager = LinearLayoutManager(this)
            binding?.rcyAttachment?.adapter = mAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.btnMore -> {
                showMenu()
            }
            R.id.btnMark -> {
                // The callback only reports success, and param.star is read afterwards, so the
                // view model has to update star before it calls back.
                mViewModel.mark {
                    if (it) {
                        binding?.btnMark?.setImageResource(
                            if (mViewModel.param.star == 1)
                                R.drawable.ic_gray_star_filled
                            else
                                R.drawable.ic_gray_star_empty
                        )
                    }
                }
            }
            // Both buttons call the same toggle. SaveResultHandler learns the resulting state from
            // its isFinished argument.
            R.id.btnRestart, R.id.btnMarkFinish -> {
                mViewModel.finish(mViewModel.mTodoId, SaveResultHandler(this))
            }
            R.id.btnEdit -> {
                enterEditMode()
            }
            R.id.btnSure -> {
                // The view contents are copied into param before validation because check and
                // submit read param, not the views.
                mViewModel.param.title = binding?.edtTitle?.text?.toString() ?: ""
                mViewModel.param.describe = binding?.edtRemark?.text?.toString() ?: ""
                // check hands SubmitHandler an empty message when the input is valid, and
                // SubmitHandler then submits.
                mViewModel.check(SubmitHandler(this))
            }
            R.id.btnDeadline -> {
                // Deadline taps are ignored outside edit mode, unlike the remind time, which can
                // still change there.
                if (!isInEdit) return
                // The minimum is now and there is no maximum. The chosen value arrives from
                // showTimePicker as "yyyy-MM-dd HH:mm:ss".
                showDatePicker(
                    mViewModel.param.endDate,
                    DateUtil.getNowDateAndTime(),
                    null
                ) {
                    mViewModel.param.endDate = it
                    binding?.txtDeadline?.text = "${it}截止"
                }
            }
            R.id.btnRemind -> {
                // A reminder can be set in either mode, but not once the to-do is completed.
                if (mViewModel.param.finish == 1) {
                    mViewModel.showSnackbar("待办已经完成")
                    return
                }
                showDatePicker(
                    mViewModel.param.remindDate,
                    DateUtil.getNowDateAndTime(),
                    null,
                    RemindDateHandler(this)
                )

            }
            R.id.btnExecutor -> {
                if (isInEdit) {
                    mViewModel.requestFrom = "executor"
                    // The current executor ids are joined so the selector can preselect them; keys
                    // "12" and "34" become "12,34".
                    val selected = mViewModel.executors.toList().joinToString(",") { it.first }
                    // The colleague tree is posted sticky so the selector can still read it if it
                    // subscribes after this post. requestFrom comes back as "from" in the result
                    // event.
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
                    SelectorGuide.openTreeSelector(
                        mViewModel.requestFrom, "选择执行人", "", -1, 0, selected
                    )
                } else {
                    // Outside edit mode both maps go to the person page as a sticky event. The
                    // "type" extra of 0 opens it on executors, and editable follows isMyTodo.
                    EventBus.getDefault()
                        .postSticky(
                            BusEvent(
                                EventCode.CODE_TODO_PERSONS, mapOf("executors" to mViewModel.executors,
                                    "participants" to mViewModel.participants)
                            )
                        )
                    ARouterUtils.navigation(
                        "/todo/person", bundleOf(
                            "id" to mViewModel.mTodoId, "title" to "执行人", "editable" to mViewModel.isMyTodo, "type" to 0
                        )
                    )
                }

            }
            R.id.btnParticipant -> {
                if (isInEdit) {
                    mViewModel.requestFrom = "participant"
                    // Same flow as the executor button, with requestFrom "participant" here and
                    // type 1 on the person page.
                    val selected = mViewModel.participants.toList().joinToString(",") { it.first }
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
                    SelectorGuide.openTreeSelector(
                        mViewModel.requestFrom, "选择参与人", "", -1, 0, selected
                    )
                } else {
                    EventBus.getDefault()
                        .postSticky(
                            BusEvent(
                                EventCode.CODE_TODO_PERSONS, mapOf("executors" to mViewModel.executors,
                                    "participants" to mViewModel.participants)
                            )
                        )
                    ARouterUtils.navigation(
                        "/todo/person", bundleOf(
                            "id" to mViewModel.mTodoId, "title" to "参与人", "editable" to mViewModel.isMyTodo, "type" to 1
                        )
                    )
                }

            }
            R.id.btnAttachment -> {
                val attachments = mViewModel.observeAttachment().value
                // The limit is five: with four attachments a fifth may still be added, and with
                // five the snackbar is shown instead. The !! requires that the view model has
                // emitted a list before this button is tapped.
                if (attachments!!.size > 4) {
                    mViewModel.showSnackbar("您最多可以添加5个文件")
                    return
                }
                // The source menu opens only from the grant callback, so it never appears without
                // storage permission.
                mViewModel.requestPermissions(
                    this, "请授予存储权限以上传文件", Manifest.permission.READ_EXTERNAL_STORAGE
                ) {
                    showSelectMenuDialog()
                }
            }

            R.id.btnFold -> {
                val recyclerView = binding?.rcyAttachment
                // Toggles the list together with its label. If the binding is null the comparison
                // is false and the else branch runs.
                if (recyclerView?.visibility == View.GONE) {
                    recyclerView.visibility = View.VISIBLE
                    binding?.btnFold?.text = "收起"
                } else {
                    binding?.rcyAttachment?.visibility = View.GONE
                    binding?.btnFold?.text = "展开"
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, such as a capture started with cameraCode, is passed to the view model's
        // dealResult.
        mViewModel.dealResult(requestCode, resultCode, data)
    }

    /**
     * 修改
     */
    private fun enterEditMode() {
        // Unlocks the title and description and swaps the detail actions for submit and
        // attachment. Star, more and mark-finish stay hidden while editing.
        isInEdit = true
        binding?.btnEdit?.visibility = View.GONE
        binding?.edtTitle?.isEnabled = true
        binding?.edtRemark?.isEnabled = true
        binding?.btnAttachment?.visibility = View.VISIBLE
        binding?.btnMark?.visibility = View.GONE
        binding?.btnMore?.visibility = View.GONE
        binding?.btnSure?.visibility = View.VISIBLE
        binding?.btnMarkFinish?.visibility = View.GONE
        binding?.edtTitle?.requestFocus()
        // Puts the cursor at the end of the title, or at 0 when the text is null.
        binding?.edtTitle?.setSelection(binding?.edtTitle?.text?.length ?: 0)

        // Refreshes the executor label, which drops the completion ratio that is only shown
        // outside edit mode.
        updateExecutorText()

        binding?.txtTitle?.text = "修改待办"
    }

    /**
     * 退出修改
     */
    internal fun exitEditMode() {
        // Reverses enterEditMode. Called before the details load and after a successful submit of
        // an edit.
        isInEdit = false
        binding?.txtTitle?.text = "待办详情"
        binding?.btnMore?.visibility = View.VISIBLE
        // Edit is offered only while the to-do is unfinished; a completed one gets restart
        // instead.
        if (mViewModel.param.finish != 1) {
            binding?.btnMarkFinish?.visibility = View.VISIBLE
            binding?.btnRestart?.visibility = View.GONE
            binding?.btnEdit?.visibility = View.VISIBLE
        } else {
            binding?.btnMarkFinish?.visibility = View.GONE
            binding?.btnRestart?.visibility = View.VISIBLE
            binding?.btnEdit?.visibility = View.GONE
        }
        binding?.btnSure?.visibility = View.GONE
        binding?.btnAttachment?.visibility = View.GONE
        binding?.edtTitle?.clearFocus()
        binding?.edtRemark?.clearFocus()
        binding?.edtTitle?.isEnabled = false
        binding?.edtRemark?.isEnabled = false
        updateExecutorText()
        // The title is written again after the "待办详情" above so that an empty id still shows the
        // creation title.
        if (mViewModel.mTodoId.isNullOrEmpty()) {
            binding?.txtTitle?.text = "新建待办"
        } else {
            binding?.txtTitle?.text = "待办详情"
        }
    }

    override fun onActDestory() {
        // Undoes the watcher added and the service bound in afterSetContentView.
        binding?.edtTitle?.removeTextChangedListener(watcher)
        mViewModel.unbindService(this)
    }

    private val watcher = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // The button is enabled only by this listener. Until the first text change it keeps
            // whatever state the layout gives it.
            binding?.btnSure?.isEnabled = !s.isNullOrEmpty()
        }
    }

    /**
     * Runs on the main thread and ignores sticky events; it receives events because enableEventBus
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_TREE_SELECTOR_RESULT -> { // 执行人、 参与人
                // The result map carries "from", which echoes the requestFrom sent out, and
                // "list", the selected tree nodes.
                val map = event.obj as Map<String, Any?>
                when (map["from"] as String) {
                    "executor" -> {
                        @Suppress("UNCHECKED_CAST") val nodes = map["list"] as? MutableList<Node<*>>
                        // An empty selection clears every executor and leaves participants as they
                        // are.
                        if (nodes.isNullOrEmpty()) {
                            binding?.txtExecutor?.text = "添加执行人"
                            changeButtonType(binding!!.txtExecutor, true)
                            mViewModel.executors.clear()
                        } else {
                            changeButtonType(binding!!.txtExecutor, false)

                            // 添加数据
                            val users = mutableListOf<SubordinateChooseListBean>() // 所有人，可能重复
                            // Selected nodes may be groups. findAllUser flattens them into user
                            // beans, so a person reached through two groups appears twice in
                            // users.
                            nodes.forEach {
                                findAllUser(users, it)
                            }

                            // 过滤掉重复的
                            val tempMap = mutableMapOf<String, BacklogUserVO>()
                            users.forEach { storedBean ->
                                if (storedBean.isUser()) {

                                    if (!storedBean.id.isNullOrEmpty()) {
                                        tempMap[storedBean.id!!] = BacklogUserVO(
                                            type = 0, userId = storedBean.id, userName = storedBean.value
                                        )
                                    }
                                }
                            }

                            // 先保留之前已经存在的 userId
                            for ((userId, vo) in mViewModel.executors) {
                                // A user who was already chosen keeps the existing entry, with
                                // fields such as finish, in place of the fresh one; users no
                                // longer selected are lost. For example, executors {A, B} and
                                // selection {B, C} give {B as before, C new}.
                                if (tempMap.containsKey(userId)) {
                                    tempMap[userId] = vo
                                }
                            }

                            // The map is replaced as a whole, so its size now equals the number of
                            // distinct selected users.
                            mViewModel.executors.clear()
                            mViewModel.executors.putAll(tempMap)

                            updateExecutorText()


                            // 更新参与人
                            mViewModel.executors.forEach { (k, executor) ->
                                val copy = executor.copy(type = 1)
                                // Every executor is also written into participants as a type 1
                                // copy. Existing participants are kept, so this step adds to the
                                // participant set or overwrites entries but never removes any.
                                mViewModel.participants[k] = copy
                            }
                            updateParticipantText()
                        }
                    }

                    "participant" -> {
                        // Mirrors the executor branch but never touches the executor map.
                        @Suppress("UNCHECKED_CAST") val nodes = map["list"] as? MutableList<Node<*>>
                        if (nodes.isNullOrEmpty()) {
                            binding?.txtParticipant?.text = "添加参与人"
                            changeButtonType(binding!!.txtParticipant, true)
                            mViewModel.participants.clear()
                        } else {
                            changeButtonType(binding!!.txtParticipant, false)

                            // 添加数据
                            val users = mutableListOf<SubordinateChooseListBean>() // 所有人，可能重复
                            nodes.forEach {
                                findAllUser(users, it)
                            }

                            // 过滤掉重复的
                            val tempMap = mutableMapOf<String, BacklogUserVO>()
                            for (storedBean in users) {
                                if (storedBean.isUser()) {
                                    if (!storedBean.id.isNullOrEmpty()) {
                                        tempMap[storedBean.id!!] = BacklogUserVO(
                                            type = 0, userId = storedBean.id, userName = storedBean.value
                                        )
                                    }
                                }
                            }

                            // 先保留之前已经存在的 userId
                            for ((userId, vo) in mViewModel.participants) {
                                if (tempMap.containsKey(userId)) {
                                    tempMap[userId] = vo
                                }
                            }

                            mViewModel.participants.clear()
                            mViewModel.participants.putAll(tempMap)


                            // After the merge, every participant entry, including ones kept from
                            // before, is replaced by a type 1 copy under its own key.
                            mViewModel.participants.forEach { (k, executor) ->
                                val copy = executor.copy(type = 1)
                                mViewModel.participants[k] = copy
                            }
                            updateParticipantText()
                        }
                    }
                }
            }

            EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT -> { // 添加云盘文件
                // Cloud files chosen on another screen are added through the view model.
                val list = event.obj as MutableList<CloudFileBean>
                mViewModel.addAttachmentFromCloud(list)
            }

            EventCode.CODE_TODO_PERSON_REMOVE_WITH_TYPE -> { //执行人查看页面，删除人员
                // Sent by the person page. A type of 0 refers to executors and any other value to
                // participants, matching the "type" extra passed when that page opened.
                val map = event.obj as? Map<*, *>
                if (!map.isNullOrEmpty()) {
                    val userId = map["userId"] as? String
                    val type = map["type"] as? Int
                    if (!userId.isNullOrEmpty() && type != null) {
                        mViewModel.removeByUserId(userId, type)
                        if (type == 0) {
                            updateExecutorText()
                        } else {
                            updateParticipantText()
                        }
                    }

                }
            }
        }
    }

    /**
     * 批量更新执行人文本
     */
    fun updateExecutorText() {
        // Names the first executor whose userName is non-empty, in map order. For {me: no name, A:
        // "张三", B: "李四"} the label reads "由张三等3人执行"; if no executor has a name, the name part is
        // empty.
        val usernamePlaceholder =
            mViewModel.executors.firstNotNullOfOrNull { it.value.userName?.takeIf { name -> name.isNotEmpty() } }
                ?: ""

        var content = "由${usernamePlaceholder}等${mViewModel.executors.size}人执行"

        // Outside edit mode a completion ratio is appended; two of three executors with finish 1
        // give "，2/3已完成".
        if (!isInEdit) {
            var finishCount = mutableMapOf<String, BacklogUserVO>()
            for ((userId, vo) in mViewModel.executors) {
                if (vo.finish == 1) {
                    finishCount[userId] = vo
                }
            }
            content += "，${finishCount.size}/${mViewModel.executors.size}已完成"
        }

        binding?.txtExecutor?.text = content

    }

    /**
     * 批量更新参与人文本
     */
    fun updateParticipantText() {
        // Uses the same naming rule as updateExecutorText but adds no completion ratio.
        var username =
            mViewModel.participants.firstNotNullOfOrNull { it.value.userName?.takeIf { name -> name.isNotEmpty() } }
                ?: ""

        binding?.txtParticipant?.text = "由${username}等${mViewModel.participants.size}人参与"
    }

    /**
     * 递归遍历用户
     */
    private fun findAllUser(users: MutableList<SubordinateChooseListBean>, node: Node<*>) {
        // A node whose payload is not a SubordinateChooseListBean is skipped together with all its
        // children. User nodes end the descent, so their own children are never visited.
        val bean = node.t as? SubordinateChooseListBean ?: return
        if (bean.isUser()) {
            users.add(node.t as SubordinateChooseListBean)
        } else {
            if (!node.children.isNullOrEmpty()) {
                for (node1 in node.children!!) {
                    findAllUser(users, node1)
                }
            }
        }
    }

    private fun changeButtonType(view: View, isNormal: Boolean = true) {

        // In the shown code both values of isNormal give a TextView the gray_8c color. A
        // RoundLinearLayout, and any view that is not a TextView, is left unchanged.
        if (isNormal) {
            if (view !is RoundLinearLayout) {
                if (view is TextView) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
                }
            }
        } else {
            if (view !is RoundLinearLayout) {
                if (view is TextView) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
                }
            }
        }
    }

    private fun showSelectMenuDialog() {
        // The dialog and its four-column grid from getMenuGridList are built on the first call
        // only; later calls reshow the dialog if it is hidden.
        if (mMenuDialog == null) {
            mMenuDialog = ListDialog(this)
            val menuAdapter = TodoDetailMenuAdapter(
                this, R.layout.mail_item_menu_grid, mViewModel.getMenuGridList()
            )
            menuAdapter.setOnItemClickListener(TodoAddMenuItemClickListener(this))
            mMenuDialog!!.setAdapter(GridLayoutManager(this, 4), menuAdapter)
        }
        if (mMenuDialog != null && !mMenuDialog!!.isShowing) {
            mMenuDialog!!.showPopupWindow()
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
            // position indexes the view model's list directly, so the adapter rows must keep the
            // same order as that list.
            val file = mViewModel.observeAttachment().value?.get(position)
            // A dot is put before the extension before each type check, so "mp4" is tested as
            // ".mp4". Videos open in the TBS player when it is available and otherwise only show a
            // toast.
            if (file != null && mViewModel.isVideo("." + file.getExt())) {
                if (TbsVideo.canUseTbsPlayer(this@TodoAddActivity)) {
                    val bundle = bundleOf("screenMode" to "102")
                    TbsVideo.openVideo(this@TodoAddActivity, file.fileUrl, bundle)
                } else {
                    mViewModel.showToast("播放器不可用")
                }
            } else if (mViewModel.isImage("." + file?.getExt())) {
                // The viewer gets every image attachment so the user can swipe between them, and
                // opens at the tapped file's url; an image attachment with no url is given an
                // empty url.
                val result = mViewModel.observeAttachment().value?.filter { mViewModel.isImage("." + it.getExt()) }
                val images = mutableListOf<ImageInfo>()
                result?.forEach { file ->
                    val imageInfo = ImageInfo(
                        url = file.fileUrl ?: "",
                        name = file.fileName ?: "",
                        size = file.fileSize ?: ""
                    )
                    images.add(imageInfo)
                }
                // The viewer opens only when the tapped file itself has a url; otherwise a
                // snackbar is shown.
                if (!file?.fileUrl.isNullOrEmpty()) {
                    ImageViewer.get().setConfig(ViewConfig().apply { this.images = images }).setCurrent(file?.fileUrl ?: "")
                    ARouterUtils.navigation("/common/image_viewer")
                } else {
                    mViewModel.showSnackbar("附件地址为空")
                }
            } else {//未知
                // Files that are neither video nor image go to the generic preview page with their
                // name, size, url and download info.
                val bundle = Bundle()
                bundle.putString("fileName", file?.fileName)
                bundle.putString("fileSize", file?.fileSize)
                bundle.putString("fileUrl", file?.fileUrl)
                bundle.putSerializable("info", MailParamsCreator.get().createDownloadInfo(file!!))
                ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
            }
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Long presses are consumed and do nothing.
            return true
        }
    }

    private fun showDatePicker(
        defaultDate: String?,
        minDate: String? = null,
        maxDate: String? = null,
        callback: (String) -> Unit
    ) {
        // The date is picked first. Confirming it opens showTimePicker, and callback runs only
        // after the time is confirmed, so cancelling either dialog leaves the value unchanged.
        val datePickerDialog = DatePickerDialog()


        datePickerDialog.setOnCancelListener { }
        // 设置默认日期
        val calendar = Calendar.getInstance()
        // The pattern comes from DateUtil.getFormatType for the given string. With no default, the
        // picker opens on the current date.
        if (!defaultDate.isNullOrEmpty()) {
            val defaultDateFormat = SimpleDateFormat(DateUtil.getFormatType(defaultDate), Locale.CHINA)
            val defaultDate = defaultDateFormat.parse(defaultDate)
            calendar.time = defaultDate ?: Date()
        }
        datePickerDialog.initialize({ _, year, monthOfYear, dayOfMonth ->
            showTimePicker(year, monthOfYear, dayOfMonth, callback)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // 设置日期选择器范围
        val minDateCalendar = Calendar.getInstance()
        // With a null or empty minDate the minimum is still set, to the current moment, because
        // the calendar starts as now.
        if (!minDate.isNullOrEmpty()) {
            val minDateFormat = SimpleDateFormat(DateUtil.getFormatType(minDate), Locale.CHINA)
            val minDateValue = minDateFormat.parse(minDate)
            if (minDateValue != null) {
                minDateCalendar.time = minDateValue
            }
        }
        datePickerDialog.setMinDate(minDateCalendar)

        // A maximum is set only when a parsable maxDate is given.
        if (!maxDate.isNullOrEmpty()) {
            val maxDateFormat = SimpleDateFormat(DateUtil.getFormatType(maxDate), Locale.CHINA)
            val maxDateValue = maxDateFormat.parse(maxDate)
            val maxDateCalendar = Calendar.getInstance()
            if (maxDateValue != null) {
                maxDateCalendar.time = maxDateValue
                datePickerDialog.setMaxDate(maxDateCalendar)
            }

        }

        // 显示日期选择器
        if (!datePickerDialog.isVisible) {
            datePickerDialog.show(supportFragmentManager, "DatePicker")
        }

    }

    private fun showTimePicker(year: Int, month: Int, day: Int, result: (String) -> Unit) {
        // The time picker opens at the current hour and minute, not at the default value's time.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val isSystem24HourMode = true // 使用 24 小时制

        // The picker's month is zero-based, so 1 is added. Month 0, day 5, 09:07 with 0 seconds
        // gives "-01-05 09:07:00" after the four-digit year.
        val timePickerDialog = TimePickerDialog.newInstance({ _, selectedHour, selectedMinute, selectedSecond ->
            result(
                String.format(
                    Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d",
                    year, month + 1, day, selectedHour, selectedMinute, selectedSecond
                )
            )
        }, hour, minute, isSystem24HourMode)
        timePickerDialog.setOnCancelListener { }
        timePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.blue_2a))

        // showNow shows the dialog at once instead of posting the transaction.
        timePickerDialog.showNow(supportFragmentManager, "TimePicker")
    }

    fun updateMenuAdapter() {
        // Built once. Later calls only notify, so they pick up changes only to the list object the
        // adapter already holds.
        if (mMenuAdapter == null) {
            mMenuAdapter = SimpleMenuAdapter(this, R.layout.menu_item_2, mViewModel.getMenus())
            mMenuAdapter?.setOnItemClickListener(OnMenuItemClickListener(this))
        } else {
            mMenuAdapter?.notifyDataSetChanged()
        }
    }

    private fun showMenu() {
        updateMenuAdapter()
        // Setup runs once; later calls only reshow the same dialog.
        if (menuDialog == null) {
            // 创建
            menuDialog = DropdownDialog(this)
            menuDialog!!.hideBg()
            menuDialog!!.customBg(R.drawable.shadow_bottom_left)
            menuDialog!!.setOutSideDismiss(true)
            menuDialog!!.setAdapter(mMenuAdapter!!)
            val linerColor = ContextCompat.getColor(this, R.color.gray_e0)
            menuDialog!!.setItemDivider(RecyclerViewItemLineDivider(linerColor, 20))
            menuDialog!!.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
        }
        // Shown at half the screen width, just below the toolbar plus the status bar; the !!
        // requires a laid-out toolbar.
        menuDialog!!.showPopupWindow(
            ScreenUtils.getScreenWidth() / 2,
            binding?.toolbar?.height!! + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight()
        )
    }

    /**
     * Receives the result of check. A non-empty msg is a validation error that is shown, and
     * nothing is submitted; an empty msg starts the submit.
     */
    class SubmitHandler(val activity: TodoAddActivity) : Function1<String, Unit> {
        override fun invoke(msg: String) {
            if (msg.isNotEmpty()) {
                activity.mViewModel.showSnackbar(msg)
            } else {
                activity.startLoading()
                activity.mViewModel.submit { success ->
                    if (success) activity.isInEdit = false
                    activity.stopLoading(500)
                    if (success) {
                        activity.lifecycleScope.launch {
                            // An empty id means a creation: the list screens are told to refresh,
                            // the snackbar stays visible for one second, and then the screen
                            // closes. An edit instead stays open and returns to detail mode.
                            if (activity.mViewModel.mTodoId.isNullOrEmpty()) {
                                EventBus.getDefault().post(BusEvent(EventCode.CODE_TODO_LIST_REFRESH))
                                activity.mViewModel.showSnackbar("待办添加成功")
                                delay(1000)
                                activity.finish()
                            } else {
                                activity.mViewModel.showSnackbar("修改成功")
                                activity.exitEditMode()
                            }
                        }

                    }
                }

            }
        }
    }

    class RemindDateHandler(val activity: TodoAddActivity) : Function1<String, Unit> {
        override fun invoke(date: String) {
            // In edit mode the date is only stored in param for the next submit. Otherwise it is
            // saved at once through updateRemindDate, and the label changes only when that
            // succeeds.
            if (activity.isInEdit) {
                activity.mViewModel.param.remindDate = date
                activity.binding?.txtRemind?.text = "${date}提醒"
            } else {
                activity.startLoading()
                activity.mViewModel.updateRemindDate(date) { success ->
                    activity.stopLoading()
                    if (success) {
                        activity.mViewModel.param.remindDate = date
                        activity.binding?.txtRemind?.text = "${date}提醒"
                    }
                }
            }
        }
    }

    class SaveResultHandler(val activity: TodoAddActivity) :
        Function2<Boolean, Boolean, Unit> {
        /**
         * Called by finish with whether it worked and the new state. Completing closes the screen
         * after one second, reactivating keeps it open, and a failure changes nothing.
         */
        override fun invoke(success: Boolean, isFinished: Boolean) {
            if (success) {
                if (isFinished) {
                    activity.binding?.btnRestart?.visibility = View.VISIBLE
                    activity.binding?.btnMarkFinish?.visibility = View.GONE
                    activity.mViewModel.showSnackbar("待办已完成")
                    activity.lifecycleScope.launch {
                        delay(1000)
                        activity.finish()
                    }
                } else {
                    activity.binding?.btnRestart?.visibility = View.GONE
                    activity.binding?.btnMarkFinish?.visibility = View.VISIBLE
                    activity.mViewModel.showSnackbar("待办已重新激活")
                }
            }
        }
    }

    class OpenCameraAction(val listener: TodoAddActivity.OnMenuItemClickListener) :
        Function0<Unit> {
        override fun invoke() {
            // Reaches the activity through the listener and opens the camera with cameraCode; the
            // result comes back through onActivityResult to dealResult.
            listener.activity.mViewModel.openCamera(
                listener.activity,
                listener.activity.mViewModel.cameraCode
            )
        }
    }

    class OnMenuItemClickListener(val activity: TodoAddActivity) :
        MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int) {
            // Only position 0, delete, has an action. After confirmation and a successful delete,
            // the id is posted with CODE_TODO_DELETE and the screen closes one second later.
            when (position) {
                0 -> {
                    SimpleDialog(activity).apply {
                        setTitle("提示")
                        setMessage("确定删除这条待办？")
                        setLeftButton("取消")
                        setRightButton("确定") {
                            activity.mViewModel.delete {
                                activity.lifecycleScope.launch {
                                    if (it) {
                                        EventBus.getDefault()
                                            .post(BusEvent(EventCode.CODE_TODO_DELETE, activity.mViewModel.mTodoId))
                                        delay(1000)
                                        activity.finish()
                                    }
                                }

                            }
                        }
                    }.showPopupWindow()
                }
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder,
            position: Int
        ): Boolean {
            // Long presses on menu items are consumed and do nothing.
            return true
        }

    }

    object UserIdTransform1 : Function1<Pair<String, BacklogUserVO>, CharSequence> {
        override fun invoke(it: Pair<String, BacklogUserVO>): CharSequence {
            // Maps a map entry to its value's userId, or to an empty string when that is null;
            // UserIdTransform2 below has the same body.
            return it.second.userId ?: ""
        }
    }

    object UserIdTransform2 : Function1<Pair<String, BacklogUserVO>, CharSequence> {
        override fun invoke(it: Pair<String, BacklogUserVO>): CharSequence {
            return it.second.userId ?: ""
        }
    }

    class ViewModelFactoryProvider(val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            // Returns the activity's own default ViewModel factory.
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProvider(val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // Returns the activity's own ViewModelStore.
            return activity.viewModelStore
        }
    }
}
