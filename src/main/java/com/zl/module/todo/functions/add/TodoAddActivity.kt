package com.zl.module.todo.functions.add

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.todo.R
import com.zl.module.todo.databinding.TodoActivityAddBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class TodoAddActivity : DataBindingActivity<TodoAddVM, TodoActivityAddBinding>() {
    lateinit var todoBean : TodoBeanNew
    @SuppressLint("SetTextI18n")
    override fun initData() {
        mViewModel.priorityView = binding!!.imgPriority
        mViewModel.watchersContainerView = binding?.userViewContainer
        mViewModel.adapterCallback = {
            initPopupWindow(it)
        }
        mViewModel.onlySave = intent.extras?.getBoolean("onlySave", false) ?: false
        mViewModel.mTodoId = intent.extras?.getString("todoId")
        mViewModel.onSubmitHandler = SubmitHandler(this)
        mViewModel.onRemindDateHandler = RemindDateHandler(this)
        mViewModel.onSaveResultHandler = SaveResultHandler(this)
        // An absent pid is passed on as an empty string rather than null.
        mViewModel.init(intent.extras?.getString("pid") ?: "", ::onInit)
        if (mViewModel.mTodoId == null) {
            binding?.txtHeadRemind?.text = "点击设置提醒"
            mViewModel.initNewTask(true)
        } else {
            binding?.txtHeadRemind?.text = null
            binding?.hasHead = false
            if (intent.getBooleanExtra("autoRefresh", true)) {
                mViewModel.refresh(::onRefresh)
            } else {
                if (isTodoFinished()) {
                    binding?.btnMarkFinish?.visibility=View.GONE
                    binding?.btnRestart?.visibility=View.VISIBLE
                } else {
                    binding?.btnRestart?.visibility=View.GONE
                    if(intent.getBooleanExtra("isFinish",false) ){
                        binding?.btnMarkFinish?.visibility=View.VISIBLE
                    }else{
                        binding?.btnMarkFinish?.visibility=View.GONE
                    }

                }
            }
        }
        binding?.imgMenu?.setOnClickListener {
            initPopupWindow(mViewModel.menuAdapter)
        }
    }

    /**
     * Transfer actions are set up only once the entry animation has ended.
     */
    override fun onAnimEnd() {
        super.onAnimEnd()
        mViewModel.initTransferAction()
    }

    fun isTodoFinished(): Boolean = if (mViewModel.param.core.isFinish == true) {
        true
    } else if (mViewModel.param.core.actualEndTime != null && mViewModel.param.core.actualEndTime!! <= System.currentTimeMillis()) {
        true
    } else false

    private fun onInit(success: Boolean) {
        stopLoading()
        if (success) {
            showToast("初始化成功")
        }
    }

    class SubmitHandler(val activity: TodoAddActivity) : Function1<String, Unit> {
        override fun invoke(msg: String) {
            // A non-empty message is a validation error to show instead of submitting; only an
            // empty message starts the request.
            if (msg.isNotEmpty()) {
                activity.mViewModel.showSnackbar(msg)
            } else {
                activity.startLoading()
                activity.mViewModel.submit { success ->
                    activity.isInEdit = false
                    activity.stopLoading(500)
                    if (success) {
                        activity.lifecycleScope.launch {
                            if (activity.mViewModel.mTodoId.isNullOrEmpty()) {
                                EventBus.getDefault().post(BusEvent(118))
                                activity.mViewModel.showSnackbar("待办添加成功")
                                // The one-second pause lets the snackbar be seen before finish()
                                // tears the screen down.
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
            // While editing, the date is only kept in the form and sent with the next submit;
            // outside edit mode it is saved at once and the label changes only after the update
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


    @SuppressLint("CheckResult")
    private fun initPopupWindow(adapter: MultiItemTypeAdapter<BaseMenuItem>) {
        PopupMenuManager.with(this)
            .setListAdapter(adapter)
            .setOnMenuItemClickListener { view, holder, position ->
                when (position) {
                    // Position 0 is the delete entry; other positions do nothing here.
                    0 -> {
                        SimpleDialog(this).apply {
                            setTitle("提示")
                            setMessage("确定删除这条待办？")
                            setLeftButton("取消")
                            setRightButton("确定") {
                                mViewModel.delete {
                                    lifecycleScope.launch {
                                        if (it) {
                                            EventBus.getDefault()
                                                .post(BusEvent(113, mViewModel.mTodoId))
                                            delay(1000)
                                            finish()
                                        }
                                    }

                                }
                            }
                        }.showPopupWindow()
                    }
                }
            }
            .build()
            .showAsDropDown(binding?.imgMenu, 0, 0, Gravity.END)
    }

    override val menuId: Int
        get() = R.menu.todo_add_menu
    override val contentLayoutId: Int
        get() = R.layout.todo_activity_add
    override val parentLayoutId: Int?
        get() = null

    override fun onBackPressed() {
        // An open popup menu takes the back press and is dismissed, so the screen is not left.
        if (mViewModel.isMenuShowing) {
            PopupMenuManager.getInstance().dismiss()
        } else {
            // Leaving with unsaved changes asks first; calcEdit compares the snapshot taken at
            // init with the current form, and with no snapshot the back press goes straight
            // through.
            if (mViewModel.onInit != null && calcEdit(mViewModel.onInit!!, mViewModel.param)) {
                askForSaveAndExit()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onMenuItemClick(menuId: Int) {
        when (menuId) {
            R.id.titleMenu -> {
                mViewModel.param.currentMediaType = TodoEnum.TODO_MEDIA_TEXT
                binding?.vp?.currentItem = mViewModel.pageTextPosition
            }
            R.id.voiceMenu -> {
                mViewModel.param.currentMediaType = TodoEnum.TODO_MEDIA_VOICE
                binding?.vp?.currentItem = mViewModel.pageVoicePosition
            }
            R.id.addressMenu -> {
                AMapUtils.initPermissionCheckWithDialog(this@TodoAddActivity) {
                    if (it) {
                        (this@TodoAddActivity.attachFragment as AttachFragment).adapter?.let { adapter ->
                            PopSelectLocation.with(this@TodoAddActivity, adapter).show()
                        }
                    } else {
                        showToast("未允许当前权限，请前往设置")
                    }
                }
            }
            else -> {
                // Smart remind entries are matched by their title resource id, from the Chinese or
                // other list by device language; the chosen id replaces any earlier choice so only
                // one remind type is kept.
                val remindType = if(Util.isChineseLanguage){
                    mViewModel.smartRemindTypesCN.find { it.showTitle == menuId }
                } else {
                    mViewModel.smartRemindTypesOther.find { it.showTitle == menuId }
                }
                if(remindType != null){
                    mViewModel.remindTypeIds.clear()
                    // A found entry is assumed to have a non-null id; a null id throws here.
                    mViewModel.remindTypeIds.add(remindType.id!!.toLong())
                }
            }

        }
        // After any menu action the current pager page is selected again so it redraws for the new
        // media type or remind choice.
        binding?.vp?.currentItem?.let {
            (binding?.vp?.adapter as MyAdapter).onPageSelected(
                it
            )
        }
    }

    /**
     * Opens the camera for the listener's activity using the view model's camera request code.
     */
    class OpenCameraAction(val listener: TodoAddActivity.OnMenuItemClickListener) :
        Function0<Unit> {
        override fun invoke() {
            listener.activity.mViewModel.openCamera(
                listener.activity,
                listener.activity.mViewModel.cameraCode
            )
        }
    }

    class OnMenuItemClickListener(val activity: TodoAddActivity) :
        MultiItemTypeAdapter.OnItemClickListener {
        /**
         * Repeats the delete confirmation of initPopupWindow for menus wired through this
         * listener.
         */
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int) {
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
                                            .post(BusEvent(113, activity.mViewModel.mTodoId))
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
            // Long clicks are reported as handled so they do nothing further.
            return true
        }

    }

    /**
     * Maps a watcher pair to its user id, with an empty string when the id is null.
     */
    object UserIdTransform1 : Function1<Pair<String, BacklogUserVO>, CharSequence> {
        override fun invoke(it: Pair<String, BacklogUserVO>): CharSequence {
            return it.second.userId ?: ""
        }
    }

    object UserIdTransform2 : Function1<Pair<String, BacklogUserVO>, CharSequence> {
        override fun invoke(it: Pair<String, BacklogUserVO>): CharSequence {
            return it.second.userId ?: ""
        }
    }

    /**
     * Supplies the activity's default factory when called, so it is read lazily at first use.
     */
    class ViewModelFactoryProvider(val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's own view model store, so view models share the activity's lifetime.
     */
    class ViewModelStoreProvider(val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }
}
