/*
 * Shows a to-do list screen in one of two layouts. The grouped layout has three collapsible
 * sections, each fed by queryTodo with "0", "1" or "2", paged through pageMap[0..2] and extended
 * by its own load-more button. The single layout is a pull-to-refresh list paged through
 * pageMap[3]. The title dropdown sets searchType and the overflow menu sets sortType; the grouped
 * layout is used only while both are 0. The ViewModel's LiveData observers rebuild or notify the
 * RecyclerView adapters, and EventBus events remove items, update finish state or reload. While
 * deleteMode is 1, item taps mark items for deletion instead of opening them, and both top-bar
 * menus are blocked.
 */
package com.zl.module.todo.functions

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.adapter.SimpleMenuAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.todo.R
import com.zl.module.todo.adapter.TodoAdapter
import com.zl.module.todo.databinding.TodoActivityMainBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * Implements OnRefreshLoadMoreListener so that the SmartRefreshLayout's pull-to-refresh and
 * load-more gestures for the single list call back into this activity.
 */
class TodoActivity : BaseActivity<TodoActivityMainBinding>(), OnRefreshLoadMoreListener {

    internal val mViewModel: TodoViewModel by viewModels()
    /**
     * The title dropdown and its adapter are created together, once, in showDropDialog. The item
     * listener force-unwraps both, which works because that listener is attached only to this
     * adapter after it exists.
     */
    private var dropdownDialog: DropdownDialog? = null
    private var mTypeDropAdapter: DropdownAdapter? = null

    //菜单弹出层
    private var menuDialog: DropdownDialog? = null
    /**
     * Built lazily by updateMenuAdapter over mViewModel.getMenus(); setMenu1 and setMenu2 change
     * that list's contents, and notifyDataSetChanged redraws it.
     */
    private var mMenuAdapter: SimpleMenuAdapter? = null
    private var menuType = 0

    /**
     * The list's order is significant: the dropdown stores the clicked position (0 to 5) as
     * searchType, not the DropdownMenu's first value, so the entry built with 4 yields searchType
     * 3. The count observer also renames the entries by index 0 to 5, so exactly six entries must
     * stay in this order.
     */
    private val menuList = arrayListOf(
        DropdownMenu(0, "我的待办", true),
        DropdownMenu(1, "待我处理", false),
        DropdownMenu(2, "我发起的", false),
        DropdownMenu(4, "我参与的", false),
        DropdownMenu(5, "星标", false),
        DropdownMenu(6, "已处理的", false)
    )


    /**
     * The title click, the more button and item clicks all read this flag; only enterDeleteMode
     * and exitDeleteMode write it.
     */
    internal var deleteMode = 0 //1表示删除模式
    /**
     * Flipped by btnAll and reset to false only in exitDeleteMode; it decides both the mark value
     * sent to the ViewModel and the check icon.
     */
    private var isSelectAll = false


    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // The same ViewModel returned by getViewModel is passed here, so its toast and snackbar
        // messages reach this screen.
        observableToastAndSnackbar(getViewModel())
        binding?.topBar?.setCloseListener {
            finish()
        }
        binding?.topBar?.setTitleClickListener {
            // In delete mode the dropdown would change which list is shown under the marked items,
            // so it is refused with a snackbar.
            if (deleteMode == 1) {
                mViewModel.showSnackbar("请先退出删除模式")
                return@setTitleClickListener
            }
            // The bar is expanded before the popup opens; the popup's dismiss listener and the
            // item click both collapse it again.
            binding?.topBar?.expand()
            showDropDialog(binding?.topBar!!)
        }
        binding?.topBar?.addImageButton(R.drawable.ic_black_more) { it ->
            if (deleteMode == 1) {
                mViewModel.showSnackbar("请先退出删除模式")
                return@addImageButton
            }
            // Resets the menu to its first level before it is shown, so a reopened menu never
            // starts on the sort sub-menu.
            mViewModel.setMenu1()
            showMenu(it)
        }
        binding?.topBar?.addImageButton(R.drawable.ic_black_search, TodoSearchClickListener)

