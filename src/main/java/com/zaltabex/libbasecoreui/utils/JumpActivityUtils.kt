/*
 * Starts an activity class from an activity with a plain explicit intent, with no extras and no
 * flags.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.content.Intent

object JumpActivityUtils {
    @JvmStatic
    fun goNormalActivity(activity: Activity, clazz: Class<out Activity>) {
        activity.startActivity(Intent(activity, clazz))
    }
}
