/*
 * A popup that slides up from the bottom and lists the sender, recipient, blind-copy and copy
 * addresses of one mail, letting the user open or create a customer record for each address.
 * setEmailDetail parses the four address fields into MailDetailAddrBean rows, collects the
 * non-empty addresses and binds the adapter. It then asks the server which of those addresses
 * already have records. The server reply, and any later call to update, attaches MailCustomerInfo
 * to the matching rows and refreshes the list after a delay. Tapping a row chooses a screen from
 * that attached info.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.model.MailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.DateUtil
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.mail.R
import com.zl.module.mail.model.MailCustomerInfo
import com.zl.module.mail.model.MailDetailAddrBean

import io.reactivex.rxjava3.functions.Consumer

import razerdp.basepopup.BasePopupWindow

import rxhttp.RxHttp

class MailFromDetailDialog(context: Context) : BasePopupWindow(context) {


    private var mLayout: View? = null
    internal var mRcyList: RecyclerView? = null
    private var txtMailTitle: TextView? = null
    private var txtMailTime: TextView? = null
    private var btnCancel: TextView? = null
    /**
     * Routes a tapped row by its attached customer info: the user's own address is refused, an
     * unrecorded address opens the new-record screen, and a recorded address opens customer
     * detail.
     */
    private val mOnItemClickListner: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position indexes the adapter's data directly, which is the same list as
                // mAddrList.
                var bean = mAdapter?.datas?.let { mAdapter?.datas!![position] }
                // The own-address check needs a non-empty userEmail. A row built with an empty
                // userEmail and an empty address therefore falls through to the new-record branch.
                if (bean!!.emailAddr == bean.userEmail && bean.userEmail!!.length > 0) {
                    Toast.makeText(context, "自己邮箱无需建档", Toast.LENGTH_SHORT).show()
                    return
                }
                // No customer info or no customer id means the address is unrecorded, so the
                // new-record screen opens with email and nickname filled in.
                if(bean?.emailCustomerInfo == null || bean.emailCustomerInfo?.custid?.toString().isNullOrEmpty()){
                    //新增人员，传递邮箱和昵称
                    var bundle = Bundle()
                    bundle.putString("email", bean.emailAddr)
                    bundle.putString("nickname", bean.emailName)
                    ARouterUtils.navigation("/mail/customer_detail", bundle)
                }else{
                    //查看详情
                    if (bean.emailCustomerInfo?.type == 2) {
                        Toast.makeText(context, "同事建档客户不可查看", Toast.LENGTH_SHORT).show()
                        return
                    }
                    var bundle = Bundle()
                    bundle.putString("id", bean.emailCustomerInfo?.custid.toString())
                    // Type 3 sets the subordinate flag and type 4 sets the sea flag. Any other
                    // type passes only the id, with neither flag set.
                    if (bean.emailCustomerInfo?.type == 3) {
                        //下属客户
                        bundle.putBoolean("isSubordinateCustomer", true)
                        bundle.putBoolean("isSeaCustomer", false)
                    } else if (bean.emailCustomerInfo?.type == 4) {
                        //公海客户
                        bundle.putBoolean("isSeaCustomer", true)
                        bundle.putBoolean("isSubordinateCustomer", false)
                    }
                    ARouterUtils.navigation("/customer/detail", bundle)

                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Long presses are consumed without any action.
                return true
            }
        }

    var mAdapter: MailDetailAddrAdapter? = null
    /**
     * This is the same list instance the adapter displays. Setting emailCustomerInfo on its beans
     * and then calling notifyDataSetChanged redraws the rows.
     */
    var mAddrList: MutableList<MailDetailAddrBean> = ArrayList()
    /**
     * Holds the addresses sent in the existence query. setEmailDetail only ever appends to it.
     */
    var mAddrStringList: MutableList<String?> = ArrayList()

    /**
     * The views must exist before setEmailDetail runs, because it writes into txtMailTitle,
     * txtMailTime and mRcyList.
     */
    init {
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        mLayout = createPopupById(R.layout.mail_dialog_mail_from_detail)
        mRcyList = mLayout?.findViewById(R.id.rcyEmailAddr)
        txtMailTitle = mLayout?.findViewById(R.id.txtMailTitle)
        txtMailTime = mLayout?.findViewById(R.id.txtMailTime)
        btnCancel = mLayout?.findViewById(R.id.btnCancel)
        btnCancel?.setOnClickListener { dismiss() }
        return mLayout!!
    }

    /**
     * Returns this so callers can chain showPopupWindow. Only the row whose key is 0 in each group
     * carries that group's title. For example, one sender and two recipients give three rows: one
     * with the sender title, one with the recipient title, then one with an empty title that reads
     * as a continuation of the recipients.
     */
    fun setEmailDetail(mailBean: MailBean): MailFromDetailDialog {
        txtMailTitle?.text = mailBean.emailSubject
        // The time line is the raw sendTime followed by a space and the week name derived from it.
        txtMailTime?.text = mailBean.sendTime + " " + DateUtil.getWeekName(mailBean.sendTime)
        if (mAddrList != null) mAddrList.clear()
        //发件人
        for ((key, value) in EmailAddrUtil.getFormattedEmailMap(mailBean.senderEmail)) {
            val mailName = value["name"] ?: ""
            val mailAddr = value["addr"] ?: ""
            if (key == 0) {
                //发件人
                mAddrList.add(
                    MailDetailAddrBean(
                        "发件人：",
                        null,
                        mailAddr,
                        mailName,
                        mailBean.userEmail ?: ""
                    )
                )
            } else {
                mAddrList.add(
                    MailDetailAddrBean("", null, mailAddr, mailName, mailBean.userEmail ?: "")
                )
            }
            // An empty address still gets a row, but it is left out of the server query.
            if (mailAddr.length > 0) {
                mAddrStringList.add(mailAddr)
            }

        }
        //收件人
        for ((key, value) in EmailAddrUtil.getFormattedEmailMap(mailBean.addresseeEmail)) {
            val mailName = value["name"] ?: ""
            val mailAddr = value["addr"] ?: ""
            if (key == 0) {
                mAddrList.add(
                    MailDetailAddrBean(
                        "收件人：",
                        null,
                        mailAddr,
                        mailName,
                        mailBean.userEmail ?: ""
                    )
                )
            } else {
                mAddrList.add(
                    MailDetailAddrBean("", null, mailAddr, mailName, mailBean.userEmail ?: "")
                )
            }
            if (mailAddr.length > 0) {
                mAddrStringList.add(mailAddr)
            }

        }
        //密送
        for ((key, value) in EmailAddrUtil.getFormattedEmailMap(mailBean.emailSecretDelivery)) {
            val mailName = value["name"] ?: ""
            val mailAddr = value["addr"] ?: ""
            if (key == 0) {
                mAddrList.add(
                    MailDetailAddrBean(
                        "密送：",
                        null,
                        mailAddr,
                        mailName,
                        mailBean.userEmail ?: ""
                    )
                )
            } else {
                mAddrList.add(
                    MailDetailAddrBean("", null, mailAddr, mailName, mailBean.userEmail ?: "")
                )
            }
            if (mailAddr.length > 0) {
                mAddrStringList.add(mailAddr)
            }

        }
        //抄送
        for ((key, value) in EmailAddrUtil.getFormattedEmailMap(mailBean.emailCarbonCopy)) {
            val mailName = value["name"] ?: ""
            val mailAddr = value["addr"] ?: ""
            if (key == 0) {
                mAddrList.add(
                    MailDetailAddrBean(
                        "抄送：",
                        null,
                        mailAddr,
                        mailName,
                        mailBean.userEmail ?: ""
                    )
                )
            } else {
                mAddrList.add(
                    MailDetailAddrBean("", null, mailAddr, mailName, mailBean.userEmail ?: "")
                )
            }
            if (mailAddr.length > 0) {
                mAddrStringList.add(mailAddr)
            }

        }
        // A new adapter is built on every call and bound to mAddrList.
        mAdapter = MailDetailAddrAdapter(context, R.layout.mail_item_detail_mail_addr, mAddrList)
        mAdapter?.setOnItemClickListener(mOnItemClickListner)
        mRcyList?.adapter = mAdapter
        //查询联系人是否建档
        queryCustomerInfo()
        return this
    }

    private fun queryCustomerInfo() {
        RxHttp.postJson("/blade-custom/tCustLinker/exist/list")
            .add("emailList", mAddrStringList)
            .asParser(object : ResponseParser<List<MailCustomerInfo?>?>() {})
            .subscribe(Consumer<List<MailCustomerInfo?>?> {
                it?.also {
                    for (info in it) {
                        for (bean in mAddrList) {
                            // Every row whose address equals a non-null info's non-empty email
                            // receives that info, including repeats of the same address in several
                            // groups. If two infos share an email, the later one in the reply
                            // wins.
                            if (bean!!.emailAddr == info?.email && info != null && (info.email?.length ?: 0) > 0) {
                                bean.emailCustomerInfo = info
                            }
                        }
                    }
                }

                // The refresh runs 500 ms later on the RecyclerView's handler, even when the reply
                // is null.
                mRcyList?.postDelayed({ mAdapter?.notifyDataSetChanged() }, 500)
            }, Consumer<Throwable> {
                it?.printStackTrace()
                // On failure the rows keep a null emailCustomerInfo, so every label stays in the
                // unrecorded state.
                ResponseExceptionProcessor.dealException(it) {

                }
            })
    }

    /**
     * Attaches one customer info to every row with a matching non-empty address, skipping rows
     * that hold the user's own address. Unlike the tap handler, this skip also applies when both
     * addresses are empty. The list refreshes after 50 ms.
     */
    fun update(customerInfo: MailCustomerInfo) {
        for (bean in mAddrList) {
            if (bean!!.emailAddr == customerInfo.email && customerInfo != null && (customerInfo.email?.length ?: 0) > 0) {
                if (bean.emailAddr == bean.userEmail) continue
                bean.emailCustomerInfo = customerInfo
            }
        }
        mRcyList?.postDelayed({ mAdapter?.notifyDataSetChanged() }, 50)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    /**
     * Slides the content up from one full height below its final position into place over 300 ms.
     */
    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(
            0f,
            0f,
            height * 1.0f,
            0.0f
        )
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        return translateAnimation
    }

    /**
     * The reverse of the show animation: slides the content down by its full height over 300 ms.
     */
    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(
            0f,
            0f,
            0.0f,
            height * 1.0f
        )
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        return translateAnimation
    }
}
