/*
 * Drives MainActivity's Compose screens against the local server and the seeded database. It
 * covers the law library tab, the home categories and their cards, the newest laws, a course tile,
 * the mine tab and the collection broadcast. Icons without text are addressed by their index among
 * untitled clickables in semantics-tree order, so each index depends on the layout of its screen.
 * An article counts as opened once its PDF is requested from the server, and that request is what
 * several tests wait for.
 */
package com.zaltabex.module_home.ui.pages

import android.content.Intent
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.ijianji.module_play_video.VideoListPlayActivity
import com.zaltabex.module_home.databinding.FragmentMineBinding
import com.zaltabex.module_home.utils.checkCollectionStatus
import com.zaltabex.module_home.utils.isCollect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.LocalApiServer
import testsupport.allViews
import testsupport.app
import testsupport.latestToast
import testsupport.connectFileDownloader
import testsupport.insertArticle
import testsupport.nextStarted
import testsupport.registerRoutes
import testsupport.server
import testsupport.startMain

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: LocalApiServer

    /** The icons and tiles that open something and show no text of their own. */
    private val untitledClickable = hasClickAction() and !hasText("", substring = true)

    @Before
    fun setUp() {
        server = server()
        connectFileDownloader()
    }

    /**
     * Polls until at least one node shows the text. When the timeout runs out it throws
     * ComposeTimeoutException.
     */
    private fun waitForText(text: String, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The texts of the nodes that hold one of titles, in their order on the screen. */
    private fun order(vararg titles: String) = titles.sortedBy {
        // Sorting by each node's top edge puts the given titles in their on-screen order.
        // onNodeWithText fails if a title is missing or shown twice.
        compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
    }

    @Test
    fun theLawLibraryLoadsTheFirstTypeThenTheTappedOneAndOpensAnArticle() {
        startMain()
        // The library tab opens on the first type, 刑法, newest first.
        compose.onNodeWithText("法律库").performClick()
        waitForText("中华人民共和国刑法修正案（十二）")
        assertEquals(listOf("中华人民共和国刑法修正案（十二）", "中华人民共和国刑法修正案（十一）", "中华人民共和国刑法"),
            order("中华人民共和国刑法", "中华人民共和国刑法修正案（十一）", "中华人民共和国刑法修正案（十二）"))

        compose.onNodeWithText("民法典").performClick()
        waitForText("中华人民共和国涉外民事关系法律适用法")
        // Opening 中华人民共和国民法典 requests pdf/4.pdf.
        compose.onNodeWithText("中华人民共和国民法典").performClick()

        waitForText("中华人民共和国民法典")
        compose.waitUntil(15_000) { server.requests.contains("pdf/4.pdf") }

        // Back: the tapped type's laws are listed again, not the first type's.
        compose.onAllNodes(untitledClickable)[0].performClick()
        // The timeout is the expected outcome: after going back, the first type's newest law must
        // not come back within 3 s.
        assertThrows(ComposeTimeoutException::class.java) { waitForText("中华人民共和国刑法修正案（十二）", 3_000) }
        compose.onNodeWithText("中华人民共和国涉外民事关系法律适用法").assertExists()
    }

    @Test
    fun aHomeCategoryListsItsArticlesWhoseCardsCollectAndOpen() {
        startMain()
        waitForText("新法速递")
        // On the home tab, the first untitled clickable is the first category, whose list shows
        // 刑法.
        compose.onAllNodes(untitledClickable)[0].performClick()
        waitForText("中华人民共和国刑法修正案（十二）")
        compose.onNodeWithText("刑法").assertExists()

        // The first card: its collect icon, then its 点击查看.
        compose.onAllNodes(untitledClickable)[1].performClick()
        assertEquals("收藏成功", latestToast())
        assertTrue(isCollect("中华人民共和国刑法修正案（十二）"))
        // A second tap on the same icon removes the title from the collection again.
        compose.onAllNodes(untitledClickable)[1].performClick()
        assertEquals("取消收藏", latestToast())
        assertFalse(isCollect("中华人民共和国刑法修正案（十二）"))

        // The first card's 点击查看 requests that card's PDF, pdf/3.pdf.
        compose.onAllNodesWithText("点击查看")[0].performClick()
        compose.waitUntil(15_000) { server.requests.contains("pdf/3.pdf") }
    }

    @Test
    fun theNewestLawsOfTheHomeTabOpenTheirArticle() {
        startMain()
        waitForText("中华人民共和国刑法修正案（十二）")
        assertEquals(listOf("中华人民共和国刑法修正案（十二）", "最高人民法院关于适用《中华人民共和国民事诉讼法》的解释"),
            order("最高人民法院关于适用《中华人民共和国民事诉讼法》的解释", "中华人民共和国刑法修正案（十二）"))

        // The first card's title lies right of its number and inside the card.
        val number = compose.onNodeWithText("1").fetchSemanticsNode().boundsInRoot
        val title = compose.onNodeWithText("中华人民共和国刑法修正案（十二）").fetchSemanticsNode().boundsInRoot
        // The title sits to the right of its number 1 and ends at least 32 px inside the screen's
        // right edge.
        assertTrue(title.left > number.right)
        assertTrue(title.right <= compose.onRoot().fetchSemanticsNode().boundsInRoot.right - 32)

        // The icon at the bottom of the first card, after the eight category icons.
        compose.onAllNodes(untitledClickable)[8].performClick()
        // Index 8 is the first newest card's icon, which follows the eight category icons, and
        // tapping it requests pdf/3.pdf.
        compose.waitUntil(15_000) { server.requests.contains("pdf/3.pdf") }
    }

    @Test
    fun aTitleWithASlashOrAQuestionMarkOpensItsArticleFromTheNewestAndFromItsCategory() {
        val title = "关于修改《刑法》的决定（2099/01/01）?"
        // Dated 2099, the inserted article is the newest, so it fills the first newest card. Its
        // slash and question mark must survive the route.
        insertArticle(title, "2099-01-01 00:00:00", "刑法", LocalApiServer.URL + "pdf/1.pdf")
        startMain()
        waitForText(title)
        compose.onAllNodes(untitledClickable)[8].performClick()
        // The home screen disappears once the article route opens, and the title being shown
        // proves that it arrived whole.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("新法速递").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(title).assertExists()

        compose.onAllNodes(untitledClickable)[0].performClick()
        waitForText("新法速递")
        // Opens the 刑法 category again, whose first card is now the inserted article.
        compose.onAllNodes(untitledClickable)[0].performClick()
        waitForText("点击查看")
        compose.onAllNodesWithText("点击查看")[0].performClick()
        // Opened from the category, the list disappears and the same full title is shown.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("点击查看").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(title).assertExists()
    }

    @Test
    fun aCourseTileListsItsVideosWhosePlayButtonRoutesToThePlayList() {
        // The routes are registered so that the play button can route to VideoListPlayActivity.
        registerRoutes()
        startMain()
        compose.onNodeWithText("法律咨询").performClick()
        waitForText("推荐课程")
        // On the consulting tab, the first untitled clickable is the first course tile.
        compose.onAllNodes(untitledClickable)[0].performClick()

        waitForText("职务犯罪律师：如何区分贪污罪与私分国有资产罪？")
        compose.onNodeWithText("法律课程").assertExists()
        // There are five videos, each with a play button described as 按钮内的图片.
        assertEquals(5, compose.onAllNodesWithContentDescription("按钮内的图片").fetchSemanticsNodes().size)
        compose.onAllNodesWithContentDescription("按钮内的图片")[0].performClick()
        val play = nextStarted()
        assertEquals(VideoListPlayActivity::class.java.name, play.component?.className)
        // The play list id comes from the video that was tapped.
        assertEquals("bilibili_BV1XA411o7ZP", play.getStringExtra("playListId"))

        // Going back returns to the course tiles.
        compose.onAllNodes(untitledClickable)[0].performClick()
        waitForText("推荐课程")
    }

    @Test
    fun theMineTabShowsFragmentMine() {
        val main = startMain()
        compose.onNodeWithText("我的").performClick()
        compose.waitForIdle()

        // FragmentMine's binding is kept as a view's tag, which proves that the fragment's views
        // are on screen.
        assertTrue(main.get().window.decorView.allViews().any { it.tag is FragmentMineBinding })
    }

    @Test
    fun theCollectionBroadcastOpensTheCollectedArticlesMostRecentFirst() {
        checkCollectionStatus("中华人民共和国劳动法") {}
        checkCollectionStatus("工伤认定办法") {}
        startMain()
        waitForText("新法速递")

        // The broadcast action is the package name followed by .collection.
        app.sendBroadcast(Intent(app.packageName + ".collection"))

        waitForText("我的收藏")
        waitForText("工伤认定办法")
        // 工伤认定办法 was collected later, so it is listed first.
        assertEquals(listOf("工伤认定办法", "中华人民共和国劳动法"), order("中华人民共和国劳动法", "工伤认定办法"))
    }
}
