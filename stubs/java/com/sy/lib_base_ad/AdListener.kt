/*
 * Stand-in for the ad module com.sy.lib_base_ad, which is not served here: the listener of an ad's
 * load, its error kinds, the ad networks of the test mode and the device id.
 */
package com.sy.lib_base_ad

import android.content.Context
import android.provider.Settings

enum class AdErrorEnum {
    AD_ERROR,
    NO_FILL,
}

interface IAdListener {
    fun onAdLoadError(message: String)

    fun onAdLoadError(error: AdErrorEnum, message: String)
}

/** The ad networks that the test mode can load from, with their TopOn network ids. */
enum class TopOnNetworkPlatform(val platformKey: Int) {
    PANGLE(15),
    GDT(8),
    KUAISHOU(28),
}

fun Context.getAndroidID(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
