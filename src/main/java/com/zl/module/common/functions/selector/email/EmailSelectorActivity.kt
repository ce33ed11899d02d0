/*
 * Shows a list of email addresses and lets the user pick exactly one. The addresses arrive as a
 * JSON string array in the "data" intent extra. On confirm with type 1, it asks the view model to
 * dispatch an email to the chosen address, posts a bus event on success, and closes after one
 * second. Selection is tracked twice: by selectPos and by each bean's isSelected flag. The item
 * click listener keeps the two consistent.
 */
package com.zl.module.common.functions.selector.email

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivitySelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.EmailAddrSelectorBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class EmailSelectorActivity : BaseActivity<ActivitySelectorBinding>() {

    internal val mViewModel by viewModels<EmailSelectorViewModel>()

    internal var mAdapter: EmailSelectorAdapter? = null

    /**
     * -1 means nothing is selected; any other value is an index into the adapter's data.
     */
    var selectPos = -1

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.activity_selector

    override fun afterSetContentView(savedInstanceState: Bundle?) {

        observableToastAndSnackbar(getViewModel())

        val json = intent.getStringExtra("data")?:""
        // A missing or empty extra shows the empty state and returns before the toolbar title and
        // listeners are set up.
        if (json.isEmpty()) {
            mViewModel.showSnackbar("未获取到邮箱列表")
            updateEmpty()
            return
        }

        // Each address becomes an unselected bean with an empty first field.
        val list = JSON.parseArray(json, String::class.java)
        val listBean = mutableListOf<EmailAddrSelectorBean>()
        list.forEach {
            listBean.add(EmailAddrSelectorBean("", it, false))
        }
        updateAdapter(listBean)

        binding?.txtSubtitle?.visibility = View.GONE

        binding?.toolbar?.setTitle(intent.getStringExtra("title") ?: "选择同事邮箱")
        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.setConfirmListener {

            // The type is read at confirm time, and only type 1 has a handler.
            val type =  intent.getIntExtra("type", 0)
            if (selectPos<0) {
                mViewModel.showSnackbar("请选择邮箱账号")
                return@setConfirmListener
            }

            // Falls back to an empty address if the adapter or item is missing.
            val email = mAdapter?.datas?.get(selectPos)?.text ?: ""

            when(type) {
                1 -> {
                    startLoading()

                    val emailId = intent.getStringExtra("emailId")?:""
                    val senderEmailAddr = intent.getStringExtra("senderEmailAddr")?:""
                    // Loading stops whatever the result, and a failed dispatch keeps the screen
                    // open.
                    mViewModel.dispatchEmail(emailId, email, senderEmailAddr) { result ->
                        stopLoading()
                        if (result) {
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_DISPATCH_RESULT, true))

                            // Waits one second on the main thread before closing.
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(1000L)
                                finish()
                            }
                        }
                    }
                }

                else -> {
                    mViewModel.showSnackbar("操作失败，无后续处理逻辑")
                }
            }
        }
    }

    private var mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Tapping the current item again toggles it off and clears selectPos,
                // so confirm asks for a selection.
                mAdapter?.datas?.get(position)?.apply {
                    isSelected = !isSelected
                }

                // Example: with selectPos 2, tapping item 5 selects 5, clears 2, and sets
                // selectPos to 5. Tapping 5 again deselects it and sets selectPos to -1.
                if (position != selectPos && selectPos != -1) {
                    mAdapter?.datas?.get(selectPos)?.isSelected = false
                }
                selectPos = if (mAdapter?.datas?.get(position)?.isSelected == true) position else -1

                // A full refresh redraws both the newly selected row and the cleared row.
                mAdapter?.notifyDataSetChanged()
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning true consumes long clicks without any action.
                return true
            }
        }

    /**
     * The first call builds the adapter, divider and click listener. Later calls only refresh the
     * existing adapter.
     */
    private fun updateAdapter(list: List<EmailAddrSelectorBean>) {
        if (mAdapter == null) {
            mAdapter = EmailSelectorAdapter(
                this,
                R.layout.item_select_style_3,
                list
            )
            mAdapter?.setOnItemClickListener(mOnItemClickListener)

            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this, R.color.gray_e0),
                    30)
            )

            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateEmpty() {
        // The empty message shows when there is no adapter or it has no items.
        if (mAdapter==null || mAdapter?.datas.isNullOrEmpty()) {
            binding?.txtEmpty?.text = "邮箱账号为空"
            binding?.txtEmpty?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.txtEmpty?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onActDestory() {

    }

}
