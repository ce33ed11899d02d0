/*
 * Builds ViewProperty values for labels, input fields, plain text and images. Every factory passes
 * zero Padding and Margin, the fixed 14f value, and empty strings or null for the slots its kind
 * of view leaves unused. The three text factories resolve colors from resources through the given
 * Context. The image factory uses only Color.TRANSPARENT, so it needs no Context.
 */
package com.zl.module.common.creator

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zl.module.common.R

/**
 * The text factories fix the size at 200 by 80; createImageProperty defaults to 100 by 100. Labels
 * differ from plain text only in their first color, black_66 instead of black. Only the input
 * factory passes a non-empty hint and gray_8c in the color slot after it; labels and text pass an
 * empty hint and 0 there. Only the image factory passes a src and a scaleType; the others pass an
 * empty string and null.
 */
object ViewPropertyCreator {

    /**
     * 创建标签属性对象
     */
    fun createLabelProperty(context: Context, tag: String, labelName: String) = ViewProperty(
        200,
        80,
        ContextCompat.getColor(context, R.color.black_66),
        14f,
        ContextCompat.getColor(context, R.color.white),
        labelName,
        "",
        0,
        tag,
        "",
        null,
        Padding(0, 0, 0, 0),
        Margin(0, 0, 0, 0)
    )

    /**
     * 创建输入框属性对象
     */
    fun createInputProperty(context: Context, tag: String, hint: String, labelName: String) =
        ViewProperty(
            200,
            80,
            ContextCompat.getColor(context, R.color.black),
            14f,
            ContextCompat.getColor(context, R.color.white),
            labelName,
            hint,
            ContextCompat.getColor(context, R.color.gray_8c),
            tag,
            "",
            null,
            Padding(0, 0, 0, 0),
            Margin(0, 0, 0, 0)
        )

    /**
     * 创建文本属性对象
     */
    fun createTextProperty(context: Context, tag: String, text: String) = ViewProperty(
        200,
        80,
        ContextCompat.getColor(context, R.color.black),
        14f,
        ContextCompat.getColor(context, R.color.white),
        text,
        "",
        0,
        tag,
        "",
        null,
        Padding(0, 0, 0, 0),
        Margin(0, 0, 0, 0)
    )

    /**
     * 创建图像属性对象
     */
    fun createImageProperty(width: Int = 100, height: Int = 100, scaleType: ImageView.ScaleType, src: String, tag: String) = ViewProperty(
        width,
        height,
        Color.TRANSPARENT,
        14f,
        Color.TRANSPARENT,
        "",
        "",
        Color.TRANSPARENT,
        tag,
        src,
        scaleType,
        Padding(0, 0, 0, 0),
        Margin(0, 0, 0, 0)
    )
}
