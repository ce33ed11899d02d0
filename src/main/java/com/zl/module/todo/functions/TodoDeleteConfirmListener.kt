package com.zl.module.todo.functions

import android.view.View
import com.zl.module.todo.adapter.TodoAdapter

/**
 * The confirm button of the delete dialog: deletes the marked to-dos, removes them from the lists,
 * refreshes the counts and leaves delete mode.
 */
class TodoDeleteConfirmListener(private val activity: TodoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = activity.mViewModel
        // The list is taken before the call. On failure, the lists and delete mode stay as they
        // were.
        val list = vm.getWaitDeleteList()
        vm.delete(list) { ok ->
            if (ok) {
                list.forEach {
                    vm.remove(it)
                    vm.removeFromMine(it)
                }
                vm.queryNumber()
                activity.exitDeleteMode()
                activity.binding?.apply {
                    // All four lists leave delete mode, not only the one on screen.
                    listOf(rcyList, rcyList1, rcyList2, rcyList3).forEach {
                        (it.adapter as? TodoAdapter)?.isDeleteMode = false
                    }
                }
            }
        }
    }
}
