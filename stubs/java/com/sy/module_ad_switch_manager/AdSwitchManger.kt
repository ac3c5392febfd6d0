/*
 * Stand-in for the ad-switch module com.sy.module_ad_switch_manager, which is not served here. Ad
 * services are not rebuilt: it starts the TopOn SDK through the app's ATSDKExtension.kt and then
 * answers that no ad fills.
 */
package com.sy.module_ad_switch_manager

import android.app.Activity
import android.app.Application
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.initTopOnSdk

object AdSwitchManger {
    /** Starts the ad SDK with the v3 configuration; initFinish runs whether it started or not. */
    fun initAdSdkV3(application: Application, debug: Boolean, adType: Int, adConfig: AdConfig, modeConfig: String, initFinish: () -> Unit) {
        application.initTopOnSdk(adConfig, debug, false) { initFinish() }
    }

    /** Starts the ad SDK with one v4 configuration; initFinish runs whether it started or not. */
    fun initAdSdkV4Ad(application: Application, debug: Boolean, type: Int, adConfig: AdConfig, modeConfig: String, initFinish: () -> Unit) {
        application.initTopOnSdk(adConfig, debug, false) { initFinish() }
    }

    /** Asks for the ads of the main screen ahead; none fills. */
    fun preloadAds(activity: Activity) {
        "预加载".checkSDKInit(null)
    }

    /** The small splash that follows a shown splash ad: none was shown. */
    fun showSplashEye(activity: Activity) {
    }
}
