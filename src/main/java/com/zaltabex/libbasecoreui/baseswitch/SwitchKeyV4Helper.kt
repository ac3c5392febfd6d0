/*
 * Reads the cached v4 answer through SwitchKeyUtils.stored and turns its adTypeConfigs array into
 * AdTypeConfig objects with Gson. The app key comes from the shared cache through
 * SwitchKeyV3Helper.
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.blankj.utilcode.util.GsonUtils
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig

/** Reads the stored v4 switch: its ad switch and one configuration per ad type. */
object SwitchKeyV4Helper {
    @JvmStatic
    fun getAdSwitch(): Boolean = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V4)?.get("adSwitch")?.asBoolean ?: false

    /** The configurations in force: none while the v4 ad switch is off. */
    @JvmStatic
    fun getCalculateAdTypeConfigs(): List<AdTypeConfig> {
        // No cached answer, or no adTypeConfigs field, gives an empty list before the switch is
        // even read. getAdSwitch then parses the stored answer a second time.
        val configs = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V4)?.get("adTypeConfigs") ?: return emptyList()
        if (!getAdSwitch()) return emptyList()
        // toString turns the JSON array back into text for GsonUtils to parse as a list.
        return GsonUtils.fromJson<List<AdTypeConfig>>(configs.toString(), GsonUtils.getListType(AdTypeConfig::class.java))
    }

    @JvmStatic
    fun getAdModeConfig(): String = SwitchKeyUtils.stored(SwitchKeyUtils.KEY_V4)?.get("modeConfig")?.asString ?: ""

    @JvmStatic
    fun getLocalToponAppkey(): String = SwitchKeyV3Helper.getLocalToponAppkey()
}
