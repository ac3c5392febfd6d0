/*
 * Starts MainActivity against the local server and checks two requests sent at start-up. The first
 * is the user refresh, sent only when the switches stored under KEY_V2 have paySwitch true. The
 * second is the version check, whose dialog appears only for a higher versionCode. Both tests rely
 * on the user module's provider being registered in setUp.
 */
package com.zaltabex.module_home.ui.activity

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_user.utils.UserModuleInitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LocalApiServer
import testsupport.app
import testsupport.idleUntil
import testsupport.latestDialog
import testsupport.server
import testsupport.startMain

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        server = server()
        // Without this registration, the user refresh would have no provider to call.
        UserModuleInitUtils.init(app)
    }

    /**
     * Waits for a request, then for 300 ms of real time, so that a request that should not follow
     * has had time to appear.
     */
    private fun waitForRequest(path: String) {
        idleUntil { server.requests.any { it.startsWith(path) } }
        idleUntil { Thread.sleep(300); true }
    }

    @Test
    fun theUserIsRefreshedWithTheStoredTokenOnlyWhenThePaySwitchIsOn() {
        MmkvUtils.save("USER_TOKEN", "token-1")
        MmkvUtils.save(SwitchKeyUtils.KEY_V2, """{"paySwitch": false}""")
        startMain()
        // The version request shows that start-up has sent its requests, and getUserInfo is not
        // among them.
        waitForRequest("api/v1/version")
        assertFalse(server.requests.any { it.startsWith("api/v1/users/getUserInfo") })

        MmkvUtils.save(SwitchKeyUtils.KEY_V2, """{"paySwitch": true}""")
        startMain()
        val user = idleUntil { UserInfoUtils.getInstance().userInfo }

        // The token sent is the one stored under USER_TOKEN. The saved user is the server's user,
        // id 1001, who is not a VIP.
        assertEquals("token-1", server.tokens["api/v1/users/getUserInfo"])
        assertEquals(1001, user.id)
        assertFalse(UserInfoUtils.getInstance().isVip)
    }

    @Test
    fun theUpdateCheckTellsOfANewerVersionOnly() {
        // versionCode 1 brings no dialog, while 2 does. The dialog title is 发现新版本 followed by the
        // versionName.
        server.answer("api/v1/version", """{"code": 200, "data": {"versionCode": 1, "versionName": "1.0.0"}}""")
        startMain()
        waitForRequest("api/v1/version")
        assertNull(latestDialog())

        server.answer("api/v1/version", """{"code": 200, "data": {"versionCode": 2, "versionName": "1.1.0", "content": "修复问题"}}""")
        startMain()
        val dialog = idleUntil { latestDialog() } as AlertDialog
        assertEquals("发现新版本 1.1.0", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }
}
