/*
 * Builds an address-input widget by inflating a layout that holds a label, two lists, an edit
 * field, a show-more button and an add button. The labelText and showMore attributes from XML fill
 * the label and set the button's visibility. The init block creates the editor-action and key
 * listeners, but they reach the field only when init() is called, so callers must call it after
 * construction and after the view id is set. Those listeners report enter, space and delete to one
 * OnEnterClickListener with this widget's id. Losing focus hides the match list.
 */
package com.zl.module.mail.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.mail.R

class MailboxSelector(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    private var mOnEnterClickListener: OnEnterClickListener? = null
    /**
     * The init block inflates this layout, which works only because Kotlin runs property
     * initializers and init blocks in source order and this line comes first.
     */
    private var layoutId = R.layout.mail_address_input_layout
    private var mLabelText: CharSequence? = ""
    private var mContentView: View? = null
    private var txtLabelName: TextView? = null
    private var rcyMails: RecyclerView? = null
    private var rcyMatchList: RecyclerView? = null
    private var edtContent: EditText? = null
    private var btnShowMore: RoundTextView? = null
    private var btnAdd: ImageView? = null
    /**
     * A value of 0 means no label resource was given, and setLabelName then falls back to
     * mLabelText.
     */
    private var mLabelTextId = 0
    private var mOnEditorActionListener: TextView.OnEditorActionListener? = null
    private var onKeyListener: View.OnKeyListener? = null
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * A resource id wins over the literal text, so a label given as a string reference is loaded
     * from resources.
     */
    private fun setLabelName() {
        if (mLabelTextId != 0) {
            val label = context.getString(mLabelTextId)
            txtLabelName?.text = label
            return
        }
        txtLabelName?.text = mLabelText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Attaches the listeners built in the init block. The tags copy the view id at call time, so a
     * later id change is not reflected.
     */
    fun init() {
        edtContent?.setOnEditorActionListener(mOnEditorActionListener)
        edtContent?.setOnKeyListener(onKeyListener)
        edtContent?.tag = id
        btnAdd?.tag = id
    }

    /**
     * Each call installs a fresh vertical LinearLayoutManager before the adapter.
     */
    fun <VH> setAdapter(adapter: CommonAdapter<VH>) {
        rcyMails?.layoutManager = LinearLayoutManager(context)
        rcyMails?.adapter = adapter
    }

    fun <VH> setMatchAdapter(adapter: CommonAdapter<VH>) {
        rcyMatchList?.layoutManager = LinearLayoutManager(context)
        rcyMatchList?.adapter = adapter
    }

    fun setText(editorText: String) {
        edtContent?.setText(editorText)
    }

    val text: String
        get() = edtContent?.text.toString()

    fun showMatchList(show: Boolean) {
        rcyMatchList?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Replaces any earlier focus listener on the field. The match list is hidden on focus loss
     * before the caller's listener runs.
     */
    fun setFocusChangeListener(l: View.OnFocusChangeListener) {
        edtContent?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(
                v: View?, hasFocus: Boolean
            ) {
                txtLabelName?.text
                if (!hasFocus) {
                    showMatchList(false)
                }
                l.onFocusChange(v, hasFocus)
            }
        }
    }

    /**
     * Returns 0 when the layout has no edit field.
     */
    fun getEditTextId(): Int {
        return if (edtContent != null) edtContent!!.id else 0
    }

    /**
     * A null watcher is ignored. Each call adds another watcher instead of replacing, so repeated
     * calls stack.
     */
    fun setAppWatcher(textWatcher: AppTextWatcher?) {
        if (textWatcher == null) {
            return
        }
        edtContent?.addTextChangedListener(textWatcher)
    }

    fun setAddClickListener(l: View.OnClickListener) {
        btnAdd?.setOnClickListener(l)
    }

    /**
     * The caller's listener runs first, then the button hides itself, so it can be clicked only
     * once until it is shown again.
     */
    fun setShowMoreListener(l: View.OnClickListener) {
        btnShowMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                l.onClick(v)
                //show more点击后关闭
                btnShowMore?.visibility = View.GONE
            }
        })
    }

    /**
     * Does nothing only when the field both has focus and is visible. Otherwise it makes the field
     * visible and requests focus.
     */
    fun getFocus() {
        if (hasInputFocus()) {
            if (edtContent != null && edtContent!!.visibility == View.VISIBLE) {
                return
            }
        }
        edtContent?.visibility = View.VISIBLE
        edtContent?.requestFocus()
    }

    fun hasInputFocus(): Boolean {
        return edtContent != null && edtContent!!.hasFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

    init {
        // With attachToRoot true, inflate returns the root, so mContentView is this FrameLayout
        // and the lookups search the inflated children.
        mContentView = LayoutInflater.from(context).inflate(layoutId, this, true)
        txtLabelName = mContentView?.findViewById(R.id.txtLabelName)
        rcyMails = mContentView?.findViewById(R.id.rcyMails)
        rcyMatchList = mContentView?.findViewById(R.id.rcyMatchList)
        edtContent = mContentView?.findViewById(R.id.edtContent)
        btnShowMore = mContentView?.findViewById(R.id.btnShowMore)
        btnAdd = mContentView?.findViewById(R.id.btnAdd)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.MailboxSelector, defStyleAttr, defStyleRes)
        // saveAttributeDataForStyleable exists only from Android Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(
                context, R.styleable.MailboxSelector, attrs, a, defStyleAttr, defStyleRes
            )
        }
        // Only the attributes actually set are visited, so unset ones keep the empty label and the
        // button visibility from the layout.
        val indexCount = a.indexCount
        var index = 0
        while (index < indexCount) {
            val attr = a.getIndex(index)
            if (attr == R.styleable.MailboxSelector_labelText) {
                // For a literal string, getResourceId yields 0, so setLabelName uses the text read
                // on the next line.
                mLabelTextId = a.getResourceId(attr, 0)
                mLabelText = a.getText(attr)
            } else if (attr == R.styleable.MailboxSelector_showMore) {
                val show = a.getBoolean(attr, false)
                btnShowMore?.visibility = if (show) VISIBLE else GONE
            }
            index++
        }
        //回收
        a.recycle()
        setLabelName()
        isFocusableInTouchMode = true
        // DONE, GO and NEXT are consumed even when no listener is set. Other actions return false
        // so default handling continues.
        mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (mOnEnterClickListener != null) {
                    mOnEnterClickListener!!.onEnterClick(id, edtContent?.text.toString())
                }
                return@OnEditorActionListener true
            }
            false
        }
        onKeyListener = object : View.OnKeyListener {
            override fun onKey(
                v: View?, keyCode: Int, event: KeyEvent?
            ): Boolean {
                // Only ACTION_DOWN is handled, and false is always returned so the key still
                // reaches the field. The callback therefore sees the text before the key applies:
                // with "ab" and DEL, onDeleteClick gets "ab", then the field becomes "a".
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_SPACE -> {
                            if (mOnEnterClickListener != null) {
                                mOnEnterClickListener!!.onSpaceClick(
                                    id, edtContent?.text.toString()
                                )
                            }
                        }
                        KeyEvent.KEYCODE_DEL -> {
                            if (mOnEnterClickListener != null) {
                                mOnEnterClickListener!!.onDeleteClick(
                                    id, edtContent?.text.toString()
                                )
                            }
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Passes 0 as defStyleRes, so only the theme attribute supplies defaults.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    /**
     * Keeps a single listener, and a new call replaces the previous one.
     */
    fun setOnEnterClickListener(l: OnEnterClickListener) {
        mOnEnterClickListener = l
    }
}
