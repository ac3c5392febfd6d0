/*
 * Checks the ad SDK's init guard and checkSDKInit. An empty app id or key refuses init and leaves
 * atSdkInit false. An ad request that is turned down reports why through both listener overloads,
 * naming the ad kind it was called on.
 */
package com.sy.lib_topon_ad

import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.app

@RunWith(RobolectricTestRunner::class)
class ATSDKExtensionTest {
    /**
     * Records what both onAdLoadError overloads receive; the second overload's entries are
     * prefixed with their AdErrorEnum.
     */
    private val errors = mutableListOf<String>()
    private val listener = object : IAdListener {
        override fun onAdLoadError(message: String) {
            errors += message
        }

        override fun onAdLoadError(error: AdErrorEnum, message: String) {
            errors += "$error $message"
        }
    }

    private fun init(config: AdConfig): Boolean? {
        // Stays null if the callback is not called before init returns.
        var state: Boolean? = null
        app.initTopOnSdk(config, false, false) { state = it }
        return state
    }

    @Test
    fun initTopOnSdkRefusesAnEmptyIdOrKey() {
        // The cases run in order: the two refused inits leave atSdkInit false, and only the full
        // config sets it to true.
        assertEquals(false, init(AdConfig(adAppId = "", adAppKey = "key")))
        assertFalse(atSdkInit)
        assertEquals(false, init(AdConfig(adAppId = "app", adAppKey = "")))
        assertFalse(atSdkInit)
        assertEquals(true, init(AdConfig(adAppId = "app", adAppKey = "key")))
        assertTrue(atSdkInit)
    }

    @Test
    fun checkSDKInitRefusesWithoutAnInitAndWithoutAConfig() {
        // A refused init leaves atSdkInit false, so the check reports that the SDK is not
        // initialized.
        init(AdConfig(adAppId = ""))
        assertFalse("开屏".checkSDKInit(listener))
        assertEquals(listOf("广告SDK未初始化，不加载开屏广告", "AD_ERROR 广告SDK未初始化，不加载开屏广告"), errors)

        init(AdConfig(adAppId = "app", adAppKey = "key"))
        // adConfig is a top-level property, kept as a static field of the file class
        // ATSDKExtensionKt. Clearing it while the SDK is initialized reaches the empty-config
        // branch.
        val config = Class.forName("com.sy.lib_topon_ad.ATSDKExtensionKt").getDeclaredField("adConfig").apply { isAccessible = true }
        config.set(null, null)
        errors.clear()
        assertFalse("插屏".checkSDKInit(listener))
        assertEquals(2, errors.size)
        assertTrue(errors.all { it.contains("广告参数为空，不加载插屏广告") })

        config.set(null, AdConfig(adAppId = "app", adAppKey = "key"))
        // Once a config is restored, the request goes through.
        assertTrue("插屏".checkSDKInit(listener))
    }
}
