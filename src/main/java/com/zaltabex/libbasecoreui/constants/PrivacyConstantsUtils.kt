/*
 * Four mutable global texts, empty until set, exposed to Java as static fields through @JvmField.
 */
package com.zaltabex.libbasecoreui.constants

/** Names shown in the privacy texts, set by the application at start. */
object PrivacyConstantsUtils {
    @JvmField var appName = ""
    @JvmField var companyName = ""
    @JvmField var vipContent = ""
    @JvmField var vipDesc = ""
}
