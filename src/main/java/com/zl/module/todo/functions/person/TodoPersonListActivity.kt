package com.zl.module.todo.functions.person

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zl.module.common.adapter.FragmentAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.todo.R
import com.zl.module.todo.databinding.TodoActivityPersonBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TodoPersonListActivity : BaseActivity<TodoActivityPersonBinding>() {

    /**
     * Tab titles by index; they line up with list, where page 0 is the unfinished list and page 1
     * the finished list.
     */
    val tabs = arrayOf("未完成", "已完成")

    private val mViewModel: TodoPersonListViewModel by viewModels()

    private val list = ArrayList<Fragment>()

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Keeps the selected tab in step when the user swipes the pager.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding?.tabLayout?.getTabAt(position)?.select()
        }
    }

    private var onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // The confirm (right) button is shown only on the unfinished tab, and only when
            // editing is allowed, so people can't be added from the finished view.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding?.toolbar?.setShowRight(tab?.position == 0 && mViewModel.editable)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.todo_activity_person
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * When the to-do id is missing, the code returns before the pager, tabs and confirm listener
     * are set up, and the dialog's button closes the activity.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.setTitle(intent.getStringExtra("title") ?: "执行人")
        mViewModel.type = intent.getIntExtra("type", 0)
        mViewModel.mTodoId = intent.getStringExtra("id") ?: ""
        if (mViewModel.mTodoId.isEmpty()) {
            SimpleDialog2(this).setTitle("提示").setMessage("未获取到待办Id").setBottomButton("退出") {
                finish()
            }.showPopupWindow()
            return
        }

        mViewModel.editable = intent.getBooleanExtra("editable", false)

        binding?.toolbar?.setShowRight(mViewModel.editable)
        // Opens the tree selector. The requestFrom string set here comes back as "from" in the
        // CODE_TREE_SELECTOR_RESULT event, and onReceived uses it to pick its branch.
        binding?.toolbar?.setConfirmListener {
            if (mViewModel.type == 0) {
                mViewModel.requestFrom = "executor"
            } else {
                mViewModel.requestFrom = "participant"
            }

            //已完成的数据不回显
            val valuesList = (list[0] as TodoPersonListFragment).getUserIds()

            // The chooser data is posted as a sticky event before the selector opens, so it can
            // still be delivered to a receiver that registers afterwards.
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
            SelectorGuide.openTreeSelector(
                mViewModel.requestFrom, "选择执行人", "",
                -1, 0, valuesList
            )
        }


        // Only the unfinished page gets the editable flag; the finished page is always read-only.
        list.add(TodoPersonListFragment(mViewModel.editable))
        list.add(TodoPersonListFragment(false))
        binding?.pager?.adapter = FragmentAdapter(this, list)
        // With two pages, a limit of 2 keeps both fragments alive, so setList can reach either
        // page at any time.
        binding?.pager?.offscreenPageLimit = 2
        binding?.pager?.registerOnPageChangeCallback(callback)

        setupTabLayout()

        mViewModel.queryColleague()


    }

    private fun setupTabLayout() {
        val tabLayout = binding!!.tabLayout
        val pager = binding!!.pager
        // The mediator names each tab from tabs by position; the counts are written over these
        // names later in updateExecutors and updateParticipants.
        TabLayoutMediator(tabLayout, pager) { tab, i ->
            tab.text = tabs[i]
            val tabView: View = tab.view
        }.attach()

        binding?.tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * Removes the two listeners added in afterSetContentView and setupTabLayout.
     */
    override fun onActDestory() {
        binding?.pager?.unregisterOnPageChangeCallback(callback)
        binding?.tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_TREE_SELECTOR_RESULT) {
            val bundle = event.obj as Map<String, Any>
            val from = bundle["from"] as String
            when (from) {
                "executor" -> {
                    // The selected tree nodes may be groups or users. findAllUser flattens them
                    // into users, who become unfinished executor records (type 0).
                    val nodes = bundle["list"] as? MutableList<Node<Any>>

                    if (!nodes.isNullOrEmpty()) {
                        val users: MutableList<SubordinateChooseListBean> = ArrayList()
                        for (node in nodes) {
                            findAllUser(users, node)
                        }

                        val list = users.map {
                            BacklogUserVO(
                                finish = 0,
                                type = 0,
                                userId = it.id,
                                userName = it.value
                            )
                        }

                        // Only the list returned by getExecutorDiffList is sent to addPerson with
                        // type 0, and the same list is applied locally once the call reports
                        // success.
                        val diffList = mViewModel.getExecutorDiffList(list)
                        startLoading()
                        mViewModel.addPerson(0, diffList) {
                            stopLoading()

                            if (it) {
                                mViewModel.addExecutors(diffList)
                                updateExecutors(mViewModel.mExecutors)


                                // After a successful add, each new executor is also copied as a
                                // participant (type 1) and filtered through
                                // getParticipantDiffList. It is added to the local participant
                                // list only; no addPerson call is made for it here.
                                val mutableList = diffList.map { it.copy(type = 1) }

                                val allDiff = mViewModel.getParticipantDiffList(mutableList)
                                mViewModel.addParticipants(allDiff)

                            }
                        }


                    }
                }
                "participant" -> {
                    val nodes = bundle["list"] as? MutableList<Node<Any>>
                    if (!nodes.isNullOrEmpty()) {
                        val users: MutableList<SubordinateChooseListBean> = ArrayList()
                        for (node in nodes) {
                            findAllUser(users, node)
                        }

                        val list = users.map {
                            BacklogUserVO(
                                finish = 0,
                                type = 1,
                                userId = it.id,
                                userName = it.value
                            )
                        }
                        val diffList = mViewModel.getParticipantDiffList(list)

                        startLoading()
                        mViewModel.addPerson(1, diffList) {
                            stopLoading()

                            if (it) {
                                mViewModel.addParticipants(diffList)
                            }
                            // The participant tabs are refreshed whether or not the add succeeded;
                            // on failure they are simply redrawn from the unchanged list.
                            updateParticipants(mViewModel.mParticipants)
                        }
                    }
                }


            }

        } else if (event.code == EventCode.CODE_TODO_PERSON_REMOVE) {
            val userId = event.obj as? String
            if (!userId.isNullOrEmpty()) {
                mViewModel.removeByUserId(userId)
            }

            val bus = EventBus.getDefault()
            val map = mapOf("userId" to userId, "type" to mViewModel.type)
            bus.post(BusEvent(EventCode.CODE_TODO_PERSON_REMOVE_WITH_TYPE, map))
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        if (event.code == EventCode.CODE_TODO_PERSONS) {
            // The maps are keyed by String and only their values are used. Each list becomes the
            // view model's current executors or participants.
            val map = event.obj as Map<*, *>
            val executors = map["executors"] as HashMap<String, BacklogUserVO>
            val participants = map["participants"] as HashMap<String, BacklogUserVO>

            val executorList = executors.values.toMutableList()
            mViewModel.mExecutors = executorList
            // Every page receives the executor list after the same one-second delay used for the
            // list refresh.
            lifecycleScope.launch {
                delay(1000)
                list.forEach { (it as TodoPersonListFragment).setExecutors(executorList) }
            }

            val participantList = participants.values.toMutableList()
            mViewModel.mParticipants = participantList

            // Only the list that matches the screen's type is drawn into the tabs.
            if (mViewModel.type == 0) {
                updateExecutors(executorList)
            } else {
                updateParticipants(participantList)
            }
            // Removing the sticky event stops EventBus from delivering the same lists again on a
            // later registration.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Splits type-0 records by their finish flag. A record whose finish is neither 0 nor 1, or
     * whose type is not 0, appears on neither tab.
     */
    private fun updateExecutors(executors: List<BacklogUserVO>) {
        val finished = executors.filter {
            it.finish == 1 && it.type == 0
        }

        val unfinish = executors.filter {
            it.finish == 0 && it.type == 0
        }


        // The update runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // within the one-second delay.
        lifecycleScope.launch {
            delay(1000)
            (list[0] as TodoPersonListFragment).setList(unfinish)
            (list[1] as TodoPersonListFragment).setList(finished)
            // The tab titles then show the counts. For example, three unfinished and one finished
            // executor give "未完成（3）" and "已完成（1）", with full-width parentheses.
            binding?.tabLayout?.getTabAt(0)?.text = "未完成（${unfinish.size}）"
            binding?.tabLayout?.getTabAt(1)?.text = "已完成（${finished.size}）"
        }


    }

    /**
     * Same split as updateExecutors, but for type-1 records.
     */
    private fun updateParticipants(participants: List<BacklogUserVO>) {
        val finished = participants.filter {
            it.finish == 1 && it.type == 1
        }

        val unfinish = participants.filter {
            it.finish == 0 && it.type == 1
        }


        lifecycleScope.launch {
            delay(1000)
            (list[0] as TodoPersonListFragment).setList(unfinish)
            (list[1] as TodoPersonListFragment).setList(finished)

            binding?.tabLayout?.getTabAt(0)?.text = "未完成（${unfinish.size}）"
            binding?.tabLayout?.getTabAt(1)?.text = "已完成（${finished.size}）"
        }


    }


    /**
     * Depth-first walk that appends user beans in pre-order. A node whose payload is not a
     * SubordinateChooseListBean is skipped together with its whole subtree. For example, a group
     * holding users A and B, followed by user C, yields A, B, C.
     */
    private fun findAllUser(users: MutableList<SubordinateChooseListBean>, node: Node<Any>) {
        val bean = node.t as? SubordinateChooseListBean ?: return
        // A user node is taken as it is, and its children are not visited. Non-user nodes add
        // nothing themselves and only pass the walk down to their children.
        if (bean.isUser()) {
            users.add(node.t as SubordinateChooseListBean)
        } else {
            val children = node.children
            if (!children.isNullOrEmpty()) {
                for (child in children) {
                    findAllUser(users, child as Node<Any>)
                }
            }
        }

    }

}
