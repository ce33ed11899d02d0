package com.zl.module.todo.functions.person

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.viewModels
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.todo.R
import com.zl.module.todo.adapter.TodoPersonAdapter
import com.zl.module.todo.databinding.TodoFragmentPersonListBinding

/**
 * deletable is passed to the adapter when it is first created.
 */
class TodoPersonListFragment() :
    BaseFragment<TodoFragmentPersonListBinding>() {

    // Kept in the arguments, so a fragment that the system recreates gets the flag back.
    constructor(deletable: Boolean) : this() {
        arguments = bundleOf("deletable" to deletable)
    }

    /**
     * Throws if the fragment was made with the no-argument constructor and no arguments were set;
     * a missing key reads as false.
     */
    val deletable: Boolean
        get() = requireArguments().getBoolean("deletable")

    private var mAdapter: TodoPersonAdapter? = null

    internal val mViewModel: TodoPersonListViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.todo_fragment_person_list
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.let {
            // The status view starts hidden until the first list emission decides which view to
            // show.
            it.statusLayout?.visibility = View.GONE
        }
        mViewModel.mUserData.observe(viewLifecycleOwner, {
            updateList(it)
        })
    }

    private fun updateList(list : MutableList<BacklogUserVO>) {
        // The adapter is built with the first emitted list; later emissions only call
        // notifyDataSetChanged on it.
        if (mAdapter == null) {
            mAdapter = TodoPersonAdapter(requireContext(), R.layout.todo_item_person, list) { type, view ->
                mViewModel.remove(type) {
                    if (it.isNotEmpty()) {
                        mViewModel.showSnackbar(it)
                    }
                }
            }
            mAdapter?.deletable = deletable
            // The divider is added only when the adapter is first created, so dividers do not
            // stack on every update.
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        if (list.isEmpty()){
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    fun setList(list: List<BacklogUserVO>) {
        mViewModel.setList(list)
    }

    fun setExecutors(executors : List<BacklogUserVO>) {
        mViewModel.setExecutors(executors)
    }

    fun getUserList() : MutableList<BacklogUserVO> {
        return mViewModel.mUserData.value ?: mutableListOf()
    }

    fun getUserIds() :String {
        // Null user ids become empty entries, so ids u1, null and u2 give "u1,,u2"; with no data
        // the result is an empty string.
        return mViewModel.mUserData.value?.joinToString(separator = ",") { it.userId ?: "" } ?: ""
    }
}
