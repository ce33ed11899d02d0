/*
 * Builds Android views in code from ViewProperty descriptions. Each create method constructs a
 * widget and passes it to parse. parse installs fresh MarginLayoutParams, background, padding and
 * margins, and then applies text or image settings based on the view's runtime type. Metadata is
 * stored as keyed tags, R.id.require and R.id.tag, so later code can read it back with getTag on
 * the same ids. Because parse replaces the layout params, any width, height or margin set before
 * the call is lost.
 */
package com.zl.module.common.creator

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zl.module.common.R

object FormCreator {

    fun createInput(context: Context, labelName: String, config: ViewProperty, require: Boolean = false) {
        // With a null root, the layout's own root layout_ attributes are ignored and the view has
        // no layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.dynamic_input, null)
        view.setTag(R.id.require, require)
    }

    fun createImage(context: Context, config: ViewProperty, require: Boolean = false): ImageView {
        val imgView = ImageView(context)
        this.parse(imgView, config)
        // Stored as a Boolean under R.id.require and read back with getTag(R.id.require).
        imgView.setTag(R.id.require, require)
        return imgView
    }

    /**
     * height is in pixels, with a default of 2 px and full parent width. With the transparent
     * default the line acts as an invisible spacer.
     */
    fun createLine(context: Context, backgroundColor: Int = Color.TRANSPARENT, height: Int = 2): View {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        view.setBackgroundColor(backgroundColor)
        return view
    }

    /**
     * One button is added per option; each button is styled by radioButtonConfig and labelled
     * with its option string.
     */
    fun createRadioGroup(
        context: Context,
        config: ViewProperty,
        options: Array<String>,
        radioButtonConfig: ViewProperty
    ): RadioGroup {
        val rg = RadioGroup(context)
        this.parse(rg, config)
        options.forEach {
            // The option string is set after parse, so it overrides radioButtonConfig.text. For
            // example, options ["A","B"] give two buttons labelled A and B.
            rg.addView(createRadio(context, radioButtonConfig).apply { text = it })
        }
        return rg
    }

    fun createRadio(context: Context, config: ViewProperty): RadioButton {
        val rb = RadioButton(context)
        this.parse(rb, config)
        return rb
    }

    fun createLabel(context: Context, config: ViewProperty): TextView {
        val tv = TextView(context)
        this.parse(tv, config)
        return tv
    }

    fun parse(view: View, config: ViewProperty) {
        // width and height are pixel values or the MATCH_PARENT and WRAP_CONTENT constants.
        view.layoutParams = ViewGroup.MarginLayoutParams(config.width, config.height)
        view.setBackgroundColor(config.backgroundColor)
        // An empty or null tag leaves R.id.tag unset, so getTag(R.id.tag) returns null.
        if (!TextUtils.isEmpty(config.tag)) {
            view.setTag(R.id.tag, config.tag)
        }
        val padding = config.padding
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val margin = config.margin
        (view.layoutParams as ViewGroup.MarginLayoutParams).let { mlp ->
            mlp.topMargin = margin.top
            // The cast always succeeds because the params were just set as MarginLayoutParams.
            // Margins are in pixels.
            mlp.bottomMargin = margin.bottom
            mlp.leftMargin = margin.left
            mlp.rightMargin = margin.right
        }
        // Order matters: EditText and Button extend TextView, so the TextView branch comes last.
        // RadioButton and CheckBox extend Button and are styled by its branch in the same way.
        when (view) {
            is EditText -> {
                // The float textSize is read as sp.
                view.textSize = config.textSize
                view.setTextColor(config.textColor)
                view.setText(config.text)
                view.hint = config.hint
                view.setHintTextColor(config.hintColor)
            }
            is ImageView -> {
                view.scaleType = config.scaleType
                // Glide loads src asynchronously, and into() replaces any earlier Glide request on
                // this view.
                Glide.with(view.context).load(config.src).into(view)
            }
            is Button -> {
                view.textSize = config.textSize
                view.setTextColor(config.textColor)
                view.text = config.text
            }
            is RadioGroup -> {
            }
            is RadioButton -> {
                view.textSize = config.textSize
                view.setTextColor(config.textColor)
                view.text = config.text
            }
            is CheckBox -> {
                view.textSize = config.textSize
                view.setTextColor(config.textColor)
                view.text = config.text
            }
            is TextView -> {
                // Reached by plain TextViews such as those from createLabel.
                view.textSize = config.textSize
                view.setTextColor(config.textColor)
                view.text = config.text
            }
        }
    }

}
