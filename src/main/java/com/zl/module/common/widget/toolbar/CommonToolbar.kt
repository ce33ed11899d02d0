/*
 * Builds a reusable title bar by inflating one layout into this FrameLayout, caching its child
 * views, and then applying any XML attributes to them. The left side shows either a back image or
 * a cancel text, depending on leftType. The centre holds a title, an optional drop arrow and a
 * loading spinner. The right side has a confirm text and a row that image buttons are prepended
 * to. Setters return this so calls can be chained, and expand and collapse share the isExpand flag
 * so that each one acts only when the state changes.
 */
package com.zl.module.common.widget.toolbar

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.github.ybq.android.spinkit.SpinKitView
import com.zl.module.common.R

class CommonToolbar : FrameLayout {

    /**
     * layout资源id
     */
    private val layoutId: Int

    private var txtTitle: TextView? = null
    private var dropIcon: ImageView? = null

    private var loadingView: SpinKitView? = null

    private var btnBack: ImageView? = null
    private var btnCancel: TextView? = null
    private var rightMenu: LinearLayout? = null

    private var btnConfirm: TextView? = null


    /**
     * layout的高度
     */
    private var layoutHeiht: Int = 0

    /**
     * 下拉箭头是否处于展开（旋转）状态
     */
    private var isExpand: Boolean = false

    /**
     * The one- and two-argument constructors both lead into the three-argument one, so inflation
     * and attribute handling run once whichever form is called.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutId = R.layout.common_toolbar

        // With a null root, the inflated layout root gets no LayoutParams from its own XML, so
        // addView gives it the FrameLayout defaults.
        this@CommonToolbar.addView(LayoutInflater.from(context).inflate(layoutId, null, false))

        // findViewById searches this view's children, so these lookups work only after the addView
        // above.
        btnBack = findViewById(R.id.btnBack)
        btnCancel = findViewById(R.id.btnCancel)
        txtTitle = findViewById(R.id.txtTitle)
        dropIcon = findViewById(R.id.dropIcon)
        rightMenu = findViewById(R.id.rightMenu)
        btnConfirm = findViewById(R.id.btnConfirm)
        loadingView = findViewById(R.id.titleLoadingView)

        // 左边的文字按钮默认隐藏
        btnCancel?.visibility = View.GONE
        // 向下的箭头默认隐藏
        dropIcon?.visibility = View.GONE

        // 右边的"完成"默认隐藏
        btnConfirm?.visibility = View.GONE


        // No default style resource is passed, so values come from the XML attributes, the theme
        // attribute defStyleAttr and the theme itself.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar, defStyleAttr, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This API exists only from Android 10 (Q). It records where each attribute value came
            // from, for view inspection tools.
            saveAttributeDataForStyleable(context, R.styleable.CommonToolbar, attrs, ta, defStyleAttr, 0)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_title)) {
            val title = ta.getString(R.styleable.CommonToolbar_title)
            txtTitle?.text = title
        }

        if (ta.hasValue(R.styleable.CommonToolbar_titleTextSize)) {
            // getDimension already converts to pixels, so the size is applied as COMPLEX_UNIT_PX
            // and not scaled a second time. For example, 16sp at a density of 3 becomes 48px. The
            // 38f default is never used because of the hasValue guard.
            val titleTextSize = ta.getDimension(R.styleable.CommonToolbar_titleTextSize, 38f)
            txtTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * 1f)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_titleTextColor)) {
            val titleTextColor = ta.getColor(R.styleable.CommonToolbar_titleTextColor, Color.BLACK)
            txtTitle?.setTextColor(titleTextColor)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_leftText)) {
            val leftText = ta.getString(R.styleable.CommonToolbar_leftText)
            btnCancel?.text = leftText
        }

        if (ta.hasValue(R.styleable.CommonToolbar_leftTextSize)) {
            val leftTextSize = ta.getDimension(R.styleable.CommonToolbar_leftTextSize, 30f)
            btnCancel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize * 1f)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_leftTextColor)) {
            val leftTextColor = ta.getColor(R.styleable.CommonToolbar_leftTextColor, Color.BLACK)
            btnCancel?.setTextColor(leftTextColor)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_leftType)) {
            // Only the value 1 selects the text button. Every other integer shows the back image
            // instead. If the attribute is absent, neither view is touched here.
            when (ta.getInteger(R.styleable.CommonToolbar_leftType, 1)) {
                1 -> {
                    // 文本
                    btnCancel?.visibility = View.VISIBLE
                    btnBack?.visibility = View.GONE
                }
                else -> {
                    // 图片
                    btnCancel?.visibility = View.GONE
                    btnBack?.visibility = View.VISIBLE
                }
            }
        }

        if (ta.hasValue(R.styleable.CommonToolbar_rightText)) {
            val rightText = ta.getString(R.styleable.CommonToolbar_rightText)
            btnConfirm?.text = rightText
        }

        if (ta.hasValue(R.styleable.CommonToolbar_rightTextSize)) {
            val rightTextSize = ta.getDimension(R.styleable.CommonToolbar_rightTextSize, 30f)
            btnConfirm?.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize * 1f)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_rightTextColor)) {
            val rightTextColor = ta.getColor(R.styleable.CommonToolbar_rightTextColor, Color.BLACK)
            btnConfirm?.setTextColor(rightTextColor)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_showRight)) {
            val showRight = ta.getBoolean(R.styleable.CommonToolbar_showRight, false)
            // The attribute can both show and hide the confirm text, overriding the GONE default
            // set above.
            btnConfirm?.visibility = if (showRight) View.VISIBLE else View.GONE
        }

        if (ta.hasValue(R.styleable.CommonToolbar_dropSrc)) {
            // The 0 fallback cannot be reached, because hasValue has already confirmed that a
            // value is present.
            val dropSrc = ta.getResourceId(R.styleable.CommonToolbar_dropSrc, 0)
            dropIcon?.setImageResource(dropSrc)
        }

        if (ta.hasValue(R.styleable.CommonToolbar_showDropIcon)) {
            val showDropIcon = ta.getBoolean(R.styleable.CommonToolbar_showDropIcon, false)
            dropIcon?.visibility = if (showDropIcon) View.VISIBLE else View.GONE
        }
        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        ta.recycle()
    }

    /**
     * 右边按钮布局 方便添加多个按钮
     * @return LinearLayout?
     */
    fun getMenuLayout(): LinearLayout? {
        // Callers can add their own views to this row. addImageButton inserts at index 0, so the
        // newest button appears leftmost.
        return rightMenu
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Records the height after every measure pass.
        layoutHeiht = measuredHeight
    }

