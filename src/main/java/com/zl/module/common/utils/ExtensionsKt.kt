/*
 * Extension helpers published to Java callers under the class name ExtensionsKt. They cover string
 * operators, list and map utilities, precomputed text for AppCompatTextView, Glide image loading
 * into ImageViews and adapter ViewHolders, and date reformatting. Each function stands alone and
 * shares no state.
 */
@file:JvmName("ExtensionsKt")

package com.zl.module.common.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zhy.adapter.base.ViewHolder

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Repeats the string only when other is an Int, so "ab" * 3 gives "ababab". Zero, negative and
 * non-Int values give "".
 */
operator fun String.times(other: Any?): String {
    var result = ""
    val mStr = this
    if (other is Int) {
        for (i in 1..other) {
            result += mStr
        }
    }
    return result
}

/**
 * Removes every occurrence of other when it is a String, so "a-b-c" / "-" gives "abc". Any other
 * type yields "" rather than the original string.
 */
operator fun String.div(other: Any?): String {
    val mStr = this
    var result = ""
    if (other is String) {
        result = mStr.replace(other, "")
    }
    return result
}

/**
 * Swaps in place; an out-of-range index throws from the list's get or set.
 */
fun <E> MutableList<E>.swap(index1: Int, index2: Int) {
    val tmp = this[index1] // 'this' corresponds to the list
    this[index1] = this[index2]
    this[index2] = tmp
}

/**
 * Builds a new map holding the same entries; the key and value objects themselves are shared, not
 * copied.
 */
inline fun <reified K, reified V> Map<K, V>.copy(): Map<K, V> {
    val map = mutableMapOf<K, V>()
    this.forEach {
        map[it.key] = it.value
    }
    return map
}

fun AppCompatTextView.setTextFuture(text: CharSequence?) {
    val textFuture: PrecomputedTextCompat.Params =
        TextViewCompat.getTextMetricsParams(this)//该类判断文本所需样式信息。应与后续使用setText（androidx.core.text.PrecomputedTextCompat。&）调用中使用的参数类型相同。getParams（）。
    // Null text is turned into an empty string before it is precomputed.
    val future =
        PrecomputedTextCompat.getTextFuture(text ?: "", textFuture, null)//使用提供的参数异步计算提供的文本信息，并创建预计算文本。
    setTextFuture(future)    //使用预计算的文本设置文本视图，而不是使用原始文本。
}

/**
 * @param viewId  imageView 控件id
 * @param url     图片的路径
 */
fun ViewHolder.setImageUrl(viewId: Int, url: String?): ViewHolder {

    // A null or empty URL leaves the ImageView untouched, so a recycled view keeps its previous
    // image.
    if (url != null && !url.isEmpty()) {
        val iv = getView<ImageView>(viewId)
        Glide.with(iv.context)
            .load(url)
            .into(iv)
    }
    return this
}

/**
 * @param viewId  imageView 控件id
 * @param url     图片的路径
 *
 * @param radius  css角度 0 是无圆角
 */
fun ViewHolder.setImageUrl(viewId: Int, url: String?, radius: Int = 0): ViewHolder {

    // Applies a center crop and then rounds the corners by radius. A call with only two arguments
    // resolves to the overload above, because Kotlin prefers the overload that needs no default.
    if (url != null && !url.isEmpty()) {
        val iv = getView<ImageView>(viewId)

        Glide.with(iv.context)
            .asBitmap()
            .transform(CenterCrop(), RoundedCorners(radius))
            .load(url)
            .into(iv)
    }
    return this
}

@Throws(ParseException::class)
fun SimpleDateFormat.formatTime(format: String, timeIn: String): String {
    var result: String = ""
    if (timeIn.isNotEmpty() && format.isNotEmpty()) {
        // The receiver is ignored. timeIn must match "yyyy-MM-dd HH:mm:ss" and is re-rendered with
        // format. Either string being empty gives "", and an unparseable timeIn throws
        // ParseException.
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = fmt.parse(timeIn)
        val sdf = SimpleDateFormat(format)
        result = sdf.format(date)
    }
    return result
}

/**
 * 转换字符串 为html 用于textview 显示
 */
fun String.toSpanned():Spanned{
    //FROM_HTML_MODE_LEGACY: 在块元素之间加上空行
    //FROM_HTML_MODE_COMPACT：html块元素之间使用一个换行符分隔
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        // Below API 24, only the one-argument overload exists.
        Html.fromHtml(this)
    }
}

/**
 * 加载图 网络地址
 */
fun ImageView.load(url:String) {
    // The image is loaded as a bitmap, so an animated image shows a single still frame.
    Glide.with(this).asBitmap().load(url).into(this)
}

/**
 * 加载图 本地 文件
 */
fun ImageView.loadFile(file: File){
    Glide.with(this).asBitmap().load(file).into(this)
}
/**
 * 加载图 本地 文件
 */
fun ImageView.loadFile(path: String){
    // The path is wrapped as a File, so it must be a filesystem path rather than a URI string.
    Glide.with(this).asBitmap().load(File(path)).into(this)
}
