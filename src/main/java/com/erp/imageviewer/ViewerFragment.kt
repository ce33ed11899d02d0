/*
 * Shows a swipeable pager of the images held in the ImageViewer config, tracks which page is
 * selected and can save the selected image to a file. Once the view exists, initConfig reads the
 * config, shows or hides the title, installs an ImagePagerAdapter and jumps to the configured
 * starting index. The page-change callback then stores each selected position in mCurrent and
 * passes it, with its ImageInfo, to ImageViewer's onPageChangeCallback. currentIndex and
 * currentImage read mCurrent, and save2Album downloads that image through Glide and reports the
 * file and its mime type on the main thread. onDestroy calls ImageViewer.get().release() and
 * unregisters the callback.
 */
package com.erp.imageviewer

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.erp.imageviewer.adapter.ImagePagerAdapter
import com.erp.imageviewer.controller.ViewerControl
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.transform.ZoomOutPageTransformer
import java.io.File

class ViewerFragment : Fragment(), ViewerControl {

    private var pager: androidx.viewpager2.widget.ViewPager2? = null
    private var txtTitle: TextView? = null
    private var images: List<ImageInfo>? = null
    private var clickCallback: View.OnClickListener? = null
    /**
     * Stays -1 until a page is selected, then holds the latest selected position; it is set only
     * inside the page-change callback.
     */
    private var mCurrent = -1
    private var callback = object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Reports the selection before recording it in mCurrent; with an empty image list it
        // returns early and mCurrent keeps its previous value.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (images!!.size < 1) return
            ImageViewer.get().onPageChangeCallback?.onSelected(position, images?.get(position)!!)
            mCurrent = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_imageviewer, null)
        pager = view.findViewById(R.id.pager)
        txtTitle = view.findViewById(R.id.txtTitle)
        return view
    }

    /**
     * Runs after onCreateView, so pager and txtTitle are already bound when initConfig uses them;
     * the callback is registered only after the starting page has been set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initConfig()
        pager?.setPageTransformer(ZoomOutPageTransformer())
        pager?.registerOnPageChangeCallback(callback)
    }

    fun initConfig() {
        val config = ImageViewer.get().getConfig()
        txtTitle?.visibility = if (config.showTitle) View.VISIBLE else View.GONE
        images = config.images
        pager?.adapter = ImagePagerAdapter(config.images, requireFragmentManager(), lifecycle)
        val current = ImageViewer.get().current()
        val size = images!!.size
        // An out-of-range start index, for example 5 with 3 images, skips both the jump and the
        // direct callback call.
        if (current in 0 until size) {
            // Passing false turns off smooth scrolling, so the pager lands on the page without
            // animating through the pages before it.
            pager?.setCurrentItem(current, false)
            // The callback is not registered yet at this point, so it is called directly to report
            // the starting page and set mCurrent.
            callback.onPageSelected(current)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ImageViewer.get().release()
        pager?.unregisterOnPageChangeCallback(callback)
    }

    /**
     * Keeps only the most recent listener and replaces any earlier one.
     */
    override fun click(l: View.OnClickListener) {
        clickCallback = l
    }

    override fun currentIndex(): Int {
        return mCurrent
    }

    /**
     * Looks up the entry at mCurrent and returns null only when no image list has been loaded.
     */
    override fun currentImage(): ImageInfo? {
        images?.let {
            return it[mCurrent]
        }
        return null
    }

    /**
     * Uses the application context so the Glide request follows the app's lifecycle rather than
     * this fragment's. Every outcome is posted to the main looper, so the callback runs on the UI
     * thread.
     */
    override fun save2Album(callback: (mimeType: String?, bitmap: File?, info: ImageInfo?) -> Unit) {
        Glide.with(requireContext().applicationContext)
            .downloadOnly()
            .load(currentImage()?.url)
            .into(object : CustomTarget<File>() {
                // A cleared load is reported the same way as a failure, with a null mime type and
                // file.
                override fun onLoadCleared(placeholder: Drawable?) {
                    Handler(Looper.getMainLooper()).post {
                        callback(null, null, currentImage())
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Reports a failed load with null mime type and file.
                    Handler(Looper.getMainLooper()).post {
                        callback(null, null, currentImage())
                    }
                }

                // Stores the downloaded file's path on the current ImageInfo before anything is
                // reported.
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    currentImage()?.apply {
                        this.cachePath = resource.absolutePath
                    }
                    // Decode only the bounds to read the image's mime type
                    val dfo = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
                    // the size and mime fields of dfo.
                    BitmapFactory.decodeFile(resource.absolutePath, dfo)
                    val mimeType = dfo.outMimeType
                    Handler(Looper.getMainLooper()).post {
                        callback(mimeType, resource, currentImage())
                    }
                }
            });
    }
}
