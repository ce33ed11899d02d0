package com.zl.module.todo.functions

import android.view.View
import com.zl.module.todo.R

/**
 * Clicks on a row's check and star. type is the list the row sits in (0 overdue, 1 today, 2 other,
 * 3 the flat list). In delete mode the check marks the row for deletion; otherwise it toggles
 * finish and refreshes the counts. The star toggles the star.
 */
class TodoAdapterCallback(private val activity: TodoActivity, private val type: Int) : (View?, Int?) -> Unit {
    override fun invoke(view: View?, pos: Int?) {
        val vm = activity.mViewModel
        // A position with no bean, or a bean without an id, ignores the click.
        val bean = vm.getBeanByPos(pos, type) ?: return
        val id = bean.id ?: return
        when (view?.id) {
            R.id.imgCheck -> {
                // deleteMode 1 is delete mode.
                if (activity.deleteMode == 1) {
                    vm.markAsDelete(id)
                } else {
                    // Counts are queried again only after the finish call answers.
                    vm.finish(id, type) {
                        vm.queryNumber()
                    }
                }
            }
            R.id.imgMark -> vm.mark(id, type)
        }
    }
}
