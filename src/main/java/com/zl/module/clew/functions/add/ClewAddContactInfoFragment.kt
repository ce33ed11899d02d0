/*
 * Builds and edits a variable number of contact forms, one "atom" per contact, inside a
 * FormMolecular attached to the fragment's layout. Field definitions arrive through setForms into
 * linker, and createConfig turns each ItemForm into a WidgetConfig whose widget type comes from
 * outType. The first build from linker happens in onActivityCreated. A detail arriving from the
 * view model later replaces every atom with one per stored contact, prefilled by setDefaultValue.
 * EventBus results from selectors fill single fields, and delete events hide an atom instead of
 * removing it. getFormValues reads every atom back, hidden ones included, each tagged with its
 * link id and hidden state.
 */
package com.zl.module.clew.functions.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewFragmentAddContactInfoBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.widget.dynamic.FormMolecular
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import com.zl.module.common.widget.dynamic.type.ability.ImageChooseAbilityImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewAddContactInfoFragment : BaseFragment<ClewFragmentAddContactInfoBinding>() {
  private val mViewModel: ClewAddContactInfoViewModel by viewModels()
  /**
   * Request code handed to the image chooser created in onActivityCreated.
   */
  private val reqCode = 12
  private var mImageChooseAbilityImpl: ImageChooseAbilityImpl? = null

  //标签
  internal val formMolecular = FormMolecular()
  /**
   * Copied into every config's index. Nothing shown here changes it, so every config gets 0.
   */
  private var currentIndex = 0

  //基本信息的表单数据集合
  internal val linker = mutableListOf<ItemForm>()

  //客户权限
  var addOrEditEnabled = true

  override fun getLayoutId(): Int {
    return R.layout.clew_fragment_add_contact_info
  }

  override fun getViewModel(): BaseViewModel {
    return mViewModel
  }

  override fun enableEventBus(): Boolean {
    return true
  }

  /**
   * The steps run in this order: toast wiring, basic-form and social-type requests, the first
   * build from linker, then observing the detail that rebuilds the forms.
   */
  override fun onActivityCreated(bundle: Bundle?) {
    super.onActivityCreated(bundle)
    observableToastAndSnackbar(getViewModel())
    mViewModel.getBasicInfoForm()
    mImageChooseAbilityImpl = ImageChooseAbilityImpl(requireActivity() as Activity, reqCode)
    setClick(binding?.btnAddNewContact)
    //请求微聊类型
    mViewModel.querySocialType()
    // Needs binding to exist, since apply dereferences it with !!. Only fields already present in
    // linker at this point appear in the first form.
    apply()
    //获取表单详情
    mViewModel.observeDetail().observe(viewLifecycleOwner) { detail ->
      CoroutineScope(Dispatchers.Main).launch {
        // Waits one second on the main thread, then discards every atom, including any the user
        // added meanwhile.
        delay(1000)
        formMolecular.removeAll()
        val primaryGroup = hashMapOf<Int, MutableList<WidgetConfig<*>>>()
        val atomIds = hashMapOf<Int, String>()
        // With no detail or no contact list, n is 1. One group is then built holding only the
        // "联系人1" header line, with no input fields.
        val n = detail?.custLinkDtos?.size ?: 1
        for (i in 0 until n) {
          val linkerContact = detail?.custLinkDtos?.get(i)
          val linkerList = mutableListOf<WidgetConfig<*>>()
          linkerList.add(
            WidgetConfig<Any>("联系人${i + 1}").apply {
              type = "line"
            }
          )
          // A contact gets one config per linker definition, each prefilled from that contact.
          // Group i is keyed by index and paired with the contact id, or "" when there is none.
          if (linkerContact != null) {
            if (linker.isNotEmpty()) {
              linker.forEach {
                val config = createConfig(it)
                setDefaultValue(linkerContact, config)
                linkerList.add(config)
              }
            }
          }
          primaryGroup[i] = linkerList
          atomIds[i] = linkerContact?.id ?: ""
        }
        formMolecular.createAtomForm(primaryGroup, atomIds)
      }
    }
  }

  /**
   * Copies the contact value matching config.key into both the displayed value and the submitted
   * value, using "" for null. A key that matches no branch leaves the config untouched.
   */
  private fun setDefaultValue(
    detail: CustomerContactInfo,
    config: WidgetConfig<*>
  ) {
    when (config.key) {
      "field1" -> {
        config.defaultValue = detail.lfield1 ?: ""
        config.defaultSubmitValue = detail.lfield1 ?: ""
      }

      "field2" -> {
        config.defaultValue = detail.lfield2 ?: ""
        config.defaultSubmitValue = detail.lfield2 ?: ""
      }

      "field3" -> {
        config.defaultValue = detail.lfield3 ?: ""
        config.defaultSubmitValue = detail.lfield3 ?: ""
      }

      "field4" -> {
        config.defaultValue = detail.lfield4 ?: ""
        config.defaultSubmitValue = detail.lfield4 ?: ""
      }

      "field5" -> {
        config.defaultValue = detail.lfield5 ?: ""
        config.defaultSubmitValue = detail.lfield5 ?: ""
      }

      "field6" -> {
        config.defaultValue = detail.lfield6 ?: ""
        config.defaultSubmitValue = detail.lfield6 ?: ""
      }

      "field7" -> {
        config.defaultValue = detail.lfield7 ?: ""
        config.defaultSubmitValue = detail.lfield7 ?: ""
      }

      "field8" -> {
        config.defaultValue = detail.lfield8 ?: ""
        config.defaultSubmitValue = detail.lfield8 ?: ""
      }

      "field9" -> {
        config.defaultValue = detail.lfield9 ?: ""
        config.defaultSubmitValue = detail.lfield9 ?: ""
      }

      "linker" -> {
        config.defaultValue = detail.linker ?: ""
        config.defaultSubmitValue = detail.linker ?: ""
      }

      "telFax" -> {
        config.defaultValue = detail.telFax ?: ""
        config.defaultSubmitValue = detail.telFax ?: ""
      }

      "field10" -> {
        config.defaultValue = detail.lfield10 ?: ""
        config.defaultSubmitValue = detail.lfield10 ?: ""
      }

      "remarksl" -> {
        config.defaultValue = detail.remarksl ?: ""
        config.defaultSubmitValue = detail.remarksl ?: ""
      }

      "email" -> {
        config.defaultValue = detail.email ?: ""
        config.defaultSubmitValue = detail.email ?: ""
      }

      "postType" -> {
        config.defaultValue = detail.postType ?: ""
        config.defaultSubmitValue = detail.postType ?: ""
      }

      "socialAccount" -> {
        // Without a social list, one account is built from the single socialType/socialAccount
        // pair, and its name is looked up through the view model.
        if (detail.linkerSocialDtos.isNullOrEmpty()) {
          val name = mViewModel.getSocialName(detail.socialType ?: "")
          val obj = CustomerSocialAccount(
            null, null, null, null, name,
            detail.socialAccount ?: "",
            detail.socialType ?: "",
            null, null
          )
          config.defaultValue = mutableListOf(obj)
          config.defaultSubmitValue = mutableListOf(obj)
        } else {
          config.defaultValue = detail.linkerSocialDtos ?: arrayListOf<Any>()
          config.defaultSubmitValue = detail.linkerSocialDtos ?: arrayListOf<Any>()
          //账号个数超过输入框个数时，扩充输入框个数（至少5个）
          if (config.chooseInputCount < detail.linkerSocialDtos!!.size) {
            config.chooseInputCount =
              if (detail.linkerSocialDtos!!.size >= 5) detail.linkerSocialDtos!!.size else 5
          }
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * A new contact atom is numbered from the visible count. With two visible atoms and one hidden,
   * the header reads "联系人3".
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.btnAddNewContact -> {
        if (!addOrEditEnabled) {
          mViewModel.showSnackbar("当前客户禁止删除联系人表单")
          return
        }
        //根据联系人数据类型，构建一份表单数据
        val configs = mutableListOf<WidgetConfig<*>>().apply {
          this.add(
            WidgetConfig<Any>("联系人${formMolecular.getVisibleAtomCount() + 1}").apply {
              type = "line"
            }
          )
          // If linker is empty, the new atom holds only its header line.
          if (linker.isNotEmpty()) {
            linker.forEach {
              add(createConfig(it))
            }
          }
        }
        formMolecular.createAtomForm(configs)
      }
    }
  }

  /**
   * Handles selector results for a field, identified by the "from" key, as well as contact
   * deletion. Cast failures inside the try blocks end in a snackbar.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
  fun onReceived(event: BusEvent) {
    when (event.code) {
      //树形选择
      EventCode.CODE_TREE_SELECTOR_RESULT -> {
        if (event.obj == null) return
        try {
          val obj = event.obj as Map<String, Any>
          val key = obj["from"] as String
          val listSelected = obj["list"] as MutableList<Node<*>>
          val atom = formMolecular.getAtomByKey(key)
          val config = atom?.getConfig(key)
          if (config != null) {
            var ids = ""
            var texts = ""
            listSelected.forEach {
              // Dictionary nodes contribute dictKey/dictValue, and other nodes contribute id/text.
              // Values are comma-joined: nodes with ids 3 and 8 give "3,8,", which is trimmed to
              // "3,8".
              if (it.t is FieldDictionary) {
                val fieldDictionary = it.t as FieldDictionary
                ids = "${ids}${fieldDictionary.dictKey},"
                texts = "${texts}${fieldDictionary.dictValue},"
              } else {
                ids = "${ids}${it.id},"
                texts = "${texts}${it.text},"
              }
            }
            if (ids.endsWith(",")) ids = ids.substring(0, ids.length - 1)
            if (texts.endsWith(",")) texts = texts.substring(0, texts.length - 1)
            // A social-account field receives only the first selected node. An empty list throws
            // on listSelected[0] and falls into the catch.
            when (config.key) {
              "socialAccount" -> {
                (atom?.getForm(key) as? ChooseInputForm)?.updateSelected(listSelected[0])
              }

              else -> {
                // The text goes to the display and the ids go to submission. updateForm then
                // redraws that one field.
                config.defaultValue = texts
                config.defaultSubmitValue = ids
                atom?.updateForm(key)
              }
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
          mViewModel.showSnackbar("获取选项数据失败")
        }
      }
      //列表选择
      EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
        if (event.obj == null) return
        try {
          val obj = event.obj as Map<String, Any>
          val key = obj["from"] as String
          val listSelected = obj["list"] as MutableList<SelectorBean>
          val atom = formMolecular.getAtomByKey(key)
          val config = atom?.getConfig(key)
          if (config != null) {
            var ids = ""
            var texts = ""
            // Same joining as the tree case, using keyOrId for ids. Selecting "A" (1) and "B" (2)
            // yields texts "A,B" and ids "1,2".
            listSelected.forEach {
              ids = "${ids}${it.keyOrId},"
              texts = "${texts}${it.text},"
            }
            if (ids.endsWith(",")) {
              ids = ids.substring(0, ids.length - 1)
            }
            if (texts.endsWith(",")) {
              texts = texts.substring(0, texts.length - 1)
            }

            config.defaultValue = texts
            config.defaultSubmitValue = ids
            atom?.updateForm(key)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          mViewModel.showSnackbar("获取选项数据失败")
        }
      }
      //删除一个联系人
      EventCode.CODE_CONTACT_DELETE_FORM -> {
        if (!addOrEditEnabled) {
          mViewModel.showSnackbar("当前客户禁止删除联系人表单")
          return
        }
        val atomId = event.obj as? String
        if (atomId.isNullOrEmpty()) {
          mViewModel.showSnackbar("对应表单key为空")
        } else {
          // The last visible contact cannot be deleted. Hidden atoms do not count toward this
          // limit.
          if (formMolecular.getVisibleAtomCount() == 1) {
            mViewModel.showSnackbar("至少添加一个联系人")
            return
          }
          val atom = formMolecular.getAtomByKey(atomId)
          if (atom != null) {
            // The atom is only hidden, so getFormValues still returns it with its hidden flag for
            // submission. Its labels are then refreshed across all atoms.
            atom.markVisible(false)
            formMolecular.notifyAllLabels()
          } else {
            mViewModel.showSnackbar("未获取到对应表单")
          }
        }
      }
    }
  }

  /**
   * 详情数据
   */
  val submitValue: MutableList<HashMap<String, Any>>
    get() = mViewModel.submitList

  /**
   * Receives the record to edit as a sticky event and passes it to the view model. Removing the
   * sticky event stops it from being delivered again on a later registration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onReceivedSticky(event: BusEvent) {
    when (event.code) {
      //展示表单详情
      EventCode.CODE_CLEW_EDIT_DETAIL_CONTACT_INFO -> {
        val obj = event.obj as ClewListBean
        mViewModel.setDetail(obj)
        EventBus.getDefault().removeStickyEvent(event)
      }
    }
  }

  /**
   * Null or empty input is ignored, keeping the previous definitions. Otherwise linker is replaced
   * wholesale.
   */
  fun setForms(forms: List<ItemForm>?) {
    if (forms == null || forms.isEmpty()) return
    linker.clear()
    linker.addAll(forms)
  }

  //创建表单
  private fun apply() {
    // The root must be set before createAtomForm, because the atoms are laid out inside
    // itemContentLayout.
    formMolecular.removeAll()
    formMolecular.setRoot(binding?.itemContentLayout!!)
    // When linker is empty, no atom is created at this point.
    if (linker.isNotEmpty()) {
      val list = mutableListOf<WidgetConfig<*>>()
      linker.forEach {
        val config = createConfig(it)
        list.add(config)
      }
      formMolecular.createAtomForm(list)
    }
  }

  //<editor-fold defaultstate="collapsed" desc="构建实体表单">
  internal fun createConfig(item: ItemForm): WidgetConfig<*> {
    var type = ""
    // The config takes its label from item.name, its key from item.field, and keeps the ItemForm
    // itself in t. isRequire holds only when isRequired equals 1.
    val config = WidgetConfig<Any>(item.name ?: "")
    val outType = item.outType
    config.index = currentIndex
    config.key = item.field ?: ""
    config.t = item
    config.isRequire = item.isRequired == 1
    // outType selects the widget type. For example, 5 gives a multi-choice and 10 a tree chooser.
    // 7 and 8 both give choose_input, but only 8 fixes five inputs, and 2 and 6 differ only in
    // datetype. Any other value leaves type "" and no hint.
    when (outType) {
      0 -> {
        type = "input"
        config.hintText = "请输入${item.name ?: "内容"}"
        config.inputType = InputType.TYPE_CLASS_TEXT
      }

      1 -> {
        type = "choose"
        config.hintText = "请选择${item.name ?: "内容"}"
      }

      2 -> {
        type = "datetime"
        config.hintText = "请选择日期"
      }

      3 -> {
        type = "text_area"
        config.hintText = "请输入${item.name ?: "内容"}"
        config.inputType = InputType.TYPE_CLASS_TEXT
      }

      4 -> {
        type = "number_widget"
        config.hintText = "0"
      }

      5 -> {
        type = "choose_multi"
        config.hintText = "请选择${item.name ?: "内容"}"
      }

      6 -> {
        type = "datetime"
        config.hintText = "请选择日期时间"
        config.datetype = 1
      }

      7 -> {
        type = "choose_input"
        config.hintText = "请选择"
        config.inputType = InputType.TYPE_CLASS_TEXT
      }

      8 -> {
        type = "choose_input"
        config.hintText = "请选择"
        config.inputType = InputType.TYPE_CLASS_TEXT
        config.chooseInputCount = 5
      }

      9 -> {
        type = "image"
      }

      10 -> {
        type = "choose_tree"
        config.hintText = "请选择${item.name ?: "内容"}"
      }
    }
    config.type = type
    return config
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="获取表单操作">
  fun getFormValues(): MutableSet<List<WidgetConfig<*>>> {
    // Walks all atoms by index, including hidden ones. prepareData is called before getConfigs so
    // each atom's configs are read after it has prepared them.
    val result = mutableSetOf<List<WidgetConfig<*>>>()
    val count = formMolecular.getAtomCount()
    if (count > 0) {
      for (i in 0 until count) {
        val atom = formMolecular.getAtom(i)
        atom.prepareData()
        val list = atom.getConfigs()
        // Appends an extra config built from the key "id", the atom's linkId, the current time as
        // a string and !isVisible. The caller can therefore tell stored contacts from new ones,
        // and deleted ones from kept ones.
        list.add(
          WidgetConfig<Any>(
            "", "", "", null, "", atom.linkId, false, 0, "id", 0, 1, "", 0,
            System.currentTimeMillis().toString(), !atom.isVisible
          )
        )
        result.add(list)
      }
    }
    return result
  }
  //</editor-fold>

  fun addOrDeleteEnabled(enable: Boolean) {
    // Hiding the button and clearing the flag go together. The flag also blocks delete events,
    // which do not depend on the button.
    if (!enable) {
      binding?.btnAddNewContact?.visibility = View.GONE
    } else {
      binding?.btnAddNewContact?.visibility = View.VISIBLE
    }
    addOrEditEnabled = enable
  }
}
