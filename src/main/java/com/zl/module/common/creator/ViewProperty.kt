/*
 * A Serializable appearance description that FormCreator.parse consumes. textSize,
 * backgroundColor, text, hint, hintColor, tag and src have no defaults and must be given.
 * textColor defaults to transparent, so text stays invisible unless a colour is set.
 */
package com.zl.module.common.creator

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import java.io.Serializable

data class ViewProperty(
    val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val textColor: Int = Color.TRANSPARENT,
    val textSize: Float,
    val backgroundColor: Int,
    val text: String,
    val hint: String,
    val hintColor: Int,
    val tag: String,
    val src: String,
    val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER,
    val padding: Padding = Padding(0, 0, 0, 0),
    val margin: Margin = Margin(0, 0, 0, 0)
) : Serializable
