/*
 * Loads pages of BusiDetailBean records from the opportunity page endpoint, twenty per request,
 * and exposes them through one LiveData list that the adapter also wraps. The caller sets the
 * opportunity type before calling query. Query reads paging, sort, filter and date fields from
 * OverviewListViewModel. A first page replaces the list and later pages append to it. Tapping a
 * row routes to the detail screen with the record's id and userId.
 */
package com.zl.module.mail.functions.overview.list

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewBusiListAdapter
import rxhttp.RxHttp

/**
 * 商机
 */
class OverviewOpportunityViewModel : OverviewListViewModel() {

  /*0:未结商机 1:已结商机*/
  private var mOpportunityType: Int = 0

  /**
   * The list inside this LiveData is the same object the adapter wraps, so query edits it in place
   * instead of replacing it.
   */
  private var mBusiListData = MutableLiveData<MutableList<Any>>(mutableListOf())

  private var mAdapter : OverviewBusiListAdapter? = null


  fun setOpportunityType(opportunityType: Int) {
    mOpportunityType = opportunityType
  }

  override fun observeData(): LiveData<MutableList<Any>> = mBusiListData

  override fun getAdapter(context: Context): CommonAdapter<*> {
    if (mAdapter == null) {
      // The adapter is built once; later calls return the same adapter bound to the same list
      // object.
      mAdapter = OverviewBusiListAdapter(context, R.layout.mail_item_overview_busi, mBusiListData.value!! as MutableList<BusiDetailBean>)
    }

    return mAdapter!!
  }

  override fun onItemClick(position: Int, context: Context) {
    // The safe cast gives null for an item that is not a BusiDetailBean, and then the click does
    // nothing.
    val busiDetailBean = mBusiListData.value?.get(position) as? BusiDetailBean
    if (busiDetailBean != null) {
      val bundle = bundleOf("id" to busiDetailBean.id, "userId" to busiDetailBean.userId)
      ARouterUtils.navigation("/busi/detail", bundle)
    }
  }

  override fun query() {
    checkLifecycleOwner()

    // An empty userIds string sends a null list; for example "3,7" becomes ["3", "7"].
    var ids: List<String>? = null
    if (userIds.isNotEmpty()) {
      ids = userIds.split(",")
    }

    // orderByType 0 sets dateSort to "1" and 1 sets userSort, while any other value leaves both
    // empty; mOpportunityType 1 sends status "1", and any other value sends "0".
    RxHttp.postJson("/blade-opportunity/opportunity/page")
        .add("current", page)
        .add("size", 20)
        .add("userIdList", ids)
        .add("dateSort", if (orderByType == 0) "1" else "")
        .add("userSort", if (orderByType == 1) "1" else "")
        .add("opportunityStatus", if (mOpportunityType == 1) "1" else "0")
        .add("dataType", filterType)
        .add("startDate", startTime)
        .add("endDate", endTime)
        .asParser(BusiListRespParser())
        .to(RxLife.toMain(owner))
        .subscribe({
          val list = mBusiListData.value
          // At page 1 or below the list is cleared before appending, so a refresh replaces rows
          // instead of duplicating them.
          if (page <= 1 && list != null) {
            list.clear()
          }
          if (!it?.records.isNullOrEmpty() && list != null) {
            list.addAll(it?.records!!)
          }

          // Assigning the same list object again still notifies observers, so they redraw.
          mBusiListData.value = list

          mRefreshLayoutLoading.value = false
          countData.value = it.total
        }, {
          // On failure a page above 1 is stepped back by one, and the loading flag is cleared so
          // the refresh layout stops.
          if (page > 1) page--
          mRefreshLayoutLoading.value = false
          ResponseExceptionProcessor.dealException(it) { msg ->
            if (msg.isNotEmpty()) {
              showSnackbar(msg)
            }
          }
        })
  }





}
