/*
 * Stand-in for the ad-switch module com.sy.module_ad_switch_manager, which is not served here. Ad
 * services are not rebuilt: an ad is asked for only where the app's checkSDKInit allows it, and
 * none ever fills.
 */
package com.sy.module_ad_switch_manager

import android.app.Activity
import android.view.ViewGroup
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_topon_ad.checkSDKInit

object AdShowHelper {
    /** Shows the splash ad in adContainerView; with none filled the next page opens at once. */
    fun showSplashAd(adShowType: Boolean, activity: Activity, adContainerView: ViewGroup, jumpNextActivityFun: () -> Unit) {
        "开屏".checkSDKInit(null)
        jumpNextActivityFun()
    }

    /** The insert ad of a page: none for a VIP or with the ad switch off, and none ever fills. */
    fun showInsertAd(vip: Boolean, adSwitch: Boolean, activity: Activity, tag: String, adListener: IAdListener?) {
        if (vip || !adSwitch) return
        if ("插屏".checkSDKInit(adListener)) {
            adListener?.onAdLoadError(AdErrorEnum.NO_FILL, "$tag: 无广告填充")
        }
    }
}
