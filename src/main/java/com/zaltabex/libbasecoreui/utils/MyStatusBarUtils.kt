/*
 * Status-bar helpers over BarUtils. Colours come as text for Color.parseColor, which throws
 * IllegalArgumentException on text it cannot parse.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils

object MyStatusBarUtils {
    /** Colours the status bar, e.g. "#00FFFFFF" for a transparent one. */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: String) {
        BarUtils.setStatusBarColor(activity, Color.parseColor(color))
    }

    /** Colours the status bar and draws its icons dark, for light pages. */
    @JvmStatic
    fun setStatusBarWhite(activity: Activity, color: String) {
        setStatusBar(activity, color)
        BarUtils.setStatusBarLightMode(activity, true)
    }
}