        // Every view passed here is dispatched through onClick by its id.
        setClick(
            binding?.btnAdd,
            binding?.btnAll,
            binding?.btnDelete,
            binding?.btnExit,
            binding?.btnLayout1,
            binding?.btnLayout2,
            binding?.btnLayout3,
            binding?.loadMore1,
            binding?.loadMore2,
            binding?.loadMore3
        )
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // The screen starts in the grouped layout: the refresh layout is hidden and its gestures
        // are disabled, so the single list can only be reached through the dropdown or the menu.
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.smartRefreshLayout?.visibility = View.GONE
        binding?.smartRefreshLayout?.setEnableRefresh(false)
        binding?.smartRefreshLayout?.setEnableLoadMore(false)
        // A tag of true marks a section as expanded, and toggle reads it. Each arrow is turned by
        // 90 degrees to match; expand and collapse then add or subtract 90 from the current angle.
        // For example, an arrow at 0 becomes 90 here, returns to 0 on collapse and goes back to 90
        // on expand.
        binding?.imgDrop1?.tag = true
        binding?.imgDrop2?.tag = true
        binding?.imgDrop3?.tag = true
        binding?.imgDrop1?.rotation = (binding?.imgDrop1?.rotation ?: 0f) + 90f
        binding?.imgDrop2?.rotation = (binding?.imgDrop2?.rotation ?: 0f) + 90f
        binding?.imgDrop3?.rotation = (binding?.imgDrop3?.rotation ?: 0f) + 90f
        binding?.rcyList1?.visibility = View.VISIBLE
        binding?.rcyList2?.visibility = View.VISIBLE
        binding?.rcyList3?.visibility = View.VISIBLE

        // Each section's count badge is hidden only when the count is exactly 0. A null count is
        // not 0, so the badge stays visible with empty text.
        mViewModel.mOverDueNumberData.observe(this) {
            binding?.txtCount1?.text = it?.toString()
            binding?.txtCount1?.visibility = if (it != 0) View.VISIBLE else View.GONE
        }
        mViewModel.mTodayNumberData.observe(this) {
            binding?.txtCount2?.text = it?.toString()
            binding?.txtCount2?.visibility = if (it != 0) View.VISIBLE else View.GONE
        }
        mViewModel.mOtherNumberData.observe(this) {
            binding?.txtCount3?.text = it?.toString()
            binding?.txtCount3?.visibility = if (it != 0) View.VISIBLE else View.GONE
        }

        // Writes the server counts into the six dropdown labels by index, with null treated as 0;
        // for example, starNumber 3 gives the label at index 4 the text 星标（3）. mTypeDropAdapter is
        // null until the dropdown is first opened, but it is built over this same menuList, so
        // labels written earlier still appear.
        mViewModel.mNumberData.observe(this) {
            if (menuList.isNotEmpty()) {
                menuList[0].name = "我的待办（" + (it.myNumber ?: 0) + "）"
                menuList[1].name = "待我处理（" + (it.waitingProcessNumber ?: 0) + "）"
                menuList[2].name = "我发起的（" + (it.sponsorNumber ?: 0) + "）"
                menuList[3].name = "我参与的（" + (it.participationNumber ?: 0) + "）"
                menuList[4].name = "星标（" + (it.starNumber ?: 0) + "）"
                menuList[5].name = "已处理的（" + (it.finishNumber ?: 0) + "）"
                mTypeDropAdapter?.notifyDataSetChanged()
            } else {
                menuList[0].name = "我的待办"
                menuList[1].name = "待我处理"
                menuList[2].name = "我发起的"
                menuList[3].name = "我参与的"
                menuList[4].name = "星标"
                menuList[5].name = "已处理的"
                mTypeDropAdapter?.notifyDataSetChanged()
            }
        }
        // Called after the count observer is registered, so the first result reaches the labels.
        mViewModel.queryNumber()

        // Each section's LiveData drives its own RecyclerView. The type value (0 to 2 for the
        // sections, 3 for the single list) is passed to the adapter's callback when the adapter is
        // created.
        mViewModel.mOverDueData.observe(this) { it ->
            updateList(binding?.rcyList1!!, it, 0)
        }
        mViewModel.mTodayData.observe(this) { it ->
            updateList(binding?.rcyList2!!, it, 1)
        }
        mViewModel.mOtherData.observe(this) { it ->
            updateList(binding?.rcyList3!!, it, 2)
        }
        mViewModel.mTodoListData.observe(this) { it ->
            updateList(binding?.rcyList!!, it, 3)
        }
        // Loads the first page of all three sections; pageMap must already hold keys 0 to 2,
        // because queryMyTodo force-unwraps them.
        queryMyTodo()

