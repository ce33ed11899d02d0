/*
 * Displays one image in a fragment, using a SubsamplingScaleImageView for still images, a
 * PhotoView for GIFs and a progress bar while loading. setImage must run before onActivityCreated,
 * which loads the saved local file if there is one, or else downloads the URL through Glide into a
 * cache file. The file's detected MIME type then picks either the GIF path or the bitmap path.
 * Each path ends in loadSuccess, which shows the matching view, or in loadFailed, which shows the
 * failure drawable with zoom off. setZoom derives the scale limits from the screen width and the
 * bitmap width.
 */
package com.erp.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.erp.imageviewer.mimetype.ImageMimeType
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.photoview.PhotoView
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.tool.ImageUtil
import com.erp.imageviewer.tool.PhoneUtil
import java.io.File

class ImageFragment : Fragment() {
    /**
     * Shows still images and the failure drawable, and is hidden while a GIF is displayed.
     */
    private var imageView: SubsamplingScaleImageView? = null
    private var gifView: PhotoView? = null

    private var progressBar: ProgressBar? = null

    /**
     * Set by setImage; its savedPath and url are read when loading starts, cachePath is written
     * after a download, and it is cleared in onDestroy.
     */
    private var image: ImageInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d("ImageFragment", "onCreateView")
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        val view = inflater.inflate(R.layout.item_preview, null)
        imageView = view.findViewById<SubsamplingScaleImageView>(R.id.imageView)
        gifView = view.findViewById<PhotoView>(R.id.gifView)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        // Only taps on the still-image view are handled, and they close the screen only when the
        // viewer config's clickBack flag is set.
        imageView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (ImageViewer.get().config.clickBack){
                    activity?.onBackPressed()
                }
            }
        })
        imageView?.setZoomEnabled(true)
        imageView?.setDoubleTapZoomDuration(300)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d("ImageFragment", "onActivityCreated")
       // A non-empty savedPath is loaded directly as a local file. Otherwise the URL is
       // downloaded, and a missing image or URL becomes the empty string, which load(String)
       // treats as a failure.
       if (image != null && image?.savedPath != null && image?.savedPath?.length!! > 0 ) {
           load(File(image?.savedPath!!))
       } else {
           load(image?.url ?: "")
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        image = null
        Log.d("ImageFragment", "onDestroy")
    }

    fun setImage(image: ImageInfo) {
        Log.d("ImageFragment", "setUrl: ${image.url}")
        this.image = image
    }

    /**
     * Returns the text after the last dot, so "a/b.gif" gives "gif". With no dot, lastIndexOf
     * returns -1 and the whole string comes back.
     */
    fun getExt(url: String): String {
        return url.substring(url.lastIndexOf(".") + 1)
    }
    fun isGif(url: String): Boolean {
        val ext = getExt(url)
        return "gif" == ext
    }

    /**
     * Decodes a drawable into a bitmap for the zoomable view, with the same zoom setup and success
     * or failure handling as loadFile.
     */
    fun loadDrawable(drawable: Drawable) {
        Glide.with(requireContext())
            .asBitmap()
            .error(R.drawable.ic_image_failed)
            .load(drawable)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    setZoom(resource.width)
                    imageView?.setImage(ImageSource.bitmap(resource))
                    loadSuccess(false)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    loadFailed()
                }
            })
    }
    /**
     * Decodes a local file as a bitmap. The bitmap's width sets the zoom limits before it is shown
     * in the still-image view.
     */
    fun loadFile(file: File) {
        Glide.with(requireContext())
            .asBitmap()
            .error(R.drawable.ic_image_failed)
            .load(file)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // If Glide clears this target and passes a placeholder, that drawable is shown
                    // instead through loadDrawable.
                    placeholder?.let { loadDrawable(it) }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    setZoom(resource.width)
                    imageView?.setImage(ImageSource.bitmap(resource))
                    loadSuccess(false)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    loadFailed()
                }
            })
    }
    /**
     * Loads a GIF straight into the PhotoView; the listener only switches views. Returning false
     * lets Glide still hand the result or the error drawable to the view.
     */
    fun loadGif(url: String) {
        Glide.with(requireContext())
            .asGif()
            .error(R.drawable.ic_image_failed)
            .load(url)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    loadFailed()
                    return false

                }

                override fun onResourceReady(resource: GifDrawable?,
                                             model: Any?, target: Target<GifDrawable>?,
                                             dataSource: DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    loadSuccess(true)

                    return false

                }
            })
            .into(gifView!!)
    }
    fun loadGif(file: File) {
        Glide.with(requireContext())
            .asGif()
            .error(R.drawable.ic_image_failed)
            .load(file)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    loadFailed()
                    return false

                }

                override fun onResourceReady(resource: GifDrawable?,
                                             model: Any?, target: Target<GifDrawable>?,
                                             dataSource: DataSource?,
                                             isFirstResource: Boolean): Boolean {
                    loadSuccess(true)
                    return false

                }
            })
            .into(gifView!!)
    }

    /**
     * Makes exactly one of the two image views visible, chosen by isGif, and hides the progress
     * bar.
     */
    fun loadSuccess(isGif: Boolean = false) {
        if(isGif) {
            gifView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
        } else {
            gifView?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE
        }
        progressBar?.visibility = View.GONE
    }

    fun loadFailed() {
        // Zoom is switched off before the failure icon replaces whatever the still-image view
        // showed.
        setZoom(0)
        progressBar?.visibility = View.GONE
        imageView?.visibility = View.VISIBLE
        gifView?.visibility = View.GONE
        imageView?.setImage(ImageSource.resource(R.drawable.ic_image_failed))
    }

    /**
     * Scales zoom by the ratio of the PhoneUtil.getPhoneWid value to the bitmap width, with a
     * floor of 1. For example, a width of 1080 and a 540-pixel bitmap give minScale 2, maxScale 6
     * and a double-tap scale of 3. A 2160-pixel bitmap gives minScale 1 and maxScale 3. A width of
     * zero or less disables zoom.
     */
    fun setZoom(bitmapWidth: Int) {
        if (bitmapWidth <= 0) {
            imageView?.setZoomEnabled(false)
            return
        }
        imageView?.setZoomEnabled(true)
        imageView?.minScale = (PhoneUtil.getPhoneWid(requireContext()) * 1.0f / bitmapWidth).coerceAtLeast(1.0f)
        // The maximum is three times the minimum but capped at 10, so a minScale of 4 gives 10
        // rather than 12.
        imageView?.maxScale = ((imageView?.minScale ?: 1.0f) * 3).coerceAtMost(10.0f)
        imageView?.setDoubleTapZoomScale((imageView?.maxScale ?: 1.0f) / 2.0f)

    }

    /**
     * Downloads the URL into a Glide cache file, then hands the file to load(File). Using the
     * application context keeps the request from being tied to this fragment's lifecycle.
     */
    fun load(url: String) {
        progressBar?.visibility = View.VISIBLE
        // An empty URL fails at once, without starting a request.
        if (url.isEmpty())  {
            loadFailed()
            return
        }
        Glide.with(requireContext().applicationContext)
            .downloadOnly()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Clearing the download target is treated the same as a failed load.
                    loadFailed()
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // The cache path is recorded even after detachment. Display is skipped in that
                    // case because requireContext would throw.
                    image?.cachePath = resource.absolutePath
                    if (!isAdded) return
                    load(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    loadFailed()
                }
            })
    }
    /**
     * Picks the decoder from the file's detected MIME type rather than its name. A GIF goes to the
     * GIF view, and jpg, png and webp go to the bitmap path. A null file or any other type shows
     * the failure state.
     */
    fun load(file: File?) {
        if (file == null) {
            loadFailed()
            return
        }

        val mimeType = ImageUtil.getMimeType(file)
        // An undetected MIME type is passed on as the empty string.
        val ext = ImageMimeType.getExt(mimeType ?: "")
        if ("gif" == ext) {
            loadGif(file)
        } else if ("jpg" == ext || "png" == ext || "webp" == ext) {
            loadFile(file)
        } else {
            loadFailed()
        }

    }

}
