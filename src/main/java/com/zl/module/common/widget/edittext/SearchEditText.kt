/*
 * Builds a horizontal search box in code: a search icon, a single-line text field that takes the
 * remaining width, and a clear icon. The constructor adds the children first and only then reads
 * the styled attributes into fields. Each layout pass applies those fields to the children and
 * rebuilds the rounded, stroked background. A keyboard search action passes the current text to
 * the registered OnSearchCallback, hides the keyboard and drops focus. Tapping the clear icon
 * empties the field.
 */
package com.zl.module.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_GO
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.common.R

class SearchEditText : LinearLayout {
    private var mEditText: EditText = EditText(context)
    private var mSearchIcon = ImageView(context)
    private var mClearIcon = ImageView(context)
    /**
     * Pixel value used both as the minimum height and as the clear icon's width and height.
     */
    private var minHeight = 100

    private var hint = 0.toString()
    private var gd_drawable = GradientDrawable()
    private var mStrokeColor: Int = 0
    private var mStrokeWidth: Int = 0
    private var mBackgroundColor: Int = 0
    private var mCornerRadius: Float = 0.toFloat()
    private var searchIcon: Int = 0
    private var clearIcon: Int = 0
    private var hintTextColor: Int = 0
    private var textColor: Int = 0
    private var textSize: Float = 0.toFloat()
    private var maxLength: Int = 0
    private var callback: OnSearchCallback? = null

