/*
 * Shows a bottom-sliding sheet of upload-type options and reports the pick to
 * OnFileTypeClickCallback as a FileChooseType code. init builds the content once. Each button's
 * listener invokes the callback first and then dismisses, so the callback runs before the
 * dismissal starts. The image-only and video-only rows and their separators are hidden, which
 * leaves the combined image-and-video, other and cancel choices visible.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.zl.module.mail.R
import razerdp.basepopup.BasePopupWindow

class FileTypeChooseDialog(context: Context, val callback: OnFileTypeClickCallback) :
    BasePopupWindow(context) {
    /**
     * Bound in onCreateContentView during init and then read with !!, so a missing id in the
     * layout fails with a NullPointerException at construction.
     */
    var btnCancel: TextView? = null
    var btnImage: TextView? = null
    var btnVideo: TextView? = null
    var btnOther: TextView? = null
    var btnImageOrVideo: TextView? = null

    init {
        contentView = onCreateContentView()
    }

    /**
     * Slides up from one full height below over 300 ms, and dismissal runs the reverse path.
     */
    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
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

    fun onCreateContentView(): View {
        val root = createPopupById(R.layout.mail_dialog_upload_filetype)
        btnImage = root.findViewById(R.id.btnImage)
        btnVideo = root.findViewById(R.id.btnVideo)
        btnImageOrVideo = root.findViewById(R.id.btnImageOrVideo)
        btnOther = root.findViewById(R.id.btnOther)
        btnCancel = root.findViewById(R.id.btnCancel)
        // The hidden rows still get click listeners below, so showing them again needs no further
        // wiring.
        btnImage!!.visibility = View.GONE
        root.findViewById<View>(R.id.line1).visibility = View.GONE
        btnVideo!!.visibility = View.GONE
        root.findViewById<View>(R.id.line2).visibility = View.GONE
        btnImage!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onClicked(FileChooseType.TYPE_IMAGE)
                dismiss()
            }
        })
        btnVideo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onClicked(FileChooseType.TYPE_VIDEO)
                dismiss()
            }
        })
        btnImageOrVideo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onClicked(FileChooseType.TYPE_IMAGE_AND_VIDEO)
                dismiss()
            }
        })
        btnOther!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onClicked(FileChooseType.TYPE_OTHER)
                dismiss()
            }
        })
        // Cancel still goes through the callback with TYPE_CANCEL, 0, so callers receive that code
        // rather than no call at all.
        btnCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onClicked(FileChooseType.TYPE_CANCEL)
                dismiss()
            }
        })

        return root
    }
}
