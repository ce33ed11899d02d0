/*
 * Hosts the shared ImageViewer's paged fragment on this screen and keeps an index label and an
 * optional title in step with the current page. Subclasses can react to page changes and to the
 * menu button. afterSetContentView registers the page callback, starts the viewer and commits the
 * fragment synchronously, so frag is set once setup returns. The download button copies the
 * current image into the public Pictures directory. It reports the result through the view model's
 * snackbar, refreshes the gallery and records the saved path on the image info.
 */
package com.zl.module.common.functions.imageviewer

import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.FileUtils
import com.erp.imageviewer.ViewerFragment
import com.erp.imageviewer.mimetype.ImageMimeType
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityImageviewerBinding
import com.zl.module.common.utils.FileScanUtils
import me.jessyan.autosize.AutoSize
import java.io.File

open class ImageViewerActivity : BaseActivity<ActivityImageviewerBinding>() {
    /**
     * Read once from the viewer config during setup and then checked on every page change.
     */
    private var showTitle = false
    /**
     * Assigned only in afterSetContentView, and reading it earlier throws.
     */
    private lateinit var frag: ViewerFragment
    override fun getLayoutId(): Int = R.layout.activity_imageviewer

    private val mViewModel: ImageViewerViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getNavColorMode(): Int {
        return NAV_DARK
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(
            binding?.btnBack,
            binding?.btnMenu,
            binding?.btnDownload
        )

        observableToastAndSnackbar(mViewModel)

        // The menu button starts hidden, so showMenu is reachable only if something makes it
        // visible again.
        binding?.btnMenu?.visibility = View.GONE
        showTitle = ImageViewer.get().config.showTitle
        frag = ImageViewer.get().setOnPageChangeCallback { position, image ->
            binding?.txtIndex?.text = "${position + 1}/${ImageViewer.get().max()}"
            if (showTitle) binding?.txtTitle?.text = image.name

            // Subclass hook, called after the index and title have been updated for the new page.
            onPageSelected(position, image)
        }.start()
        // commitNow adds the fragment under tag "viewer" before this method returns.
        supportFragmentManager.beginTransaction().add(R.id.contentLayout, frag, "viewer")
            .show(frag).commitNow()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                //返回键
                onBackPressed()
            }
            R.id.btnMenu -> {
                showMenu()
            }
            R.id.btnDownload -> {
                //保存到相册
                download()
            }
        }
    }

    override fun onActDestory() {
    }


    open fun onPageSelected(position: Int, image: ImageInfo) {

    }

    open fun showMenu() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //当屏幕改变时适配
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 此处重新执行适配代码, 则参考值应该填写竖屏设计图的宽度, 否则会产生显示不协调的问题
            AutoSize.autoConvertDensity(this, 750f, true)
        } else {
            // 此处重新执行适配代码, 则参考值应该填写横屏设计图的宽度, 否则会产生显示不协调的问题
            AutoSize.autoConvertDensity(this, 1334f, true)
        }
    }

    fun download() {
        // If viewerControl is null, nothing is saved and no message is shown.
        ImageViewer.get().viewerControl?.save2Album { path, file,info ->
            if (path == null || file == null) {
               mViewModel.showSnackbar("下载失败")
                return@save2Album
            }

            // The extension comes from the source path and is used only in the timestamp fallback
            // name.
            val ext = ImageMimeType.getExt(path)
            val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val dirPath = picDir.absolutePath
            // Only an empty name falls back to "<current millis>.<ext>". Any other name is kept as
            // given.
            val name = if(info?.name?.isEmpty() == true) "${System.currentTimeMillis()}.${ext}" else info?.name
            // Double quotes are removed from the name before it is joined to the Pictures
            // directory path.
            val dstPath = "$dirPath${File.separator}${
                name!!
                    .replace("\"", "")
            }"
            val dst = File(dstPath)
            val isSuc = FileUtils.copy(file, dst!!)
            if (isSuc) {
                mViewModel.showSnackbar("图片保存在 ${dst.absolutePath}")
                // The copy succeeded, so the gallery is refreshed from the source path and
                // destination, and the info keeps the new location.
                FileScanUtils.refreshGallery(path, dst)
                info?.savedPath = dst.absolutePath
            }
            else mViewModel.showSnackbar("下载失败")
        }
    }
}
