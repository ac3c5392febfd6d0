/*
 * Field readers over the cached v3 answer. Each call re-reads and parses the stored JSON through
 * SwitchKeyUtils.stored. A missing answer or field gives false, 0 or an empty string.
 */
package com.zaltabex.libbasecoreui.baseswitch

/** Reads the stored v3 switch: the global ad switch and the ad ids of the v3 configuration. */
object SwitchKeyV3Helper {
    /**
     * Shared by all the text getters: one missing field yields an empty string rather than null.
     */
    private fun text(name: String): String = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V3)?.get(name)?.asString ?: ""

    @JvmStatic fun getAdSwitch(): Boolean = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V3)?.get("adSwitch")?.asBoolean ?: false
    @JvmStatic fun getAdType(): Int = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V3)?.get("adType")?.asInt ?: 0
    @JvmStatic fun getAdAppIdV3(): String = text("adAppId")
    @JvmStatic fun getSplashIdV3(): String = text("splashId")
    @JvmStatic fun getInsertHalfIdV3(): String = text("insertHalfId")
    @JvmStatic fun getBannerIdV3(): String = text("bannerId")
    @JvmStatic fun getFullScreenVideoIdV3(): String = text("fullScreenVideoId")
    @JvmStatic fun getRewardIdV3(): String = text("rewardId")
    @JvmStatic fun getInfoFlowIdV3(): String = text("infoFlowId")
    @JvmStatic fun getV3ModeConfig(): String = text("modeConfig")

    /** The TopOn app key of the last TopOn-key answer. */
    @JvmStatic
    fun getLocalToponAppkey(): String = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V4_TOPON)?.get("appKey")?.asString ?: ""
}
