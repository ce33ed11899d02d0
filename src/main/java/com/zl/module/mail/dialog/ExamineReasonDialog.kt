/*
 * Collects a free-text remark in a popup that slides up from the bottom, and passes the text to
 * confirmCallback when the confirm button is pressed. onCreateContentView runs from init and binds
 * the views, starting the button in its pale colour. The watcher then keeps a counter, formatted
 * with the text length and 200, and the button's enabled state and colour in step with the text.
 * Each show re-attaches the watcher, refills the field with defaultText and focuses it, so any
 * edit left from an earlier showing is replaced.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.text.Editable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.flyco.roundview.RoundTextView
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.mail.R
import razerdp.basepopup.BasePopupWindow

//审核备注
class ExamineReasonDialog(
    private val context: Context,
    val defaultText: String = "",
    val confirmCallback: (String) -> Unit
) : BasePopupWindow(context) {
    /**
     * Assigned in onCreateContentView during init, so any access before construction finishes
     * throws.
     */
    private lateinit var btnSure: RoundTextView
    private lateinit var edtContent: EditText
    private lateinit var txtCount: TextView
    private lateinit var txtTitle: TextView

    init {
        contentView = onCreateContentView()
        isOutSideTouchable = false
        // Touches outside are not passed through to the views below, but tapping outside still
        // closes the popup.
        setOutSideDismiss(true)
        setAutoShowKeyboard(true)
    }

    /**
     * Initialised after the init block, so the views it touches are already bound when it is
     * created.
     */
    private val watcher: AppTextWatcher = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // For example, typing "abc" formats left_total_count with 3 and 200, and a null
            // Editable counts as 0.
            txtCount.text = context.getString(R.string.left_total_count, s?.length ?: 0, 200)
            btnSure.isEnabled = s != null && s.isNotEmpty()
            if (s != null && s.isNotEmpty()) {
                btnSure.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.blue_2a
                    )
                )
            } else {
                btnSure.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.blue_72
                    )
                )
            }
        }
    }


    /**
     * The watcher is attached before the text is set, so defaultText runs afterTextChanged and the
     * counter and button match it.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        // Removing the watcher first keeps repeated showings from stacking duplicate watchers on
        // the same EditText.
        edtContent.removeTextChangedListener(watcher)
        edtContent.addTextChangedListener(watcher)
        edtContent.setText(defaultText)
        edtContent.requestFocus()
    }


    override fun onDismiss() {
        super.onDismiss()
    }

    fun onCreateContentView(): View {

        val root = createPopupById(R.layout.mail_dialog_examine_reason)
        txtTitle = root.findViewById(R.id.txtTitle)
        edtContent = root.findViewById(R.id.edtContent)
        btnSure = root.findViewById(R.id.btnSure)
        txtCount = root.findViewById(R.id.txtCount)
        // Shows 0 of 200 until the watcher first fires, when defaultText is set on show.
        txtCount.text = getContext().getString(R.string.left_total_count, 0, 200)

        // The button starts in the pale blue_72 colour whatever its enabled state, and the watcher
        // recolours it once text arrives.
        btnSure.isEnabled = edtContent.text.isNotEmpty()
        btnSure.delegate.setBackgroundColor(
            ContextCompat.getColor(
                getContext(),
                R.color.blue_72
            )
        )
        btnSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup is dismissed before confirmCallback runs, and the text passed on is
                // read at click time.
                dismiss()
                confirmCallback(edtContent.text.toString())
            }
        })

        return root
    }

    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
        // Starts one full content height below its resting place and slides up over 300 ms, and
        // the dismiss animation reverses this path.
        return TranslateAnimation(0f, 0f, 1f * height, 0f).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        return TranslateAnimation(0f, 0f, 0f, 1f * height).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }
}
