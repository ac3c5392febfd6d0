/*
 * A fluent builder for the first-start consent dialog. The setters fill in the names and the
 * listener, and build assembles an AlertDialog whose message has one clickable policy link. The
 * positive button stores the consent flag that BaseApplication reads at start, then tells the
 * listener; the negative button only tells the listener. Nothing appears until the caller calls
 * show on the returned dialog.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.ConfigConstants
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity

/**
 * The consent dialog of the first start. Agreeing stores privacyDialogIsShow, so later starts show
 * no dialog.
 */
class PrivacyDialogBuilder private constructor(private val activity: Activity) {
    private var cancelName = ""
    private var confirmName = ""
    private var dialogTitle = ""
    private var companyName = ""
    private var appName = ""
    /**
     * True by default, so unless setCustomJump(false) is called, a tap on the link opens nothing
     * by itself.
     */
    private var customJump = true
    private var listener: PrivacyDialogConfig.PrivacyDialogListener? = null

    /** The white style, DIALOG_STYLE_WHITE_1, is the only one. */
    fun setDialogStyle(style: Int) = this
    fun setCancelName(name: String) = apply { cancelName = name }
    fun setConfirmName(name: String) = apply { confirmName = name }
    fun setDialogTitle(title: String) = apply { dialogTitle = title }
    fun setReplayCompanyName(name: String) = apply { companyName = name }
    fun setReplayAppName(name: String) = apply { appName = name }

    /** With false the dialog opens the privacy page itself; with true only the listener is told. */
    fun setCustomJump(custom: Boolean) = apply { customJump = custom }
    fun setPrivacyDialogListener(listener: PrivacyDialogConfig.PrivacyDialogListener) = apply { this.listener = listener }

    fun build(): AlertDialog {
        // The same bracketed title appears twice in the message, but only its first occurrence
        // becomes the link.
        val privacy = "《隐私政策》"
        val text = SpannableStringBuilder("欢迎使用$appName！我们依据相关法律法规制定了$privacy，" +
                "请您在使用前仔细阅读并充分理解。$companyName 将严格按照$privacy 收集、使用和保护您的个人信息。" +
                "点击“$confirmName”即表示您已阅读并同意上述内容。")
        // indexOf finds the first occurrence, which is the one in the sentence right after the app
        // name.
        val start = text.indexOf(privacy)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.clickPrivacyText()
                // The listener is told before any page opens; with customJump false, the built-in
                // page at AppConfigInfo.PRIVACY_URL then opens as well.
                if (!customJump) PrivacyWebActivity.start(activity, "隐私政策", AppConfigInfo.PRIVACY_URL)
            }
        }, start, start + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(dialogTitle)
            .setMessage(text)
            .setNegativeButton(cancelName) { _, _ -> listener?.cancel() }
            .setPositiveButton(confirmName) { _, _ ->
                MmkvUtils.save(ConfigConstants.MMKVKEY.privacyDialogIsShow.name, true)
                // The flag is saved before confirm runs, so code called from confirm already reads
                // it as true.
                listener?.confirm()
            }
            .create()
        // The message view exists only once the dialog is shown, so the link handling is attached
        // here; without LinkMovementMethod the span would not react to taps.
        dialog.setOnShowListener {
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = PrivacyDialogBuilder(activity)
    }
}
