/*
 * Shows the clew search history as a list backed by ClewHistoryViewModel. When the activity is
 * created, the fragment wires the delete button, observes the ViewModel's history LiveData and
 * then asks for a database query, so the results reach the screen through update(). The adapter is
 * built on the first emission and only redrawn after that. Tapping an entry posts its text on the
 * default EventBus instead of returning it directly.
 */
package com.zl.module.clew.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewFragmentHistoryBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.search.SearchHistoryAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class ClewHistoryFragment :BaseFragment<ClewFragmentHistoryBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.clew_fragment_history
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    private val mViewModel:ClewHistoryViewModel by viewModels()
    //数据源
    private var mAdapter: SearchHistoryAdapter? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(binding?.btnDelete)
        // Observing before queryHistories() runs means the queried list arrives through update()
        // rather than being read back here.
        mViewModel.historyList.observe(viewLifecycleOwner){
            update(it)
        }
        onInputChange("")
        mViewModel.queryHistories()
    }

    fun addHistory(text:String){
        mViewModel.addHistory(text)

    }
    //点击事件
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnDelete->mViewModel.clearAllHistory()
        }
    }
    var keywords = ""//查询的条件
    fun update(historyList:List<SearchHistoryBean>) {
        //初始化Adpater及监听回调
        if(mAdapter==null){
            // Built only on the first emission, with that list; later emissions are not handed to
            // the adapter, which is just told to redraw.
            mAdapter = SearchHistoryAdapter(
                requireActivity(),
                R.layout.item_search_history,
                historyList
            )
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            //列表的添加分隔线
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = mAdapter
        }else{
            mAdapter!!.notifyDataSetChanged()
        }
        //隐藏和显示历史记录的标题
        if (mAdapter!!.datas.isEmpty()){
            binding?.historyTitleLayout?.visibility=View.GONE
        }else{
            binding?.historyTitleLayout?.visibility=View.VISIBLE
        }

    }


    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Sends the tapped entry's text with CODE_SEARCH_HISTORY to EventBus subscribers,
            // using position as an index into the adapter's data.
            EventBus.getDefault().post(
                BusEvent(EventCode.CODE_SEARCH_HISTORY,
                    mAdapter?.getDatas()?.get(position)?.text))
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning false leaves long presses unconsumed.
            return false
        }
    }

    /**
     * Only stores the text; nothing here filters the list.
     */
    fun onInputChange(input:String){
        keywords=input


    }
}
