/*
 * Hosts a developer test screen whose buttons each trigger one isolated check: a web debug page,
 * crash reporting, the Pandora inspector, a server push request, dumping the saved mail draft, a
 * mailto view intent, pinning a new-mail shortcut, an RxJava de-duplication demo and the image
 * viewer. onClick dispatches on the clicked view's id. Results are shown as toasts or in the
 * txtLog text view.
 */
package com.zl.erp.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.CacheDiskUtils
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.rxjava.rxlife.lifeOnMain
import com.tencent.bugly.crashreport.CrashReport
import com.zl.erp.R
import com.zl.erp.databinding.ActivityTestBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.functions.newmail.NewMailActivity

import io.reactivex.rxjava3.core.Observable

import rxhttp.RxHttp

import tech.linjiang.pandora.Pandora

class TestActivity : BaseActivity<ActivityTestBinding>() {

    private val TAG = "MyAndroidTest"

    override fun getViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Each view passed here has a matching id branch in onClick, so adding a button means
        // adding it in both places.
        setClick(
            binding?.btnTbsDebug,
            binding?.btnTestCrashReport,
            binding?.btnOpenPandora,
            binding?.btnClosePandora,
            binding?.btnTestPush,
            binding?.btnPrintDraft,
            binding?.btnIntent,
            binding?.btnShortcut,
            binding?.btnDistinct,
            binding?.btnImageViewer
        )
    }

    override fun onClick(v: View?) {
        // A null view or an id with no branch falls through the when without effect.
        when (v?.id) {
            R.id.btnTbsDebug -> {
                // Opens the shared H5 route with the page address passed under the url bundle key.
                ARouterUtils.navigation(
                    "/common/h5",
                    bundleOf("url" to "http://debugtbs.qq.com")
                )
            }
            R.id.btnTestCrashReport -> {
                try {
                    Toast.makeText(this, "异常发送完成", Toast.LENGTH_SHORT).show()
                    CrashReport.testJavaCrash()
                    CrashReport.testNativeCrash()
                    CrashReport.testANRCrash()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btnOpenPandora -> {
                // Pandora is reached through its singleton each time, so open and close act on the
                // same instance.
                Pandora.get().open()
            }
            R.id.btnClosePandora -> {
                Pandora.get().close()
            }
            R.id.btnTestPush -> {
                testPush(this)
            }
            R.id.btnPrintDraft -> {
                val data =
                    CacheDiskUtils.getInstance().getSerializable("mail_draft")
                data?.let {
                    val str = JSON.toJSONString(it)
                    binding?.txtLog?.text = str
                } ?: binding?.txtLog?.setText("没有保存数据")
            }
            R.id.btnIntent -> {
                testScheme("mailto://")
            }
            R.id.btnShortcut -> {
                addShortCutCompact()
            }
            R.id.btnDistinct -> {
                testDistinct()
            }
            R.id.btnImageViewer -> {
                // Ten sample images of mixed formats (static, animated GIF and WebP) are queued;
                // each ImageInfo gets null as its first argument and only the address as its
                // second.
                val imageList: MutableList<ImageInfo> = ArrayList()
                imageList.add(ImageInfo(null, "https://upfile.asqql.com/2009pasdfasdfic2009s305985-ts/2020-6/2020679103843712.gif"))
                imageList.add(ImageInfo(null, "https://p.upyun.com/demo/webp/webp/png-0.webp"))
                imageList.add(ImageInfo(null, "https://p.upyun.com/demo/webp/jpg/0.jpg"))
                imageList.add(ImageInfo(null, "https://p.upyun.com/demo/webp/animated-gif/0.gif"))
                imageList.add(ImageInfo(null, "https://p.upyun.com/demo/webp/webp/animated-gif-0.webp"))
                imageList.add(ImageInfo(null, "https://photo.16pic.com/00/70/32/16pic_7032438_b.png"))
                imageList.add(ImageInfo(null, "https://t9.baidu.com/it/u=1307125826,3433407105&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1600238144&t=30a1ffef681debb5c1e11411f567ac46"))
                imageList.add(ImageInfo(null, "https://t9.baidu.com/it/u=2268908537,2815455140&fm=79&app=86&size=h300&n=0&g=4n&f=jpeg?sec=1600238144&t=0154785cb817d9a507413b65a8157ee9"))
                imageList.add(ImageInfo(null, "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1584570847,3637123814&fm=26&gp=0.jpg"))
                imageList.add(ImageInfo(null, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2963567741,1159592229&fm=26&gp=0.jpg"))

                // The list is stored in a fresh ViewConfig on the ImageViewer singleton first, and
                // only then is the viewer route opened.
                ImageViewer.get().apply {
                    config = ViewConfig().apply {
                        images = imageList
                        clickBack = true
                    }
                }

                ARouterUtils.navigation("/common/image_viewer")
            }
        }
    }

    /**
     * 测试后台通知
     */
    fun testPush(owner: LifecycleOwner) {
        // 参数
        val map = mapOf(
            "email" to "user1@mail.example",
            "contentId" to "140427"
        )
        // Posts a JSON body to the push endpoint with the audience, text, extras map and delivery
        // fields, sending timeToLive as null. The response is parsed as a String. lifeOnMain
        // delivers results on the main thread and disposes the request with owner's lifecycle, so
        // a screen closed mid-request gets no toast.
        RxHttp.postJson("/blade-email/push")
            .add("audienceType", 1)
            .add("audienceValue", "1123598821738675201")
            .add("content", "android推送测试")
            .add("extras", map)
            .add("notificationType", 0)
            .add("platformType", 0)
            .add("timeToLive", null)
            .add("title", "Android推送测试")
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({
                Toast.makeText(this, "推送发送成功", Toast.LENGTH_SHORT).show()
            }) {
                // Failures are printed and reported with a toast, and no retry is made.
                it.printStackTrace()
                Toast.makeText(this, "推送发送失败", Toast.LENGTH_SHORT).show()
            }
    }

    fun testScheme(scheme: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)))
    }

    /**
     * 创建桌面快捷方式
     */
    fun addShortCutCompact() {
        // 检测设备是否支持创建桌面快捷方式
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            // 创建跳转指定Activity的Intent
            val shortCutIntent = Intent(this, NewMailActivity::class.java)
            // The IS_SHORTCUT extra marks that NewMailActivity was started from the pinned
            // shortcut, and an action is set because shortcut intents must carry one.
            shortCutIntent.putExtra("IS_SHORTCUT", true)
            shortCutIntent.action = Intent.ACTION_VIEW
            // 点击打开app
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK is needed because the launcher starts this intent outside the app's tasks,
            // and CLEAR_TOP drops any activities above an existing NewMailActivity.
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // 创建快捷方式对象
            val shortCutInfo = ShortcutInfoCompat.Builder(this, "mama_id")
                .setIcon(IconCompat.createWithResource(this, R.drawable.mail_ic_newmail))
                .setShortLabel("写邮件")
                .setIntent(shortCutIntent)
                .build()

            // Asks the launcher to pin the shortcut with id mama_id; the null callback means the
            // app gets no notice of whether the user accepted.
            ShortcutManagerCompat.requestPinShortcut(this, shortCutInfo, null)
        } else {
            Toast.makeText(this, "启动器不支持固定快捷方式", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Merges two lists and shows RxJava distinct on the result. list1 starts with 4 entries that
     * include one repeat and list2 adds 6, so the merged list1 holds 10. distinct keeps the first
     * occurrence of each value in order, giving 7 in list3. list1 stays at 10 because distinct
     * works on the emitted items, not on the source list.
     */
    fun testDistinct() {
        val str = StringBuilder("")

        val list1 = mutableListOf<String>("0123@qq.com", "123@qq.com", "234@163.com", "123@qq.com")
        str.append("list1: $list1").appendln()
        val list2 = mutableListOf<String>("234@163.com", "123@qq.com", "456@qq.com", "589@163.com", "600@qq.com", "787@baidu.com")
        str.append("list2: $list2").appendln()

        list1.addAll(list2)
        str.append("合并后 list1: $list1").appendln()
        // No scheduler is set, so fromIterable emits and the subscriber runs synchronously on the
        // calling main thread, which lets it write to txtLog directly.
        Observable.fromIterable(list1)
            .distinct()
            .toList()
            .subscribe { list3 ->
                str.append("去重后 list3: $list3").appendln()
                str.append("去重后 list1: $list1").appendln()
                binding?.txtLog?.setText(str.toString())

                Log.d(TAG, str.toString())
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun onActDestory() {

    }
}
