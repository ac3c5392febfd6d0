/*
 * Drives the launcher from its launcher intent under Robolectric and checks its first-run consent
 * dialog. Agreeing stores the MMKV consent flag, finishes the launcher and starts MainActivity,
 * whose Compose labels are then found, while refusing finishes it with nothing started. setUp's
 * server() clears the local API server's answers and records and points the app's base URLs at it,
 * so a test registers its own answers after setUp and before the launcher asks for them. The last
 * tests check which ad switch endpoint is asked after consent and which ids reach adConfig.
 */
package com.zaltabex.module_host

import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.google.gson.JsonParser
import com.sy.lib_topon_ad.adConfig
import com.sy.lib_topon_ad.atSdkInit
import com.zaltabex.lib_provider.ProviderManager
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.ConfigConstants
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_home.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.LocalApiServer
import testsupport.app
import testsupport.idleUntil
import testsupport.latestDialog
import testsupport.nextStarted
import testsupport.server
import testsupport.startLauncher
import testsupport.startNext

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    /**
     * An empty rule starts no activity of its own, so onNodeWithText searches whichever activity
     * the test has started.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        server = server()
    }

    /**
     * The cast throws when no dialog has been shown, so the test that expects none calls
     * latestDialog() directly.
     */
    private fun consentDialog() = latestDialog() as AlertDialog

    /**
     * As a getter it rereads MMKV on each use, and it gives false when the key was never written.
     */
    private val agreed get() = MmkvUtils.get(ConfigConstants.MMKVKEY.privacyDialogIsShow.name, false)

    @Test
    fun agreeingOpensTheHomeTabWithItsFourTabs() {
        val launcher = startLauncher()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits for a started activity, fails unless it is MainActivity, and creates it so its
        // Compose content exists for the label checks.
        startNext(MainActivity::class.java)

        assertTrue(agreed)
        assertTrue(launcher.get().isFinishing)
        listOf("首页", "法律库", "法律咨询", "我的", "新法速递").forEach {
            compose.onNodeWithText(it).assertExists()
        }
    }

    @Test
    fun theConsentDialogNamesTheAppAndItsPrivacyLinkOpensThePrivacyPage() {
        startLauncher()
        val dialog = consentDialog()

        assertEquals("温馨提示", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("拒绝并退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals("阅读并同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertFalse(shadowOf(dialog).isCancelable)
        // The message is a Spanned holding exactly one ClickableSpan, the privacy link; single()
        // fails on none or several, and onClick is called directly as a tap would.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!
        assertTrue(message.text.contains("宪法小卫士助手") && message.text.contains("王小明"))

        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        val privacyPage = nextStarted()
        assertEquals(PrivacyWebActivity::class.java.name, privacyPage.component?.className)
        assertEquals(AppConfigInfo.PRIVACY_URL, privacyPage.getStringExtra("url"))
    }

    @Test
    fun theApplicationKeepsItsBuildConstantsAndPrivacyData() {
        assertEquals("宪法小卫士助手", AppConfigInfo.APP_NAME)
        assertEquals("王小明", AppConfigInfo.APP_COMPANY)
        assertEquals(1, AppConfigInfo.VERSION_CODE)
        // No activity runs in this test, so these values must be written while Robolectric creates
        // the application.
        val privacy = JsonParser.parseString(MmkvUtils.get("WEB_PRIVACY_DATA", "")).asJsonObject
        assertEquals(8, privacy.getAsJsonArray("permissionDescription").size())
        assertEquals(0, privacy.getAsJsonArray("policyList").size())
        assertTrue(MmkvUtils.get("LOGIN_OUT", false))
    }

    @Test
    fun refusingFinishesTheLauncher() {
        val launcher = startLauncher()
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // idleUntil pumps the looper until the launcher reports finishing, so a finish that is
        // posted rather than called at once still passes.
        idleUntil { launcher.get().isFinishing }
        assertFalse(agreed)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aLaterStartShowsNoDialogAndStillRunsTheThirdPartyInit() {
        MmkvUtils.save(ConfigConstants.MMKVKEY.privacyDialogIsShow.name, true)
        // The provider is cleared and onCreate run again, so the check below proves that
        // Application.onCreate itself sets it when consent is already stored.
        ProviderManager.getInstance().userModuleProvider = null
        app.onCreate()
        assertNotNull(ProviderManager.getInstance().userModuleProvider)

        startLauncher()

        assertNull(latestDialog())
        startNext(MainActivity::class.java)
    }

    @Test
    fun withTheApiUnreachableTheLauncherGoesToTheMainScreen() {
        // Set after setUp's server(), so it overrides that address; the launcher must still reach
        // MainActivity when its requests fail.
        AppConfigInfo.BASE_RELEASE_URL = "http://localhost:1/api/v1/"
        startLauncher()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        startNext(MainActivity::class.java)
    }

    @Test
    fun withoutAnOpenScreenConfigV3StartsTheAdSdkBeforeTheMainScreen() {
        startLauncher()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        startNext(MainActivity::class.java)

        // The server records a path with its query only when one was sent, so this prefix requires
        // the v3 request to carry a query.
        assertTrue(server.requests.any { it.startsWith("api/v1/switch/v3?") })
        assertTrue(atSdkInit)
        assertEquals("a5f1c0e2d3b4a", adConfig!!.adAppId)
        assertEquals("c4848a9ac2d1a13d8e98bb7561801509", adConfig!!.adAppKey)
    }

    @Test
    fun anOpenScreenConfigOfV4IsUsedInsteadOfV3() {
        // The asserts below show splashId taken from the type-1 entry, the only one with an
        // openScreenId; both entries share the appId.
        server.answer("api/v1/switch/v4", """{"code": 200, "data": {"adSwitch": true, "modeConfig": "{}", "adTypeConfigs": [
            {"type": 2, "appId": "v4-app", "bannerId": "v4-banner"}, {"type": 1, "appId": "v4-app", "openScreenId": "v4-splash"}]}}""")
        startLauncher()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        startNext(MainActivity::class.java)

        assertTrue(server.requests.none { it.startsWith("api/v1/switch/v3") })
        assertEquals("v4-app", adConfig!!.adAppId)
        assertEquals("v4-splash", adConfig!!.splashId)
    }
}