    /**
     * 根据资源ID与点击监听添加图片按钮至右侧
     */
    fun addImageButton(resId: Int, l: OnClickListener): CommonToolbar {
        // Each call creates a new ImageView that fills the row's height and centres its drawable
        // without scaling.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(resId)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.layoutParams = params

        // The horizontal padding is 12dp converted through dp2px. At a density of 2 that is 24px
        // on each side.
        imageView.setPadding(dp2px(12f), 0, dp2px(12f), 0)

        // Each button loads its own state list animator, which animates it according to its
        // pressed or other view states.
        val animator = AnimatorInflater.loadStateListAnimator(imageView.context, R.xml.anim_scale_out)
        imageView.stateListAnimator = animator

        imageView.setOnClickListener(l)
        // Inserting at index 0 means that adding A and then B shows the buttons in the order B, A.
        rightMenu?.addView(imageView, 0)

        return this
    }

    /**
     * 根据资源ID与回调添加图片按钮至右侧
     */
    fun addImageButton(resId: Int, callback: () -> Unit): CommonToolbar {
        // Same as the listener version, but this one wraps a Kotlin lambda in a click listener.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.setImageResource(resId)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.layoutParams = params

        imageView.setPadding(dp2px(12f), 0, dp2px(12f), 0)

        val animator = AnimatorInflater.loadStateListAnimator(imageView.context, R.xml.anim_scale_out)
        imageView.stateListAnimator = animator

        imageView.setOnClickListener {
            callback()
        }

        rightMenu?.addView(imageView, 0)

        return this
    }

    /** The property form of setTitle that some screens use. */
    var title: CharSequence
        /**
         * The JvmName annotations give Java callers title() and assignTitle(), which avoids a JVM
         * signature clash with setTitle(CharSequence). The getter returns an empty string when
         * txtTitle is null.
         */
        @JvmName("title") get() = txtTitle?.text ?: ""
        @JvmName("assignTitle") set(value) { setTitle(value) }

    fun setTitle(title: CharSequence): CommonToolbar {
        txtTitle?.text = title

        return this
    }

    fun setTitleTextColor(color: Int): CommonToolbar {
        txtTitle?.setTextColor(color)

        return this
    }

    fun setTitleTextSize(sizeInPx: Float): CommonToolbar {
        // The size is taken as raw pixels, not sp, matching how the XML dimension is applied in
        // the constructor.
        txtTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx)

