/*
 * Binds to-do rows: a check icon, a star icon, the title, the due time and a line that says who
 * assigned the task to whom. Clicks on the check and star icons go through onClick to
 * itemViewClickCallback with the row position read from the view tag. The whole bean is also
 * tagged on the row view under R.id.detail.
 */
package com.zl.module.todo.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.DateUtil
import com.zl.module.todo.R

class TodoAdapter(
    context: Context,
    layoutId: Int,
    datas: List<TodoDetailBean>,
    val itemViewClickCallback: (View?, Int?) -> Unit
) :
    CommonAdapter<TodoDetailBean>(context, layoutId, datas), View.OnClickListener {

    /**
     * Read once when the adapter is built; every creator and executor comparison below uses this
     * string.
     */
    private val myUserId = AccountUtils.userId.toString()

    /**
     * Set by the owner; rows pick up the change only when convert runs again.
     */
    var isDeleteMode = false

    override fun convert(holder: ViewHolder?, bean: TodoDetailBean?, position: Int) {
        // A row marked for deletion shows the red check in any mode. Otherwise delete mode shows
        // an empty circle, and normal mode shows a check only when finish is 1.
        if (bean?.markAsDelete == true) {
            holder?.setImageResource(
                R.id.imgCheck,
                R.drawable.ic_circle_checked_red
            )
        } else {
            if (isDeleteMode) {
                holder?.setImageResource(
                    R.id.imgCheck,
                    R.drawable.ic_circle_normal
                )
            } else {
                holder?.setImageResource(
                    R.id.imgCheck,
                    if (bean?.finish == 1) R.drawable.ic_circle_checked else R.drawable.ic_circle_normal
                )
            }
        }
        holder?.setImageResource(
            R.id.imgMark,
            if (bean?.star == 1) R.drawable.ic_gray_star_filled else R.drawable.ic_gray_star_empty
        )
        holder?.setText(R.id.txtTitle, bean?.title)
        holder?.setText(R.id.txtTime, DateUtil.getShowTime(bean?.endDate))
        val createUserId = bean?.createUserId // 创建人id
        // The non-empty check keeps a null or empty creator id from counting as mine.
        val isMyCreate = createUserId == myUserId && !createUserId.isNullOrEmpty()
        val executors = bean?.getExecutors()
        // For another user's task with three executors, the text names the creator and the first
        // executor and then adds the count 3. With one executor the count is left out, and with
        // none the text is cleared.
        if (!isMyCreate) {
            if (!executors.isNullOrEmpty()) {
                if (executors.size == 1) {
                    holder?.setText(R.id.txtTodoInfo, "${getCreateName(bean)}指派给${getName(executors[0])}执行")
                } else {
                    holder?.setText(
                        R.id.txtTodoInfo,
                        "${getCreateName(bean)}指派给${getName(executors[0])}等${executors.size}人执行"
                    )
                }
            } else {
                holder?.setText(R.id.txtTodoInfo, "")
            }
        } else {
            if (!executors.isNullOrEmpty()) {
                if (executors[0].userId == myUserId) {
                    holder?.setText(
                        R.id.txtTodoInfo,
                        ""
                    )
                } else {
                    if (executors.size == 1) {
                        holder?.setText(R.id.txtTodoInfo, "我指派给${getName(executors[0])}执行")
                    } else {
                        holder?.setText(R.id.txtTodoInfo, "我指派给${getName(executors[0])}等${executors.size}人执行")
                    }
                }
            } else {
                holder?.setText(
                    R.id.txtTodoInfo,
                    ""
                )
            }
        }
        holder?.convertView?.setTag(R.id.detail, bean)
        holder?.setTag(R.id.imgCheck, R.id.position, position)
        holder?.setOnClickListener(R.id.imgCheck, this)
        holder?.setTag(R.id.imgMark, R.id.position, position)
        holder?.setOnClickListener(R.id.imgMark, this)
    }

    /**
     * Returns the "me" label for the current user; otherwise it returns the user name, or an empty
     * string when the name is null.
     */
    private fun getName(backlogUserVO: BacklogUserVO): String {
        return if (backlogUserVO.userId == myUserId) {
            "我"
        } else {
            backlogUserVO.userName ?: ""
        }
    }

    private fun getCreateName(bean: TodoDetailBean?): String {
        return if (bean?.createUserId == myUserId) {
            "我"
        } else {
            bean?.userName ?: ""
        }
    }


    override fun onClick(v: View?) {
        // The position is null when the view carries no Int tag under R.id.position.
        itemViewClickCallback(v, v?.getTag(R.id.position) as? Int)
    }
}
