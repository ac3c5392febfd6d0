/*
 * Checks PermissionCase's preview dialog in two ways. It checks the title given to each
 * permission. It also checks how showPreviewDialog answers through its callback: true on confirm,
 * false on cancel, and true at once for a permission with no preview. Dialogs are found through
 * latestDialog and their views through allViews.
 */
package com.ll.permission.data

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.ll.permission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.allViews
import testsupport.idleUntil
import testsupport.latestDialog

@RunWith(RobolectricTestRunner::class)
class PermissionCaseTest {
    @Test
    fun aPermissionIsPreviewedWithItsGroup() {
        // Each permission maps to its group's title. SEND_SMS belongs to no group, so it maps to
        // null.
        assertEquals("相机权限", PermissionCase.getPreviewDialogContent(PermissionCase.PER_CAMERA)!!.title)
        assertEquals("定位权限", PermissionCase.getPreviewDialogContent(PermissionCase.PER_COARSE_LOCATION)!!.title)
        assertEquals("外部存储权限", PermissionCase.getPreviewDialogContent(PermissionCase.PER_EXTERNAL_MANAGE)!!.title)
        assertNull(PermissionCase.getPreviewDialogContent(android.Manifest.permission.SEND_SMS))
    }

    @Test
    fun confirmAnswersTrueCancelFalseAndAPermissionInNoGroupTrueAtOnce() {
        // setup takes the activity through create, start and resume, so it can host a dialog.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Waits for a dialog that has views, then picks the one Button with the given text. single
        // throws if there are none or several.
        fun button(name: String) = idleUntil { latestDialog()?.window?.decorView?.allViews() }
            .filterIsInstance<Button>().single { it.text == name }

        PermissionCase.showPreviewDialog(activity, PermissionCase.PER_RECORD) { answers += it }
        val shown = latestDialog()!!.window!!.decorView.allViews()
        // Buttons are TextViews too, so they are filtered out, leaving only the title and the
        // description.
        assertEquals(listOf("麦克风权限", "用于声音录取或语音识别等"),
            shown.filterIsInstance<TextView>().filter { it !is Button }.map { it.text.toString() })
        // createdFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.icon_microphone, shadowOf(shown.filterIsInstance<ImageView>().single().drawable).createdFromResId)
        button("确定").performClick()
        assertEquals(listOf(true), answers)

        PermissionCase.showPreviewDialog(activity, PermissionCase.PER_CAMERA) { answers += it }
        button("取消").performClick()
        assertEquals(listOf(true, false), answers)

        val dialog = latestDialog()
        // With no group there is no dialog. The callback answers true at once, and latestDialog
        // still returns the earlier dialog.
        PermissionCase.showPreviewDialog(activity, android.Manifest.permission.SEND_SMS) { answers += it }
        assertEquals(listOf(true, false, true), answers)
        assertEquals(dialog, latestDialog())
    }
}
