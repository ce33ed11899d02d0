/*
 * Keeps the viewer's shared state in one lazily created instance reached through get(): the
 * current page index, a ViewConfig, a page-change callback and a single ViewerFragment. Set the
 * config before calling setCurrent(uri), because that lookup searches the configured images.
 * release() clears each field and the shared instance, so the next get() builds a fresh
 * ImageViewer.
 */
package com.erp.imageviewer.start

import com.erp.imageviewer.ViewerFragment
import com.erp.imageviewer.controller.PageCallback
import com.erp.imageviewer.controller.ViewerControl

class ImageViewer {
    /**
     * 当前页面
     */
    private var current: Int? = 0

    /**
     * 配置
     */
    private var mConfig: ViewConfig? = null

    /**
     * Delegates to getConfig and setConfig. If no config has been set, each read returns a new
     * empty ViewConfig, so changes made to that object are not kept.
     */
    var config: ViewConfig
        @JvmName("config") get() = getConfig()
        @JvmName("assignConfig") set(value) { setConfig(value) }

    /**
     * 页面变化监听
     */
    private var callback: PageCallback? = null
    private var mViewer: ViewerFragment? = null

    fun setCurrent(cur: Int) {
        current = cur
    }

    /**
     * The first match wins: with urls [a, b, b] and uri b, current becomes 1. An empty list or no
     * match leaves current as it was.
     */
    fun setCurrent(uri: String, isUrl: Boolean = true) {
        val images = getConfig().images
        if (images.isEmpty()) {
            return
        }
        for (i in images.indices) {
            if (isUrl) {
                if (images[i].url == uri) {
                    setCurrent(i)
                    return
                }
            } else {
                if (images[i].savedPath == uri) {
                    setCurrent(i)
                    return
                }
            }
        }
    }

    /**
     * After release() sets current to null, this reads as page 0.
     */
    fun current(): Int {
        with(current) {
            return this ?: 0
        }
    }

    fun setConfig(config: ViewConfig): ImageViewer {
        this.mConfig = config
        return this
    }

    fun getConfig(): ViewConfig {
        with(mConfig) {
            return this ?: ViewConfig()
        }
    }

    fun setOnPageChangeCallback(c: PageCallback): ImageViewer {
        callback = c
        return this
    }

    val onPageChangeCallback: PageCallback?
        get() = callback

    /**
     * Never returns less than 1, so an empty image list still counts as one page.
     */
    fun max(): Int {
        return if (getConfig().images.isNullOrEmpty()) 1 else getConfig().images.size
    }

    val viewerControl: ViewerControl?
        get() = if (mViewer == null) null else mViewer as ViewerControl

    /**
     * Later calls return the same fragment until release() drops it.
     */
    fun start(): ViewerFragment {
        if (mViewer == null) {
            mViewer = ViewerFragment()
        }
        return mViewer!!
    }

    fun release() {
        current = null
        mViewer = null
        mConfig = null
        callback = null
        instance = null
    }

    companion object {
        private var instance: ImageViewer? = null

        fun get(): ImageViewer {
            if (instance == null) {
                instance = ImageViewer()
            }
            return instance!!
        }
    }
}
