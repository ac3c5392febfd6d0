package com.zaltabex.module_host

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zaltabex.module_home.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.latestDialog
import testsupport.startLauncher
import testsupport.startNext

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun agreeingOpensTheHomeTabWithItsFourTabs() {
        startLauncher()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        startNext(MainActivity::class.java)

        listOf("首页", "法律库", "法律咨询", "我的", "新法速递").forEach {
            compose.onNodeWithText(it).assertExists()
        }
    }
}
