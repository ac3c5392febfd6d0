/*
 * Shows LawArticleWebScreen on its own, with a new HomeModel whose creation fetches the news from
 * the local server. Then checks that a news item's 查看 button starts PrivacyWebActivity with that
 * item's title and article_link.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.module_home.model.HomeModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.nextStarted
import testsupport.server

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LawArticleWebScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theNewsShowTheirTitlesAndLookOpensTheArticleLink() {
        server()
        compose.setContent { LawArticleWebScreen(HomeModel()) }
        // Waits for a later item's title, so the list has arrived before the first 查看 is tapped.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("遗嘱怎样立才有效").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("法律文章").assertExists()

        compose.onAllNodesWithText("查看")[0].performClick()

        val page = nextStarted()
        assertEquals(PrivacyWebActivity::class.java.name, page.component?.className)
        assertEquals("民法典婚姻家庭编的新变化", page.getStringExtra("title"))
        // The url is the tapped item's article_link as the server sent it.
        assertEquals("http://localhost:8760/news/article/1.html", page.getStringExtra("url"))
    }
}
