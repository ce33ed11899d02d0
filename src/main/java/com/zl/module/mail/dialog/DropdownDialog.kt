/*
 * Shows a popup whose content is a RecyclerView, so callers can supply any adapter for
 * dropdown-style rows. init builds the content view first, which fills rcyDropdown, so setAdapter
 * only takes effect after construction. Before showing, AutoSize rescales density with a base of
 * 750 measured on width, but only when the context is an Activity.
 */
package com.zl.module.mail.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.mail.R
import me.jessyan.autosize.AutoSize
import razerdp.basepopup.BasePopupWindow

class DropdownDialog(private val context: Context) : BasePopupWindow(context) {

    private var rcyDropdown: RecyclerView? = null

    init {
        contentView = onCreateContentView()
        setKeyboardAdaptionMode(BasePopupWindow.FLAG_KEYBOARD_FORCE_ADJUST)
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        // Does nothing if the layout has no rcyDropdown view, since the field then stays null.
        rcyDropdown?.adapter = adapter
    }

    override fun showPopupWindow(anchorView: View?) {
        if (context is Activity) {
            AutoSize.autoConvertDensity(context, 750f, true)
        }
        super.showPopupWindow(anchorView)
    }

    fun onCreateContentView(): View {
        isOutSideTouchable = true
        setOverlayStatusbar(false)
        // A colour int of 0 is fully transparent, so no tinted backdrop is drawn behind the popup.
        setBackgroundColor(0)
        // Outside touches reach the views underneath but do not close the popup, so it must be
        // dismissed in code.
        setOutSideDismiss(false)
        val root = createPopupById(R.layout.mail_dialog_contact_match)
        rcyDropdown = root.findViewById(R.id.rcyDropdown)

        return root
    }
}
