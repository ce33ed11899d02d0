/*
 * Backs a points-goods detail screen: it loads the goods and the user's point balance, keeps a
 * chosen count within stock, and submits an exchange. query and queryMyPoint fill mDetailData and
 * myPoint, which add, getMax and check then read. mGoodsId must be set before query or exchange,
 * since both send it as the goods id. Network results arrive on the main thread, bound to the
 * owner's lifecycle, and errors are shown as a snackbar.
 */
package com.zl.module.order.functions.points.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.MyPointBean
import com.zl.module.common.model.PointGoodsBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Unit
import rxhttp.RxHttp

class PointGoodsDetailViewModel : BaseViewModel() {
    var mCountData = MutableLiveData<Int>(1)
    var myPoint = MutableLiveData<Int>(0)
    var mGoodsId = ""
    private var mDetailData = MutableLiveData<PointGoodsBean>()
    fun add() {
        val count = mCountData.value ?: 1
        val inventory = mDetailData.value?.inventory ?: 0
        // Stops at stock: with inventory 3 and count 3 nothing changes, and before the detail
        // loads inventory counts as 0, so the count never rises.
        if (count < inventory) {
            mCountData.value = count + 1
        }
    }

    fun minus() {
        val count = mCountData.value!!
        // The count never drops below 1.
        if (count > 1) {
            mCountData.value = mCountData.value?.minus(1)
        }
    }

    // Largest count the user's points can pay for
    fun getMax(): Int {
        val price = mDetailData.value?.quantity ?: 0
        val total = myPoint.value ?: 0
        // A zero or missing price returns 0 instead of dividing by zero; 250 points at price 100
        // gives 2, truncated.
        return if (price != 0) {
            total / price
        } else {
            0
        }
    }

    fun setPoint(point: Int) {
        myPoint.value = point
    }

    fun observeDetail(): LiveData<PointGoodsBean> = mDetailData

    fun query() {
        RxHttp.postJson("/blade-integral/commodity/detail")
            .add("id", mGoodsId)
            .asParser(object : ResponseParser<PointGoodsBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                mDetailData.value = it
            }, Consumer {
                ResponseExceptionProcessor.dealException(it) { errorMsg ->
                    if (errorMsg.isNotEmpty()) {
                        showSnackbar(errorMsg)
                    }
                }
            })
    }

    fun queryMyPoint() {
        RxHttp.postJson("/blade-integral/integral/myDetail")
            .add("", "")
            .asParser(object : ResponseParser<MyPointBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                // A missing quantity is stored as 0.
                setPoint(it.quantity ?: 0)
            }, Consumer {
                // A failed balance load resets points to 0, which makes check fail.
                myPoint.value = 0
                ResponseExceptionProcessor.dealException(it) { errorMsg ->
                    if (errorMsg.isNotEmpty()) {
                        showSnackbar(errorMsg)
                    }
                }
            })
    }

    fun exchange(result: (Boolean) -> Unit) {
        RxHttp.postJson("/blade-integral/commodity/exchange")
            .add("commodityId", mGoodsId)
            .add("count", mCountData.value)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer<String> {
                // result runs before the count resets to 1, so the callback can still read the
                // exchanged count, for example through updateLeft.
                result(true)
                mCountData.value = 1
            }, Consumer {
                result(false)
                ResponseExceptionProcessor.dealException(it) { errorMsg ->
                    if (errorMsg.isNotEmpty()) {
                        showSnackbar(errorMsg)
                    } else {
                        showSnackbar("兑换失败")
                    }
                }
            })
    }

    fun updateLeft() {
        val detail = mDetailData.value
        val left = detail?.inventory ?: 0
        // Changes the current bean in place, then reassigns it so observers are notified; with no
        // detail loaded, null is set again.
        detail?.inventory = (left - (mCountData.value ?: 0))
        mDetailData.value = detail
    }

    fun check() : Boolean {
        val detail = mDetailData.value
        // Rejects deleted or off-shelf goods; with no detail loaded both tests pass, but the stock
        // test then fails because inventory counts as 0.
        if (detail?.isDelete == 1) {
            return false
        }
        if (detail?.isShelf == 0) {
            return false
        }
        val mine = myPoint.value ?: 0
        val count = mCountData.value ?: 1
        if ((detail?.inventory ?: 0) < count) {
            return false
        }
        val price = detail?.quantity ?: 0
        // Needs a nonzero balance that covers price times count: 300 points, price 100 and count 3
        // pass, while a balance of 0 fails even when the price is 0.
        if (price * count <= mine && mine != 0) {
            return true
        }
        return false
    }
}