    /**
     * Children are created in setViews before attributes are read, so the attribute values only
     * reach them later through applyAttr in onLayout.
     */
    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.HORIZONTAL
        minimumHeight = minHeight
        gravity = Gravity.CENTER_VERTICAL
        setViews()
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText, defStyleAttr, 0)
        // saveAttributeDataForStyleable exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, R.styleable.SearchEditText, attrs, array, defStyleAttr, 0)
        }
        this.mStrokeColor = array.getColor(R.styleable.SearchEditText_strokeColor, ContextCompat.getColor(context, R.color.gray_8c))
        // The pixel size read here goes through dp2px once more; the default 1 at density 2.0
        // becomes (1 × 2 + 0.5).toInt() = 2.
        this.mStrokeWidth = array.getDimensionPixelSize(R.styleable.SearchEditText_strokeWidth, 1)
        this.mStrokeWidth = dp2px(1f * mStrokeWidth)
        this.mBackgroundColor = array.getColor(R.styleable.SearchEditText_backgroundColor, ContextCompat.getColor(context, R.color.gray_f2))
        // Scaled through dp2px the same way as the stroke width; with no attribute the radius
        // stays 0, giving square corners.
        this.mCornerRadius = array.getDimensionPixelSize(R.styleable.SearchEditText_cornerRadius, 0) * 1f
        this.mCornerRadius = dp2px(mCornerRadius).toFloat()

        this.searchIcon = array.getResourceId(R.styleable.SearchEditText_searchIcon, 0)
        this.clearIcon = array.getResourceId(R.styleable.SearchEditText_clearIcon, 0)
        this.hint = array.getString(R.styleable.SearchEditText_hint) ?: ""
        this.hintTextColor = array.getColor(R.styleable.SearchEditText_hintTextColor, ContextCompat.getColor(context, R.color.gray_8c))

        this.textColor = array.getColor(R.styleable.SearchEditText_textColor, ContextCompat.getColor(context, R.color.black_2d))
        // Stored in pixels and later applied with COMPLEX_UNIT_PX; the default is 32 pixels.
        this.textSize = array.getDimensionPixelSize(R.styleable.SearchEditText_textSize, 32) * 1f
        // An absent attribute yields 0, and the LengthFilter(0) built in applyAttr then rejects
        // every typed character.
        this.maxLength = array.getInteger(R.styleable.SearchEditText_maxLength, 0)

        // Recycled only after every value has been copied into fields; the array must not be read
        // afterwards.
        array.recycle()
    }

    /**
     * Only GO, SEARCH and DONE trigger the search; returning true consumes every editor action,
     * including the others.
     */
    private var mOnEditorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == IME_ACTION_GO || actionId == IME_ACTION_SEARCH || actionId == IME_ACTION_DONE) {
            // Nothing is sent when no callback has been registered.
            callback?.search(getInput())
            KeyboardUtils.hideSoftInput(view)
            view.clearFocus()
        }
        true

    }

    fun setSearchCallback(cb: OnSearchCallback) {
        callback = cb
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
    }

    private fun setViews() {
        mSearchIcon.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val sepIconParams = mSearchIcon.layoutParams as ViewGroup.MarginLayoutParams
        sepIconParams.setMargins(dp2px(12f), 0, dp2px(12f), 0)
        mSearchIcon.scaleType = ImageView.ScaleType.CENTER
        addView(mSearchIcon)

        // Zero width with weight 1 makes the field fill the space left between the two icons.
        mEditText.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        val editParams = mEditText.layoutParams as LayoutParams
        editParams.weight = 1f
        mEditText.maxLines = 1
        mEditText.background = null


        mEditText.setImeOptions(3)
        // Routes the keyboard's action button to mOnEditorActionListener.
        mEditText.setOnEditorActionListener(mOnEditorActionListener)
        addView(mEditText)

        mClearIcon.layoutParams = LayoutParams(minHeight, minHeight)
        val clearIconParams = mSearchIcon.layoutParams as ViewGroup.MarginLayoutParams
        clearIconParams.setMargins(dp2px(12f), 0, dp2px(12f), 0)
        mClearIcon.scaleType = ImageView.ScaleType.CENTER
        addView(mClearIcon)
        setListener()
    }

    fun setFocusChangeListener(l: OnFocusChangeListener) {
        mEditText.onFocusChangeListener = l
    }

    /**
     * Sets text without firing a search, because only editor actions reach the callback; also
     * hides the keyboard.
     */
    fun setTextAndClearFocus(text: String) {
        mEditText.setText(text)
        mEditText.clearFocus()
        KeyboardUtils.hideSoftInput(mEditText)
    }

    private fun setListener() {
        mClearIcon.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Only empties the field; no search callback is invoked.
                mEditText.setText("")
            }
        })
    }

    fun getInput() = mEditText.text.toString()


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var widthSpec = 0
        var heightSpec = 0

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)

        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        // A width is reported only in EXACTLY mode; the children are measured only in AT_MOST
        // mode.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthSpec = widthSpecSize
        }

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            val count = childCount
            for (i in 0 until count) {
                measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
            }
        }
        setMeasuredDimension(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs on every layout pass, reapplying all attributes and resetting the background each
        // time.
        setBgSelector()
    }

    //dp转换为px
    private fun dp2px(dp: Float): Int {
        val scale = context.resources
                .displayMetrics.density
        // Rounds to nearest: 12 dp at density 2.75 is 33 + 0.5 = 33.5, truncated to 33.
        return (dp * scale + 0.5f).toInt()
    }

    //sp转换为px
    private fun sp2px(sp: Float): Int {
        val scale = context.resources
                .displayMetrics.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }

    //设置填充色、圆角和描边
    private fun setDrawable(gd: GradientDrawable, color: Int,
                            strokeColor: Int) {
        gd.setColor(color)
        // Radius and stroke width come from fields, so only the fill and stroke colour vary per
        // call.
        gd.cornerRadius = mCornerRadius
        gd.setStroke(mStrokeWidth, strokeColor)
    }

    private fun setBgSelector() {
        applyAttr()
        setDrawable(gd_drawable, mBackgroundColor, mStrokeColor)
        // The same GradientDrawable instance is reconfigured and reassigned on each call.
        background = gd_drawable
    }

    private fun applyAttr() {
        if (searchIcon != 0) {
            mSearchIcon.setImageResource(searchIcon)
        } else {
            mSearchIcon.setImageResource(searchIcon)
        }
        if (clearIcon != 0) {
            mClearIcon.setImageResource(clearIcon)
        } else {
            mClearIcon.setImageResource(clearIcon)
        }
        mEditText.hint = hint
        mEditText.setHintTextColor(hintTextColor)
        mEditText.setTextColor(textColor)
        // textSize is already in pixels, so it is applied without further scaling.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