        return this
    }

    fun setLeftText(text: String): CommonToolbar {
        btnCancel?.text = text

        return this
    }

    fun setLeftTextColor(color: Int): CommonToolbar {
        btnCancel?.setTextColor(color)

        return this
    }

    fun setLeftTextSize(sizeInPx: Float): CommonToolbar {
        btnCancel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx)

        return this
    }

    fun setRightText(text: String): CommonToolbar {
        btnConfirm?.text = text

        return this
    }

    fun setRightTextColor(color: Int): CommonToolbar {
        btnConfirm?.setTextColor(color)

        return this
    }

    fun setRightTextSize(sizeInPx: Float): CommonToolbar {
        btnConfirm?.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx)

        return this
    }

    fun setShowRight(show: Boolean): CommonToolbar {
        btnConfirm?.visibility = if (show) View.VISIBLE else View.GONE

        return this
    }

    fun setLeftType(type: String): CommonToolbar {
        // Only the exact string "text" shows the cancel text. Any other string, including an empty
        // one, shows the back image, mirroring the integer rule in the constructor.
        if (type == "text") {
            // 文本
            btnCancel?.visibility = View.VISIBLE
            btnBack?.visibility = View.GONE
        } else {
            // 图片
            btnCancel?.visibility = View.GONE
            btnBack?.visibility = View.VISIBLE
        }

        return this
    }

    fun setShowDropIcon(show: Boolean): CommonToolbar {
        dropIcon?.visibility = if (show) View.VISIBLE else View.GONE
        // Unlike the showDropIcon attribute, this setter also makes the title clickable only while
        // the arrow is shown.
        txtTitle?.isClickable = show

        return this
    }

    fun setDropSrc(src: Int): CommonToolbar {
        dropIcon?.setImageResource(src)

        return this
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10dp at a density of 1.75 gives 17.5 + 0.5, which truncates to 18.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 旋转下拉箭头至展开状态
     */
    fun expand() {
        // The guard stops a repeated call from restarting the 0 to 180 rotation.
        if (isExpand) {
            return
        }
        //以自身中心进行旋转，顺时针旋转180度
        val rotateAnimation = RotateAnimation(0f, 180f, dropIcon!!.width / 2f, dropIcon!!.height / 2f)
        //先加速后减速
        rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
        //时间
        rotateAnimation.duration = 300
        //保持状态
        rotateAnimation.fillAfter = true
        //执行动画
        dropIcon!!.startAnimation(rotateAnimation)
        //改变状态
        isExpand = true
    }

    fun collapse() {
        if (!isExpand) {
            return
        }

        //以自身中心进行旋转，顺时针旋转180度
        val rotateAnimation = RotateAnimation(180f, 360f, dropIcon!!.width / 2f, dropIcon!!.height / 2f)
        //先加速后减速
        rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
        //时间
        rotateAnimation.duration = 300
        //保持状态
        rotateAnimation.fillAfter = true
        //执行动画
        dropIcon!!.startAnimation(rotateAnimation)
        //改变状态
        isExpand = false
    }

    /**
     * 控制loading的显示，autoDismiss大于0时延时自动隐藏
     * @param isShow Boolean
     */
    fun showLoading(isShow: Boolean, autoDismiss: Long = 0) {
        // The spinner's visibility follows isShow straight away, whatever the timer does.
        loadingView?.visibility = if (isShow) View.VISIBLE else View.GONE
        // Only a positive delay posts a hide; 0 or a negative value does nothing more. For
        // example, showLoading(true, 2000) shows the spinner and posts a hide for 2000 ms later.
        if (autoDismiss > 0) {
            postDelayed({
                loadingView?.visibility = View.GONE
            }, autoDismiss)
        }
    }

    /**
     * 设置title点击
     * @param l OnClickListener
     */
    fun setTitleClickListener(l: OnClickListener) {
        // Sets the title's click listener; the title's clickability is otherwise changed only by
        // setShowDropIcon.
        txtTitle!!.setOnClickListener(l)
    }

    /**
     * 设置左侧关闭按钮回调
     * @param l OnClickListener
     */
    fun setCloseListener(l: OnClickListener) {
        // Both left views get the same listener, so the close action works whichever left type is
        // visible.
        btnBack?.setOnClickListener(l)
        btnCancel?.setOnClickListener(l)
    }

    /**
     * 设置左侧关闭按钮回调
     * @param result () -> Unit
     */
    fun setCloseListener(result: () -> Unit) {
        // Each view gets its own wrapper around the same lambda, so both call result().
        btnBack?.setOnClickListener {
            result()
        }
        btnCancel?.setOnClickListener {
            result()
        }
    }

    /**
     * 替换关闭按钮资源
     * @param resId 资源ID
     */
    fun setCloseResource(@DrawableRes resId: Int) {
        // Only the image form of the left button changes; the cancel text is left as it is.
        btnBack?.setImageResource(resId)
    }

    /**
     * 设置右侧确定按钮回调
     * @param l OnClickListener
     */
    fun setConfirmListener(l: OnClickListener) {
        btnConfirm?.setOnClickListener(l)
    }

    /**
     * 设置右侧确定按钮回调
     * @param result () -> Unit
     */
    fun setConfirmListener(result: () -> Unit) {
        // This replaces any listener set earlier on the confirm text, including one set through
        // the OnClickListener version.
        btnConfirm?.setOnClickListener {
            result()
        }
    }

}
