/*
 * Groups constants shared across modules; here only key names.
 */
package com.zaltabex.libbasecoreui.constants

object ConfigConstants {
    /** Keys of the key-value store, used by their names. */
    enum class MMKVKEY {
        /**
         * PrivacyDialogBuilder stores true here on agreement, and BaseApplication reads it at
         * start.
         */
        privacyDialogIsShow
    }
}
