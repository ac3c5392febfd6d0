package com.zaltabex.libbasecoreui.utils

/**
 * The style constant and the listener contract of PrivacyDialogBuilder, whose dialog calls
 * clickPrivacyText, cancel and confirm.
 */
object PrivacyDialogConfig {
    const val DIALOG_STYLE_WHITE_1 = 1

    interface PrivacyDialogListener {
        fun clickAgreementText()

        fun clickPrivacyText()

        fun cancel()

        fun confirm()
    }
}
