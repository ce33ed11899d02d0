/*
 * Shows one result page whose content depends on the integer "type" extra, matched against the
 * ResultType constants. Most types only set the toolbar title, while the expired, apply-success
 * and page-not-found types also change the image or texts. For the expired type, ResultViewModel
 * fetches a contact number in the background, then the description is rebuilt and a tap on it
 * dials whatever number serviceContact holds at that moment.
 */
package com.zl.module.common.functions.result

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityCommonResultBinding
import com.zl.module.common.utils.PermissionIntentActionUtils
import com.zl.module.common.utils.SpanUtils

//多布局处理类
class ResultActivity : BaseActivity<ActivityCommonResultBinding>() {

    /**
     * 客服电话
     */
    var serviceContact : String = "10000000000"

    /**
     * This instance is returned from getViewModel and also handed to observableToastAndSnackbar,
     * so calls like showSnackbar in the expired case go through it.
     */
    private val mViewModel by viewModels<ResultViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_result
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Observation starts before the when block so that any message posted while a case is set
        // up is already watched.
        observableToastAndSnackbar(mViewModel)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        // If the extra is missing, the value is 0, which matches no constant, so the else branch
        // keeps the layout's defaults.
        when (intent.getIntExtra("type", 0)) {  //获取结果类型
            ResultType.TYPE_EMPTY -> {  //为空
                binding?.toolbar?.title = "提示"
                binding?.imgResult?.run {
                    setImageResource(R.drawable.ic_status_empty)
                }
            }
            ResultType.TYPE_UNLOGIN -> { //未登录
                binding?.toolbar?.title = "登录提示"
            }
            ResultType.TYPE_UNBIND_MAIL -> { //未绑定邮箱
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_ACCOUNT_BLOCK -> { //账号被封禁
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_APP_CRASH -> { //app崩溃
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_SERVE_ERROR -> { //服务器异常
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_NO_PERMISSION -> { //无权限浏览
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_MAIL_HAS_UNBIND -> { //邮箱已被解绑，重新绑定
                binding?.toolbar?.title = "提示"
            }
            ResultType.TYPE_EXPIRE -> {  //过期
                binding?.imgResult?.run {
                    setImageResource(R.drawable.ic_status_expired)
                }
                binding?.txtContentTitle?.run { //标题
                    this.text = "您的试用已到期"
                }
                binding?.txtDesc?.run { //再次使用描述
                    // The text is shown at once with the default serviceContact, so the page is
                    // never blank while the request runs.
                    text = SpanUtils().append("您使用的版本已过有效期，如需再次使用，\n请联系客服：").append("示例客服-小示 ${serviceContact}").setForegroundColor(ContextCompat.getColor(this@ResultActivity, R.color.blue_2a)).create()
                }
                binding?.toolbar?.title = "试用到期"
                // Only a successful reply runs this block, so on failure the default number stays
                // in both the text and the click handler.
                mViewModel.getContact { //获取电话
                    serviceContact = it
                    binding?.txtDesc?.run { //再次使用描述
                        text = SpanUtils().append("您使用的版本已过有效期，如需再次使用，请联系客服：").append(serviceContact)
                            .setForegroundColor(ContextCompat.getColor(this@ResultActivity, R.color.blue_2a)).create()
                    }
                }
                // serviceContact is read when the tap happens, not when the listener is set, so a
                // tap after the fetch dials the fetched number. Failures come back as a message
                // shown in a snackbar.
                binding?.txtDesc?.setOnClickListener{  //打电话
                    PermissionIntentActionUtils.call(serviceContact, this@ResultActivity, {  }) {
                        mViewModel.showSnackbar(it)
                    }
                }
            }
            ResultType.TYPE_APPLY_SUCCESS->{  //提交申请成功
                binding?.imgResult?.run {
                    setImageResource(R.drawable.ic_status_apply_success)
                }
                binding?.txtContentTitle?.run { //标题
                    this.text = "申请提交成功"
                }

                binding?.txtDesc?.run { //再次使用描述
                    text = "我们的销售人员会在1~2个工作日内与您取得联系"
                }
                binding?.toolbar?.title = "提交成功"
            }
            ResultType.TYPE_PAGE_NOT_EXISTS->{  //目标页面不存在
                binding?.txtContentTitle?.run { //标题
                    this.text = "目标页面不存在"
                }
                binding?.toolbar?.title = "错误提示"
            }
            else -> { //未知情况
            }
        }

    }

    /**
     * Nothing is released here.
     */
    override fun onActDestory() {

    }
}
