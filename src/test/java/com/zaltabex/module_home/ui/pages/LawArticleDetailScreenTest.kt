/*
 * Walks one article page from start to end. The steps are a failed PDF download, a downloaded PDF
 * shown in a PDFView, collecting it from the bottom sheet, and copying it to the public Downloads
 * folder after the permission preview. Each PDF is kept as title.pdf in the app's own external
 * Downloads folder, and the copy goes to the shared Downloads folder under the same name. The tall
 * screen keeps every item laid out. waitFor advances both Compose and the main looper, so that
 * work posted to the main thread also runs while the test waits.
 */
package com.zaltabex.module_home.ui.pages

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.github.barteksc.pdfviewer.PDFView
import com.zaltabex.module_home.ui.activity.MainActivity
import com.zaltabex.module_home.utils.isCollect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.allViews
import testsupport.app
import testsupport.connectFileDownloader
import testsupport.latestDialog
import testsupport.latestToast
import testsupport.server
import testsupport.startMain
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LawArticleDetailScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var main: MainActivity
    /**
     * hasText with an empty substring matches every node that has any text, so the negation keeps
     * only nodes with no text, such as icons.
     */
    private val untitledClickable = hasClickAction() and !hasText("", substring = true)

    /** Opens the article from the law library's first type, as a reader does. */
    private fun openArticle(title: String) {
        // Waits up to 15 s for the list to show the title before tapping it.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(title).performClick()
    }

    private fun pdf(title: String) = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$title.pdf")
    private fun download(title: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "$title.pdf")

    /** The icons of the bottom sheet, at the screen's bottom (1600 px): collect, then download. */
    private fun sheetItem(index: Int) = compose.onAllNodes(untitledClickable)
        .let { nodes -> nodes[(0 until nodes.fetchSemanticsNodes().size).filter { nodes[it].fetchSemanticsNode().boundsInRoot.top > 1000 }[index]] }

    /** Waits, with Compose's clock and the main looper's running, for a value (or true). */
    private fun <T> waitFor(value: () -> T?): T {
        var found: T? = null
        compose.waitUntil(15_000) {
            // Each poll advances the main looper by 16 ms, so posted work runs as it would between
            // frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            found = value()
            // A Boolean false counts as not found, so a condition can be waited for the same way
            // as a value.
            found != null && found != false
        }
        return found!!
    }

    private fun previewButton(name: String) =
        waitFor { latestDialog()?.window?.decorView?.allViews() }.filterIsInstance<Button>().single { it.text == name }

    @Test
    fun aFailedDownloadToastsThenADownloadedPdfIsShownCollectedAndCopiedToDownloadsOrAFailedCopyIsTold() {
        val server = server()
        connectFileDownloader()
        // A 404 for pdf/1.pdf makes the first article's download fail.
        server.answer("pdf/1.pdf", "missing", 404)
        main = startMain().get()
        compose.onNodeWithText("法律库").performClick()

        openArticle("中华人民共和国刑法")
        // A failed download shows the 加载失败 toast and leaves no file behind.
        assertEquals("加载失败", waitFor { latestToast()?.takeIf { it == "加载失败" } })
        assertFalse(pdf("中华人民共和国刑法").exists())
        // The top bar: back, then the menu.
        compose.onAllNodes(untitledClickable)[0].performClick()

        val title = "中华人民共和国刑法修正案（十一）"
        // This article downloads, is stored under its title and is shown in a PDFView. Its content
        // starts with the %PDF signature.
        openArticle(title)
        waitFor { pdf(title).isFile }
        waitFor { main.window.decorView.allViews().any { it is PDFView } }
        assertTrue(pdf(title).readText().startsWith("%PDF"))

        // Opening the menu brings up the bottom sheet whose icons sheetItem finds.
        compose.onAllNodes(untitledClickable)[1].performClick()
        // Waits until the sheet has slid fully onto the screen before tapping it.
        waitFor { sheetItem(0).fetchSemanticsNode().boundsInRoot.bottom <= 1600 }
        sheetItem(0).performClick()
        // takeIf skips the earlier 加载失败 toast, which stays the latest toast until the new one
        // appears.
        assertEquals("收藏成功", waitFor { latestToast()?.takeIf { it != "加载失败" } })
        assertTrue(isCollect(title))

        sheetItem(1).performClick()
        // Downloading first shows the permission preview, titled 相册权限.
        assertEquals("相册权限", waitFor { latestDialog() }.window!!.decorView.allViews().filterIsInstance<TextView>().first().text)
        previewButton("取消").performClick()
        compose.waitForIdle()
        // Cancelling the preview copies nothing.
        assertFalse(download(title).exists())

        sheetItem(1).performClick()
        // The permission is granted before confirming, so the copy goes ahead. Its toast names the
        // absolute path, and the copy matches the stored PDF byte for byte.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        previewButton("确定").performClick()
        assertEquals("下载成功,文件保存路径:${download(title).absolutePath}", waitFor { latestToast()?.takeIf { it.startsWith("下载成功") } })
        assertTrue(download(title).readBytes().contentEquals(pdf(title).readBytes()))

        // A folder of that name in Downloads cannot be replaced: the failure is told, not a path.
        download(title).apply { delete(); mkdir(); resolve("kept").writeText("") }
        // With the permission already granted, this tap shows no preview to confirm and goes
        // straight to the copy.
        sheetItem(1).performClick()
        assertEquals("下载失败", waitFor { latestToast()?.takeIf { !it.startsWith("下载成功") } })
    }
}
