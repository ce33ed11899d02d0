/*
 * Shows one points-shop item and lets the user choose a quantity and exchange points for it.
 * afterSetContentView copies the "id" and "point" intent extras into the view model, registers
 * observers on the count, available points and item detail LiveData, and only then starts the
 * points and detail queries. When the detail arrives, the count is reset to 1, which re-runs the
 * count observer to refresh the cost and the exchange button. Clicks go to the view model's
 * add/minus, an image viewer, or a confirmation dialog whose exchange callback refreshes points
 * and broadcasts success.
 */
package com.zl.module.order.functions.points.detail

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityPointGoodsDetailBinding
import org.greenrobot.eventbus.EventBus
import java.net.URLDecoder

class PointGoodsDetailActivity : BaseActivity<OrderActivityPointGoodsDetailBinding>() {

    private val mViewModel: PointGoodsDetailViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.order_activity_point_goods_detail

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        // 获取商品ID
        val goodId = intent.getStringExtra("id")
        // A missing extra becomes an empty string, so the check below also catches a null id.
        mViewModel.mGoodsId = goodId ?: ""
        // 获取我的积分
        mViewModel.myPoint.value = intent.getIntExtra("point", 0)

        // With no id nothing is observed or queried, and the dialog's only button closes the
        // screen.
        if (mViewModel.mGoodsId.isNullOrEmpty()) {
            SimpleDialog2(this)
                .setMessage("商品id为空")
                .setBottomButton("退出") {
                    this@PointGoodsDetailActivity.finish()
                }.showPopupWindow()
            return
        }

        binding?.toolbar?.setCloseListener { finish() }

        // 点击事件
        setClick(binding?.btnExchange, binding?.btnJia, binding?.btnJian, binding?.imgGoods)

        // 观察计数
        mViewModel.mCountData.observe(this, Observer {
            binding?.txtNum?.text = it.toString()
            // Cost is count times the unit point price, e.g. count 3 and quantity 50 give
            // 消耗积分：150; before the detail loads the price counts as 0.
            binding?.txtCost?.text = "消耗积分：${it * (mViewModel.observeDetail().value?.quantity ?: 0)}"

            // When check() fails, the label gives one reason in this priority: inventory below 1,
            // then isDelete equal to 1, then isShelf equal to 0, otherwise not enough points.
            if (mViewModel.check()) {
                binding?.btnExchange?.isEnabled = true
                binding?.btnExchange?.text = "兑换"
                binding?.btnExchange?.delegate?.backgroundColor =
                    ContextCompat.getColor(this, R.color.blue_2a)
            } else {
                binding?.btnExchange?.isEnabled = false
                binding?.btnExchange?.delegate?.backgroundColor =
                    ContextCompat.getColor(this, R.color.gray_8c)

                if ((mViewModel.observeDetail().value?.inventory ?: 0) < 1) {
                    binding?.btnExchange?.text = "商品库存不足"
                    // These early returns skip the number animation below, so it only plays when
                    // exchange is allowed or points are short.
                    return@Observer
                } else {
                    val deleted = mViewModel.observeDetail().value?.isDelete
                    if (deleted != null && deleted == 1) {
                        binding?.btnExchange?.text = "商品已被删除"
                        return@Observer
                    } else {
                        val isShelf = mViewModel.observeDetail().value?.isShelf
                        if (isShelf != null && isShelf == 0) {
                            binding?.btnExchange?.text = "商品未上架"
                            return@Observer
                        } else {
                            binding?.btnExchange?.text = "积分不足，无法兑换"
                        }
                    }
                }
            }

            // The quantity text pops from 60% to full size with an overshoot over 300 ms on each
            // count change that reaches here.
            binding?.txtNum?.apply {
                scaleX = 0.6f
                scaleY = 0.6f
                animate()
                    .scaleY(1f).scaleX(1f).setDuration(300)
                    .setInterpolator(OvershootInterpolator()).start()
            }
        })

        mViewModel.myPoint.observe(this, Observer {
            binding?.txtPointLeft?.text =
                SpanUtils()
                    .append("可用积分：")
                    .append(mViewModel.myPoint.value.toString())
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    .create()
        })
        // Points are queried after the observer is attached, so the result updates the label.
        mViewModel.queryMyPoint()
        // 观察数据更新
        mViewModel.observeDetail().observe(this, Observer {
            // A null detail is ignored and leaves the previous view unchanged.
            it ?: return@Observer
            binding?.txtName?.text = it.commodityName
            binding?.txtNeedPoint?.text = "${it.quantity ?: ""}积分"
            binding?.txtLeft?.text = "剩余库存：${it.inventory ?: 0}"
            // Content is URL-decoded as UTF-8 before being rendered as HTML.
            binding?.txtDesc?.text = Html.fromHtml(URLDecoder.decode(it.content, "utf-8"))

            Glide.with(this@PointGoodsDetailActivity)
                .asBitmap()
                .load(it.pictureUrl)
                .transition(BitmapTransitionOptions.withCrossFade(300))
                .transform(RoundedCorners(14))
                .optionalCenterCrop()
                .into(binding?.imgGoods!!)

            // 数量重置为1
            mViewModel.mCountData.value = 1
        })

        // The detail query runs last, after every observer it feeds is registered.
        mViewModel.query()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgGoods -> {
                // The viewer gets a one-image list; with no detail loaded the URL is an empty
                // string.
                val l = arrayListOf<ImageInfo>()
                l.add(
                    ImageInfo(
                        url = mViewModel.observeDetail().value?.pictureUrl ?: ""
                    )
                )
                // The configuration is stored on the ImageViewer instance before navigating to the
                // viewer route.
                ImageViewer.get().setConfig(ViewConfig().also {
                    it.images = l
                    it.clickBack = true
                })
                ARouterUtils.navigation("/common/image_viewer")
            }
            R.id.btnJia -> {
                mViewModel.add()
            }
            R.id.btnJian -> {
                mViewModel.minus()
            }
            R.id.btnExchange -> {
                showExchangeDialog()
            }
        }
    }

    override fun onActDestory() {

    }

    private fun showExchangeDialog() {
        SimpleDialog(this)
            .setTitle("兑换提醒")
            .setMessage(
                "是否确定兑换 < ${mViewModel.observeDetail().value?.commodityName} > ?",
                Gravity.CENTER
            )
            .setLeftButton("取消")
            .setRightButton("确定", ContextCompat.getColor(this, R.color.blue_2a)) {
                // 兑换
                startLoading()
                // The callback gets whether the exchange succeeded; loading stops either way, and
                // a failure triggers nothing else here.
                mViewModel.exchange {
                    stopLoading()
                    if (it) {
                        // On success the remaining stock is updated, points are queried again, and
                        // an event tells other listeners the exchange succeeded.
                        mViewModel.updateLeft()
                        mViewModel.showSnackbar("兑换成功")

                        mViewModel.queryMyPoint()
                        EventBus.getDefault().post(BusEvent(EventCode.CODE_POINT_EXCHANGE_SUCCESS, null))

                    }
                }
            }.showPopupWindow()
    }
}
