/*
 * Display settings for the viewer: whether to show the title, whether a tap closes the viewer,
 * whether to show the page index, and the image list. The object is serializable together with
 * ImageInfo. Each fluent setter changes this instance and returns it, so calls can be chained.
 */
package com.erp.imageviewer.start

import com.erp.imageviewer.model.ImageInfo
import java.io.Serializable

data class ViewConfig(
    /**
     * 是否显示标题
     */
    var showTitle: Boolean = false,

    /**
     * 点击图片关闭，默认false
     */
    var clickBack: Boolean = false,

    /**
     * 显示页码样式 1/9
     */
    var showIndex: Boolean = true,

    /**
     * 图片列表
     */
    var images: List<ImageInfo> = arrayListOf(),
) : Serializable {
    // The fluent setters carry their own JVM names, apart from the properties' setters.
    @JvmName("withShowTitle")
    fun setShowTitle(show: Boolean): ViewConfig {
        this.showTitle = show
        return this
    }

    @JvmName("withClickBack")
    fun setClickBack(clickBack: Boolean): ViewConfig {
        this.clickBack = clickBack
        return this
    }

    @JvmName("withShowIndex")
    fun setShowIndex(showIndex: Boolean): ViewConfig {
        this.showIndex = showIndex
        return this
    }

    @JvmName("withImages")
    fun setImages(images: List<ImageInfo>): ViewConfig {
        this.images = images
        return this
    }

    /**
     * Appends to the current list instead of replacing it: with images [a], calling setImages(b,
     * c) gives [a, b, c]. The result is a new copy, so a list passed in earlier is not changed.
     */
    fun setImages(vararg images: ImageInfo): ViewConfig {
        val list = mutableListOf<ImageInfo>()
        list.addAll(this.images)
        for (info in images) {
            list.add(info)
        }
        this.images = list.toList()
        return this
    }
}
