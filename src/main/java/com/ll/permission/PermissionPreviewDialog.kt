/*
 * Builds a small modal dialog in code from a PermissionParis: icon, title and text stacked
 * vertically above a row of two equal-width buttons. Callers set the confirm and cancel callbacks
 * through the setters before the user taps. Each button dismisses the dialog first and then runs
 * its callback, if one is set.
 */
package com.ll.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ll.permission.data.PermissionParis

/** Tells why a permission is asked for, before the system asks: its group's icon, title and text. */
class PermissionPreviewDialog(context: Context, private val paris: PermissionParis) : Dialog(context) {
    /**
     * Both listeners stay null until their setters are called; a tap on a button without a
     * listener only closes the dialog.
     */
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it, so closing always goes through one of the
        // two buttons.
        setCancelable(false)
        val buttons = LinearLayout(context).apply {
            // Width 0 with weight 1 splits the row evenly between the two buttons; -2 is
            // WRAP_CONTENT for the height.
            addView(button("取消") { cancelListener?.invoke() }, LinearLayout.LayoutParams(0, -2, 1f))
            addView(button("确定") { confirmListener?.invoke() }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 24)
            addView(ImageView(context).apply { setImageResource(paris.icon) })
            addView(TextView(context).apply { text = paris.title; textSize = 18f })
            addView(TextView(context).apply { text = paris.text; setPadding(0, 24, 0, 24) })
            addView(buttons)
        })
    }

    private fun button(name: String, onClick: () -> Unit) = Button(context).apply {
        text = name
        setOnClickListener {
            // Dismissing before the callback means the dialog closes even when no listener has
            // been set.
            dismiss()
            onClick()
        }
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }
}