        // When loading ends, any refresh or load-more spinner on the single list is closed after
        // 500 ms; the onRefresh and onLoadMore callbacks never finish the spinner themselves.
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }
    }

    /**
     * The first emission installs a layout manager and an adapter that keeps the list passed on
     * that call. Later emissions only call notifyDataSetChanged, so a change is shown when it was
     * made to that same list.
     */
    private fun updateList(rcyList: RecyclerView, list: MutableList<TodoDetailBean>, type: Int) {
        if (rcyList.adapter == null) {
            rcyList.layoutManager = LinearLayoutManager(this@TodoActivity)
            rcyList.adapter = createAdapter(list, type)
        } else {
            rcyList.adapter?.notifyDataSetChanged()
        }
        // Only the single list has an empty-state view. It is shown when the adapter's data is
        // null or empty.
        if (rcyList == binding?.rcyList) {
            binding?.statusLayout?.visibility = if ((rcyList.adapter!! as CommonAdapter<*>).getDatas().isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    private fun createAdapter(
        list: List<TodoDetailBean>,
        type: Int
    ): CommonAdapter<*> {
        val adapter = TodoAdapter(
            this,
            R.layout.todo_item_normal,
            list,
            TodoAdapterCallback(this, type)
        )
        adapter.setOnItemClickListener(mOnItemClickListener)
        return adapter
    }


    /**
     * The bean is read from the row's tag stored under R.id.detail; if the tag is missing or of
     * another type, the tap does nothing.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val bean = (holder as ViewHolder).convertView.getTag(R.id.detail) as? TodoDetailBean
            bean?.apply {
                // In delete mode a tap toggles the deletion mark by id and returns without opening
                // the editor.
                if (deleteMode == 1) {
                    mViewModel.markAsDelete(bean.id)
                    return
                }

                // Outside delete mode, the same route used by btnAdd opens the item, with its id
                // passed in the bundle.
                ARouterUtils.navigation("/todo/add", bundleOf("id" to bean.id))
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes long presses, so they cause no action.
            return true
        }
    }

    /**
     * Runs on the main thread because it changes LiveData and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // Only a non-empty String id is accepted; after the item is removed, the counts are
            // queried again so the dropdown labels and badges stay current.
            EventCode.CODE_TODO_DELETE -> {
                val id = event.obj as? String
                if (!id.isNullOrEmpty()) {
                    mViewModel.remove(id)
                    mViewModel.queryNumber()
                }
            }

            EventCode.CODE_TODO_MARK_AS_FINISH -> {
                mViewModel.apply {
                    // The payload must be a map with an Int under "finish" and a String under
                    // "id"; if either is missing or has another type, the event is ignored.
                    val isFinish = (event.obj as? Map<*, *>)?.get("finish") as? Int
                    val id = (event.obj as? Map<*, *>)?.get("id") as? String
                    if (!id.isNullOrEmpty() && isFinish != null) {
                        updateFinish(id, isFinish)
                    }
                }
            }

            EventCode.CODE_TODO_LIST_REFRESH -> {
                // In the grouped layout all three section pages go back to 1 before reloading. For
                // searchType 1 to 3, autoRefresh triggers onRefresh. Any other combination, such
                // as searchType 4, or searchType 0 with a sortType other than 0, does nothing
                // here.
                if (mViewModel.sortType == 0 && mViewModel.searchType == 0) {
                    mViewModel.pageMap[0] = 1
                    mViewModel.pageMap[1] = 1
                    mViewModel.pageMap[2] = 1
                    queryMyTodo()

                } else if (mViewModel.searchType == 1
                    || mViewModel.searchType == 2
                    || mViewModel.searchType == 3
                ) {
                    binding?.apply {
                        smartRefreshLayout.autoRefresh()
                    }
                }

            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAdd -> {
                ARouterUtils.navigation("/todo/add")
            }

            // Each section header toggles its own arrow, list and load-more view as one group.
            R.id.btnLayout1 -> toggle(
                binding!!.imgDrop1,
                binding!!.rcyList1,
                binding!!.loadMore1
            )

            R.id.btnLayout2 -> toggle(
                binding!!.imgDrop2,
                binding!!.rcyList2,
                binding!!.loadMore2
            )

            R.id.btnLayout3 -> toggle(
                binding!!.imgDrop3,
                binding!!.rcyList3,
                binding!!.loadMore3
            )

            // The page number goes up before the request, so the first tap asks for page 2 after a
            // reset to 1. The second callback value replaces the badge count, and the button's
            // loading state ends 1000 ms after the result arrives.
            R.id.loadMore1 -> {
                mViewModel.pageMap[0] = mViewModel.pageMap[0]!! + 1
                binding?.loadMore1?.startLoading(0)
                mViewModel.queryTodo(mViewModel.pageMap[0]!!, "0") { list, total ->
                    binding?.loadMore1?.stopLoading(1000)
                    mViewModel.updateOverDueList(list)
                    mViewModel.mOverDueNumberData.value = total

                }
            }

            R.id.loadMore2 -> {
                mViewModel.pageMap[1] = mViewModel.pageMap[1]!! + 1
                binding?.loadMore2?.startLoading(0)
                // The second callback value is stored as the section count, the same as in the
                // first section, whatever its name.
                mViewModel.queryTodo(mViewModel.pageMap[1]!!, "1") { list, totalPage ->
                    binding?.loadMore2?.stopLoading(1000)
                    mViewModel.updateTodayList(list)
                    mViewModel.mTodayNumberData.value = totalPage
                }
            }

            R.id.loadMore3 -> {
                mViewModel.pageMap[2] = mViewModel.pageMap[2]!! + 1
                binding?.loadMore3?.startLoading(0)
                mViewModel.queryTodo(mViewModel.pageMap[2]!!, "2") { list, totalPage ->
                    binding?.loadMore3?.stopLoading(1000)
                    mViewModel.updateOtherList(list)
                    mViewModel.mOtherNumberData.value = totalPage
                }
            }

            // Select-all covers every list of the current layout: the three sections in grouped
            // mode, otherwise the single list. Each markAsDelete result is written back to its
            // LiveData, which runs updateList again.
            R.id.btnAll -> {
                isSelectAll = !isSelectAll
                if (mViewModel.searchType == 0 && mViewModel.sortType == 0) {
                    mViewModel.markAsDelete(mViewModel.mOverDueData.value, isSelectAll) {
                        mViewModel.mOverDueData.value = it
                    }
                    mViewModel.markAsDelete(mViewModel.mTodayData.value, isSelectAll) {
                        mViewModel.mTodayData.value = it
                    }
                    mViewModel.markAsDelete(mViewModel.mOtherData.value, isSelectAll) {
                        mViewModel.mOtherData.value = it
                    }
                } else {
                    mViewModel.markAsDelete(mViewModel.mTodoListData.value, isSelectAll) {
                        mViewModel.mTodoListData.value = it
                    }
                }

                binding?.imgCheck?.setImageResource(
                    if (isSelectAll)
                        R.drawable.ic_circle_checked
                    else
                        R.drawable.ic_circle_normal
                )
                binding?.txtAll?.text = if (isSelectAll) "取消全选" else "全选"
            }

            R.id.btnDelete -> {
                SimpleDialog(this)
                    .setTitle("提示")
                    .setMessage("是否确认删除当前所选待办?")
                    .setLeftButton("取消")
                    .setRightButton("确认", TodoDeleteConfirmListener(this))
                    .showPopupWindow()
            }

            R.id.btnExit -> {
                // exitDeleteMode resets only the flags and views; this branch also clears every
                // mark and turns off delete mode on the adapters of whichever layout is active.
                exitDeleteMode()
                if (mViewModel.searchType == 0 && mViewModel.sortType == 0) {
                    mViewModel.markAsDelete(mViewModel.mOverDueData.value, false) {
                        mViewModel.mOverDueData.value = it
                    }
                    mViewModel.markAsDelete(mViewModel.mTodayData.value, false) {
                        mViewModel.mTodayData.value = it
                    }
                    mViewModel.markAsDelete(mViewModel.mOtherData.value, false) {
                        mViewModel.mOtherData.value = it
                    }
                    (binding?.rcyList1?.adapter as? TodoAdapter)?.isDeleteMode = false
                    (binding?.rcyList2?.adapter as? TodoAdapter)?.isDeleteMode = false
                    (binding?.rcyList3?.adapter as? TodoAdapter)?.isDeleteMode = false

                } else {
                    mViewModel.markAsDelete(mViewModel.mTodoListData.value, false) {
                        mViewModel.mTodoListData.value = it
                    }
                    (binding?.rcyList?.adapter as? TodoAdapter)?.isDeleteMode = false
                }
            }
        }
    }

    /**
     * Sends three independent requests, one per section, with no order between their callbacks.
     * Each callback replaces its own section's list and badge count.
     */
    fun queryMyTodo() {
        mViewModel.queryTodo(mViewModel.pageMap[0]!!, "0") { list, total ->
            mViewModel.updateOverDueList(list)
            mViewModel.mOverDueNumberData.value = total

        }
        mViewModel.queryTodo(mViewModel.pageMap[1]!!, "1") { list, total ->
            mViewModel.updateTodayList(list)
            mViewModel.mTodayNumberData.value = total

        }
        mViewModel.queryTodo(mViewModel.pageMap[2]!!, "2") { list, total ->
            mViewModel.updateOtherList(list)
            mViewModel.mOtherNumberData.value = total

        }
    }


    /**
     * The clicked position becomes searchType, and exactly one entry is left checked.
     */
    private val mTypeDropItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            menuType = position
            mTypeDropAdapter!!.getDatas().forEach {
                it.checked = false
            }

            mTypeDropAdapter!!.getDatas()[position].checked = true
            mTypeDropAdapter!!.notifyDataSetChanged()
            dropdownDialog!!.dismiss()
            binding?.topBar?.collapse()
            mViewModel.searchType = position

            // The grouped layout returns only for the first entry while no sort is active; the
            // section pages are reset to 1 so the reload starts from the top. Every other choice
            // shows the single list, and autoRefresh then runs onRefresh, which resets page 3.
            if (position == 0 && mViewModel.sortType == 0) {
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.smartRefreshLayout?.visibility = View.GONE
                binding?.smartRefreshLayout?.setEnableRefresh(false)
                binding?.smartRefreshLayout?.setEnableLoadMore(false)
                mViewModel.pageMap[0] = 1
                mViewModel.pageMap[1] = 1
                mViewModel.pageMap[2] = 1
                queryMyTodo()

            } else {
                binding?.contentLayout?.visibility = View.GONE
                binding?.smartRefreshLayout?.visibility = View.VISIBLE
                binding?.smartRefreshLayout?.setEnableRefresh(true)
                binding?.smartRefreshLayout?.setEnableLoadMore(true)
                binding?.smartRefreshLayout?.autoRefresh()
            }
            // The title copies the entry's current label, including any count appended by the
            // count observer.
            binding?.topBar?.setTitle(mTypeDropAdapter!!.getDatas()[position].name)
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
     * Builds the popup only once, then reuses it; a second call while it is showing returns
     * without doing anything.
     */
    private fun showDropDialog(anchorView: View) {
        if (dropdownDialog == null) {
            mTypeDropAdapter = DropdownAdapter(this, R.layout.item_dropdown, menuList)
            mTypeDropAdapter!!.setOnItemClickListener(mTypeDropItemClickListener)
            dropdownDialog = DropdownDialog(this).apply {
                hideBg()
                setAdapter(mTypeDropAdapter!!)
                customBg(R.drawable.shadow_bottom)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_f2
                        ), 60
                    )
                )
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        binding?.topBar?.collapse()
                    }
                })
            }
        }
        // Prevents showing the popup again while it is already open.
        if (dropdownDialog!!.isShowing) return
        dropdownDialog!!.showPopupWindow(anchorView)
    }

    /**
     * Restarts the single list at page 1. The second callback value is not used here; the spinner
     * is closed by the layout-loading observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.pageMap[3] = 1
        mViewModel.queryTodo(mViewModel.pageMap[3]!!) { list, total ->
            mViewModel.updateTodoList(list)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments the page before the request; for example, page 3 becomes 4, and the
        // ViewModel's updateTodoList receives that page's items.
        mViewModel.pageMap[3] = mViewModel.pageMap[3]!! + 1
        mViewModel.queryTodo(mViewModel.pageMap[3]!!) { list, total ->
            mViewModel.updateTodoList(list)
        }
    }

    /**
     * Only a tag of exactly true counts as expanded; a null or false tag expands.
     */
    fun toggle(icon: View, layout: View, loadMore: View) {
        if (icon.tag != null && icon.tag == true) {
            collapse(icon, layout, loadMore)
        } else {
            expand(icon, layout, loadMore)
        }
    }

    /**
     * Becomes visible when the fade-in starts, so the whole fade can be seen.
     */
    private class ExpandViewListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Plays the same role as ExpandViewListener, for the section's load-more view.
     */
    private class ExpandLoadMoreListener(private val loadMore: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            loadMore.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Hides the view only at the end, so the fade-out plays before the view's space is released.
     */
    private class CollapseViewListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Plays the same role as CollapseViewListener, for the section's load-more view.
     */
    private class CollapseLoadMoreListener(private val loadMore: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            loadMore.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun expand(icon: View, view: View, loadMore: View) {
        // The tag changes at once rather than when the animation ends, so the next toggle already
        // sees the new state.
        icon.tag = true
        icon.animate()
            .rotation(icon.rotation + 90f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .start()
        view.animate()
            .alpha(1f) // fade in
            .setDuration(300)
            .setListener(ExpandViewListener(view)) // Set visibility to VISIBLE before animation
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        loadMore.animate()
            .alpha(1f) // fade in
            .setDuration(300)
            .setListener(ExpandLoadMoreListener(loadMore))
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun collapse(icon: View, view: View, loadMore: View) {
        // Mirrors expand: the tag changes first, then the arrow turns back by 90 degrees and both
        // views fade out over 300 ms.
        icon.tag = false
        icon.animate()
            .rotation(icon.rotation - 90f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .start()
        view.animate()
            .alpha(0f) // fade out
            .setDuration(300)
            .setListener(CollapseViewListener(view)) // Set visibility to GONE after animation
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        loadMore.animate()
            .alpha(0f) // fade out
            .setDuration(300)
            .setListener(CollapseLoadMoreListener(loadMore))
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * On the first call, creates the adapter and attaches the menu listener; later calls only
     * redraw it, because the ViewModel changes the menu list in place.
     */
    private fun updateMenuAdapter() {
        if (mMenuAdapter == null) {
            mMenuAdapter = SimpleMenuAdapter(this, R.layout.menu_item_2, mViewModel.getMenus())
            mMenuAdapter?.setOnItemClickListener(mOnMenuItemClickListener)
        } else {
            mMenuAdapter?.notifyDataSetChanged()
        }

    }


    /**
     * The meaning of a position depends on menuMode. In mode 0, position 0 opens the sort sub-menu
     * and position 1 starts delete mode. In mode 1, position 0 resets to the default sort,
     * position 1 sets sortType 1 and position 2 sets sortType 2.
     */
    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            when (position) {
                0 -> {
                    if (mViewModel.menuMode == 0) {
                        mViewModel.menuMode = 1
                        mViewModel.setMenu2()
                        mMenuAdapter?.notifyDataSetChanged()
                    } else {
                        //恢复默认显示
                        mViewModel.sortType = 0
                        mViewModel.menuMode = 0
                        if (mViewModel.searchType == 0) {
                            binding?.contentLayout?.visibility = View.VISIBLE
                            binding?.smartRefreshLayout?.visibility = View.GONE
                            binding?.smartRefreshLayout?.setEnableRefresh(false)
                            binding?.smartRefreshLayout?.setEnableLoadMore(false)
                            mViewModel.pageMap[0] = 1
                            mViewModel.pageMap[1] = 1
                            mViewModel.pageMap[2] = 1
                            queryMyTodo()

                        } else {
                            binding?.contentLayout?.visibility = View.GONE
                            binding?.smartRefreshLayout?.visibility = View.VISIBLE
                            binding?.smartRefreshLayout?.setEnableRefresh(true)
                            binding?.smartRefreshLayout?.setEnableLoadMore(true)
                            binding?.smartRefreshLayout?.autoRefresh()
                        }
                    }
                }

                1 -> {
                    if (mViewModel.menuMode == 0) {
                        //删除
                        enterDeleteMode()
                    } else {
                        mViewModel.sortType = 1
                        binding?.contentLayout?.visibility = View.GONE
                        binding?.smartRefreshLayout?.visibility = View.VISIBLE
                        binding?.smartRefreshLayout?.setEnableRefresh(true)
                        binding?.smartRefreshLayout?.setEnableLoadMore(true)
                        binding?.smartRefreshLayout?.autoRefresh()
                    }
                    // Every path except opening the sub-menu ends with menuMode back at 0.
                    mViewModel.menuMode = 0
                }

                2 -> {
                    mViewModel.sortType = 2
                    binding?.contentLayout?.visibility = View.GONE
                    binding?.smartRefreshLayout?.visibility = View.VISIBLE
                    binding?.smartRefreshLayout?.setEnableRefresh(true)
                    binding?.smartRefreshLayout?.setEnableLoadMore(true)
                    binding?.smartRefreshLayout?.autoRefresh()
                    mViewModel.menuMode = 0
                }
            }

            // Opening the sub-menu is the only choice that keeps the popup open. For example, in
            // mode 0 a tap on position 0 sets menuMode to 1, so the check holds and no dismiss
            // happens; in mode 1 the same tap sets menuMode to 0, and the popup closes.
            if (menuDialog != null) {
                if (menuDialog!!.isShowing) {
                    if (!(mViewModel.menuMode == 1 && position == 0)) {
                        menuDialog!!.dismiss()
                    }
                }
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

    private fun showMenu(view: View) {
        // Must run first, because the popup is built with mMenuAdapter!! on its first showing.
        updateMenuAdapter()
        if (menuDialog == null) {
            menuDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setOutSideDismiss(true)
                setAdapter(mMenuAdapter!!)
                setItemDivider(
                    RecyclerViewItemLineDivider(
                        ContextCompat.getColor(
                            this@TodoActivity,
                            R.color.gray_e0
                        ), 20
                    )
                )

            }
            // Limits the menu to half the screen width.
            menuDialog?.setMaxWidth(ScreenUtils.getScreenWidth() / 2)
            // Closing the menu in any way returns it to its first level. The listener is set only
            // once, so it refers to the button passed on the first call.
            menuDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    view.isSelected = false
                    mViewModel.setMenu1()
                    mViewModel.menuMode = 0
                }
            })
        } else {
            mMenuAdapter?.notifyDataSetChanged()
        }


        // Places the menu at half the screen width, just below the app bar and the status bar.
        menuDialog!!.showPopupWindow(
            ScreenUtils.getScreenWidth() / 2,
            binding?.appBar!!.height + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight()
        )
    }

    override fun onActDestory() {

    }

    override fun getLayoutId(): Int {
        return R.layout.todo_activity_main
    }

    /**
     * Also passed to observableToastAndSnackbar in afterSetContentView.
     */
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * onReceived is the EventBus subscriber that this setting is paired with.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Clears every mark in the active layout before the adapters show check boxes, so delete mode
     * always starts with nothing selected.
     */
    private fun enterDeleteMode() {
        deleteMode = 1
        binding?.bottomMenu?.visibility = View.VISIBLE
        binding?.btnAdd?.visibility = View.GONE

        binding?.imgCheck?.setImageResource(R.drawable.ic_circle_normal)
        if (mViewModel.searchType == 0 && mViewModel.sortType == 0) {
            mViewModel.markAsDelete(mViewModel.mOverDueData.value, false) {
                mViewModel.mOverDueData.value = it
            }
            mViewModel.markAsDelete(mViewModel.mTodayData.value, false) {
                mViewModel.mTodayData.value = it
            }
            mViewModel.markAsDelete(mViewModel.mOtherData.value, false) {
                mViewModel.mOtherData.value = it
            }
            (binding?.rcyList1?.adapter as? TodoAdapter)?.isDeleteMode = true
            (binding?.rcyList2?.adapter as? TodoAdapter)?.isDeleteMode = true
            (binding?.rcyList3?.adapter as? TodoAdapter)?.isDeleteMode = true

        } else {
            mViewModel.markAsDelete(mViewModel.mTodoListData.value, false) {
                mViewModel.mTodoListData.value = it
            }
            (binding?.rcyList?.adapter as? TodoAdapter)?.isDeleteMode = true
        }

        (binding?.contentLayout?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = binding?.bottomMenu?.height ?: 100
            binding?.contentLayout?.layoutParams = this
        }
    }

    /**
     * Resets only the activity's flags, icons and margin. The btnExit branch also clears the marks
     * and the adapters' delete mode, so a caller that uses only this method leaves those as they
     * are.
     */
    fun exitDeleteMode() {
        deleteMode = 0
        binding?.bottomMenu?.visibility = View.GONE
        binding?.btnAdd?.visibility = View.VISIBLE
        binding?.imgCheck?.setImageResource(R.drawable.ic_circle_normal)
        isSelectAll = false
        binding?.imgCheck?.setImageResource(R.drawable.ic_circle_normal)
        binding?.txtAll?.text = "全选"
        (binding?.contentLayout?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            binding?.contentLayout?.layoutParams = this
        }
    }
}
