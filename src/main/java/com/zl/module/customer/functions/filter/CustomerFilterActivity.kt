/*
 * Shows a customer filter form whose state lives in the view model's mParams and hands the edited
 * params back over EventBus. On start the activity wires the click targets and two tag flow
 * layouts, then refills every row from mParams whenever isParamChanged emits true. Each picker
 * button first stores a key in requestFrom and opens a selector; the selector's BusEvent arrives
 * in onReceived, which matches the map's "from" value against those keys and writes comma-joined
 * ids and names into mParams and the matching text view. Tag selections are read only on confirm,
 * when onSure converts them to strings, posts CODE_FILTER_UPDATE and finishes.
 */
package com.zl.module.customer.functions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.model.CountryBean
import com.zl.module.common.model.CustomerQueryParam
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityFilterBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 客户搜索（筛选）页
 */
class CustomerFilterActivity: BaseActivity<CustomerActivityFilterBinding>() {

    /**
     * Single shared state holder: mParams, requestFrom and from are read and written directly by
     * this activity, so every handler below edits the same CustomerQueryParam instance.
     */
    private val mViewModel: CustomerFilterViewModel by viewModels()

    /**
     * Returns the same instance used everywhere else, so the toast and snackbar observation below
     * listens to the view model that onReceived calls showSnackbar on.
     */
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_filter


    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(getViewModel())
        // Every listed button is force-unwrapped, so the binding and all nine views must exist by
        // now; all their taps go to onClick below.
        setClick(binding?.btnSure!!, binding?.btnReset!!, binding?.btnCountryBelongs!!, binding?.btnCustomerFrom!!,
            binding?.btnCustomerGroup!!, binding?.btnCustomerLabels!!, binding?.btnCustomerType!!,
            binding?.btnFollower!!, binding?.btnMainProduct!!)

        binding?.toolbar?.setCloseListener { finish() }
        binding?.toolbar?.setConfirmListener { onSure() }

        // The six labels are shown in this order, and the selection is stored by position (0 to
        // 5), not by text, so reordering this list changes what a saved gradeTypes value means.
        val data = mutableListOf<String>("\u96f6\u661f", "\u4e00\u661f", "\u4e8c\u661f", "\u4e09\u661f", "\u56db\u661f", "\u4e94\u661f")
        // Both adapters inflate the same tag item layout without a parent and only set its text;
        // selection state is kept by the TagFlowLayout, not by these views.
        binding?.levelTagLayout?.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tagView = LayoutInflater.from(parent?.context).inflate(
                    R.layout.customer_item_tag, null) as TextView
                tagView.text = t
                return tagView
            }
        }

        val data2 = mutableListOf<String>("\u672a\u5173\u6ce8", "\u5173\u6ce8")
        binding?.followTagLayout?.adapter = object: TagAdapter<String>(data2) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tagView = LayoutInflater.from(parent?.context).inflate(
                    R.layout.customer_item_tag, null) as TextView
                tagView.text = t
                return tagView
            }
        }

        // Refills the whole form from mParams; an emitted false is ignored, so only a true value
        // triggers the refresh.
        mViewModel.isParamChanged().observe(this, Observer { showData ->
            if (!showData) return@Observer
            // Forced unwrap: mParams must already be set whenever true is emitted, or this throws.
            val filterParam = mViewModel.mParams!!

            val gradeTypes = filterParam.gradeTypes ?: ""
            if (gradeTypes.isNotEmpty()) {
                // Stored values may end with a comma, e.g. "0,2," splits to "0","2","" and the
                // filter drops the empty piece, giving positions {0,2}; any non-numeric piece
                // would make toInt throw.
                val gradeList = gradeTypes.split(",")
                    .filter { it.isNotEmpty() }
                    .map { it.toInt() }
                binding?.levelTagLayout?.adapter?.setSelectedList(gradeList.toMutableSet())
            } else {
                // With no stored grades the selection is cleared, so a reset leaves no level tag
                // checked.
                binding?.levelTagLayout?.adapter?.setSelectedList()
            }

            // Same decoding as the grade row, but for the two-item follow layout, so valid
            // positions are 0 and 1.
            val follow = filterParam.attentions ?: ""
            if (follow.isNotEmpty()) {
                val followList = follow.split(",")
                    .filter { it.isNotEmpty() }
                    .map { it.toInt() }
                binding?.followTagLayout?.adapter?.setSelectedList(followList.toMutableSet())
            } else {
                binding?.followTagLayout?.adapter?.setSelectedList()
            }

            //跟进人
            binding?.txtFollower?.text = filterParam.followUserNames ?: "\u5168\u90e8"

            //客户标签
            binding?.txtCustomerLabels?.text = filterParam.markNames ?: "\u5168\u90e8"

            //客户类型
            binding?.txtCustomerType?.text = filterParam.bussTypeNames ?: "\u5168\u90e8"

            //客户分组
            binding?.txtCustomerGroup?.text = filterParam.typeNames ?: "\u5168\u90e8"

            //客户来源
            binding?.txtCustomerFrom?.text = filterParam.resourceNames ?: "\u5168\u90e8"

            // 主营行业
            binding?.txtMainProduct?.text = filterParam.industryNames ?: "\u5168\u90e8"

            // 客户所属国家
            binding?.txtCountryBelongs?.text = filterParam.countryNames ?: "\u5168\u90e8"

        })

        // The observer above is attached before this call, so any params change the intent
        // handling publishes is already observed; the callback itself does nothing.
        mViewModel.dealIntent(intent) {
        }

        mViewModel.observeValueChange().observe(this, Observer<List<DetailDisplayBean>> {
        })

    }


    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnSure -> onSure()
            R.id.btnReset -> {
                mViewModel.reset()
            }
            R.id.btnCountryBelongs -> {
                // requestFrom tags which field the picker serves; these same strings are the
                // "from" values that onReceived switches on, so renaming one side breaks result
                // routing.
                mViewModel.requestFrom = "countryId" //国家区域

                mViewModel.openCountrySelector(mViewModel.requestFrom, mViewModel.mParams?.countryIds ?:"")
            }
            R.id.btnCustomerFrom -> {
                mViewModel.requestFrom = "resourceId"

                mViewModel.openCustomerFromSelector("\u5546\u673a\u6765\u6e90", -1, mViewModel.mParams?.resourceIds ?: "") //客户来源
            }
            R.id.btnCustomerGroup -> {
                mViewModel.requestFrom = "typeId"

                mViewModel.openCustomerGroupSelector("\u5ba2\u6237\u5206\u7ec4", -1)

            }
            R.id.btnCustomerLabels -> {
                mViewModel.requestFrom = "markIds"

                mViewModel.openMarkSelector("\u5ba2\u6237\u6807\u7b7e", -1, mViewModel.mParams?.markIds ?: "")

            }
            R.id.btnCustomerType -> {
                mViewModel.requestFrom = "bussType"

                mViewModel.openTypeSelector("\u5ba2\u6237\u7c7b\u578b", -1, mViewModel.mParams?.bussTypes)
            }
            R.id.btnFollower -> {
                mViewModel.requestFrom = "followUserIds"

                // The current followUserIds are passed in, and the picked colleagues come back as
                // a CODE_USER_CHOOSE_RESULT event handled in onReceived.
                mViewModel.startColleagueChoose("\u9009\u62e9\u8ddf\u8fdb\u4eba", -1, mViewModel.mParams?.followUserIds) {
                    //do nothing
                }

            }
            R.id.btnMainProduct -> {
                mViewModel.requestFrom = "industryId" //主营行业

                mViewModel.openDictonaryTreeSelector("\u4e3b\u8425\u4e1a\u52a1", -1)
            }
        }
    }

    /**
     * Runs on the main thread, so view updates inside are allowed; each branch dispatches on
     * event.code and then on the map's "from" key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        val code = event.code
        if (code == EventCode.CODE_NORMAL_SELECTOR_RESULT) {
            // A null result leaves mParams and the view unchanged, but the sticky copy is still
            // removed below.
            if (event.obj == null) {
                //选择结果为空 不处理
            } else {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val map = event.obj as Map<String, Any?>
                    val from = map["from"] as String
                    when(from) {
                        "resourceId" -> {
                            var nameStr = ""
                            var keysStr = ""
                            @Suppress("UNCHECKED_CAST")
                            (map["list"] as MutableList<SelectorBean>).forEach {
                                // Ids and names are appended with a trailing comma, e.g. beans (3,
                                // A) and (7, B) give keys "3,7," and names "A,B,".
                                keysStr += "${it.keyOrId},"
                                nameStr += "${it.text},"
                            }
                            // Empty only when the list is empty; then the ids become "" and the
                            // names show the fallback text.
                            if (nameStr.isEmpty()) {
                                nameStr = "\u5168\u90e8"
                            }
                            mViewModel.mParams?.resourceIds = keysStr
                            mViewModel.mParams?.resourceNames = nameStr

                            binding?.txtCustomerFrom?.text = nameStr
                        }
                        "bussType" -> {
                            var nameStr = ""
                            var keysStr = ""
                            @Suppress("UNCHECKED_CAST")
                            (map["list"] as MutableList<SelectorBean>).forEach {
                                keysStr += "${it.keyOrId},"
                                nameStr += "${it.text},"
                            }
                            if (nameStr.isEmpty()) {
                                nameStr = "\u5168\u90e8"
                            }
                            mViewModel.mParams?.bussTypes = keysStr
                            mViewModel.mParams?.bussTypeNames = nameStr

                            binding?.txtCustomerType?.text = nameStr
                        }
                        "markIds" -> {
                            var nameStr = ""
                            var keysStr = ""
                            @Suppress("UNCHECKED_CAST")
                            (map["list"] as MutableList<SelectorBean>).forEach {
                                keysStr += "${it.keyOrId},"
                                nameStr += "${it.text},"
                            }
                            if (nameStr.isEmpty()) {
                                nameStr = "\u5168\u90e8"
                            }

                            mViewModel.mParams?.markIds = keysStr
                            mViewModel.mParams?.markNames = nameStr

                            binding?.txtCustomerLabels?.text = nameStr
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mViewModel.showSnackbar("\u83b7\u53d6\u9009\u9879\u6570\u636e\u5931\u8d25")
                }

            }
            // Drops the event from EventBus's sticky cache in case it was posted sticky, so it is
            // not redelivered to a later sticky subscriber.
            EventBus.getDefault().removeStickyEvent(event)
        } else if (code == EventCode.CODE_TREE_SELECTOR_RESULT) { // 结果以 Node<*> 的形式返回
            if (event.obj == null) {
                //选择结果为空 不处理
            } else {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val map = event.obj as Map<String, Any?>
                    val from = map["from"] as String
                    when(from) {
                        "typeId", "industryId" -> {
                            var nameStr = ""
                            var keysStr = ""
                            @Suppress("UNCHECKED_CAST")
                            (map["list"] as MutableList<Node<*>>).forEach {
                                // A node carrying a FieldDictionary contributes its dictKey and
                                // dictValue; any other node falls back to its own id and text.
                                if (it.t is FieldDictionary) {
                                    val dd = it.t as FieldDictionary
                                    keysStr += "${dd.dictKey},"
                                    nameStr += "${dd.dictValue},"
                                } else {
                                    keysStr += "${it.id},"
                                    nameStr += "${it.text},"
                                }

                            }
                            if (nameStr.isEmpty()) {
                                nameStr = "\u5168\u90e8"
                            }
                            when(from) {
                                "typeId" -> {
                                    mViewModel.mParams?.typeIds = keysStr
                                    mViewModel.mParams?.typeNames = nameStr

                                    binding?.txtCustomerGroup?.text = nameStr
                                }
                                "industryId" -> {
                                    mViewModel.mParams?.industryIds = keysStr
                                    mViewModel.mParams?.industryNames = nameStr

                                    binding?.txtMainProduct?.text = nameStr
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mViewModel.showSnackbar("\u83b7\u53d6\u9009\u9879\u6570\u636e\u5931\u8d25")
                }

            }
            EventBus.getDefault().removeStickyEvent(event)
        } else if (code == EventCode.CODE_USER_CHOOSE_RESULT) {
            @Suppress("UNCHECKED_CAST")
            val map = event.obj as Map<String, Any?>
            val from = map["from"] as String
            @Suppress("UNCHECKED_CAST")
            val colleagueList = map["list"] as? MutableList<CompanyUserBean>
            when(from) {
                "followUserIds" -> {
                    var nameStr = ""
                    var keysStr = ""
                    colleagueList?.forEach {
                        keysStr += "${it.id},"
                        nameStr += "${it.name},"
                    }
                    if (nameStr.isEmpty()) {
                        nameStr = "\u5168\u90e8"
                    }

                    mViewModel.mParams?.followUserIds = keysStr
                    mViewModel.mParams?.followUserNames = nameStr

                    binding?.txtFollower?.text = nameStr
                }
            }
            EventBus.getDefault().removeStickyEvent(event)
        }  else if (code == EventCode.CODE_COUNTRY_CHOOSE_RESULT) {
            @Suppress("UNCHECKED_CAST")
            val map = event.obj as Map<String, Any?>
            val from = map["from"] as String
            @Suppress("UNCHECKED_CAST")
            val regionBeenList = map["list"] as? MutableList<CountryBean>
            when(from) {
                "countryId" -> {
                    // Unlike the other pickers, joinToString adds no trailing comma, e.g. ids 3
                    // and 7 give "3,7"; a null id or name becomes an empty piece.
                    val keys = regionBeenList?.joinToString(",") { it.id?.toString() ?: "" }
                    val names = regionBeenList?.joinToString(",") { it.countryName ?: "" }
                    // An absent or empty list clears the country filter and stores the fallback
                    // text as the names, matching what the row shows.
                    if (keys == null || keys.isEmpty()) {
                        binding?.txtCountryBelongs?.text = "\u5168\u90e8"

                        mViewModel.mParams?.countryIds = ""
                        mViewModel.mParams?.countryNames = "\u5168\u90e8"

                    } else {
                        binding?.txtCountryBelongs?.text = names

                        mViewModel.mParams?.countryIds = keys
                        mViewModel.mParams?.countryNames = names

                    }

                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
    }



    /**
     * user click button for ok
     */
    private fun onSure() {
        // selectedList holds the checked positions; e.g. {0,2} becomes "0,2," here, keeping the
        // trailing comma that the decoder above tolerates.
        val gradeSet = binding?.levelTagLayout?.selectedList
        if (gradeSet == null) {
            mViewModel.mParams?.gradeTypes = ""
        } else {
            var s = ""
            gradeSet.forEach {
                s += "$it,"
            }
            mViewModel.mParams?.gradeTypes = s
        }
        val followSet = binding?.followTagLayout?.selectedList
        if (followSet == null) {
            mViewModel.mParams?.attentions = ""
        } else {
            var s = ""
            followSet.forEach {
                s += "$it,"
            }
            // The follow value is trimmed, so {0,1} is stored as "0,1" and an empty set as "".
            if (s.endsWith(",")) {
                s = s.substring(0, s.length - 1)
            }
            mViewModel.mParams?.attentions = s
        }

        // Insertion order is kept, so the view model's from comes first and the params second in
        // the posted payload.
        val re = LinkedHashSet<Any?>()
        re.add(mViewModel.from)
        re.add(mViewModel.mParams!!)
        // The tag strings are written into mParams before this post, so the receiver gets the
        // confirmed selections along with the picker results already stored.
        EventBus.getDefault().post(BusEvent(EventCode.CODE_FILTER_UPDATE, re))

        finish()
    }



    override fun enableEventBus() = true

    override fun onActDestory() {
    }


}
