/*
 * Drives HomeModel against the Room database seeded from the asset and a local API server started
 * before each test. The article tests read from the model's StateFlows once idleUntil finds them
 * filled. The collection tests go through checkCollectionStatus, which keeps collected titles
 * under key_article_collection. The news test shows that creating a model is enough to start its
 * fetch.
 */
package com.zaltabex.module_home.model

import androidx.lifecycle.viewModelScope
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_home.net.KeyService
import com.zaltabex.module_home.utils.checkCollectionStatus
import com.zaltabex.module_home.utils.homeMenuItemList
import com.zaltabex.module_home.utils.isCollect
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LocalApiServer
import testsupport.idleUntil
import testsupport.insertArticle
import testsupport.latestToast
import testsupport.server

@RunWith(RobolectricTestRunner::class)
class HomeModelTest {
    private lateinit var server: LocalApiServer

    @Before
    fun setUp() {
        server = server()
    }

    @Test
    fun aTypeIsListedNewestFirstWithEmptyDatesLast() {
        // The seeded 刑法 laws come first, newest publish date first, and the article with an empty
        // date is placed last.
        insertArticle("无日期的刑法文件", "", "刑法")
        val model = HomeModel()
        model.getLawArticleDataByType("刑法")

        val list = idleUntil { model.lawArticleFlow.value }
        assertEquals(listOf("中华人民共和国刑法修正案（十二）", "中华人民共和国刑法修正案（十一）", "中华人民共和国刑法", "无日期的刑法文件"),
            list.map { it.title })
    }

    @Test
    fun theLatestAreTheTenNewestOfAllTypes() {
        insertArticle("无日期的文件", "", "刑法")
        val model = HomeModel()
        // false fills latestLawArticleFlow with the newest laws of all types. true fills
        // lawArticleFlow with the collection instead, as the later collection test shows.
        model.getLatestLawArticleDataByType(false)

        val list = idleUntil { model.latestLawArticleFlow.value }
        // Only ten laws are kept, so the undated article added above drops out.
        assertEquals(10, list.size)
        assertEquals("中华人民共和国刑法修正案（十二）", list.first().title)
        assertEquals("上海市生活垃圾管理条例", list.last().title)
    }

    @Test
    fun theTypesAreTheHomeCategoriesInTheirOrder() {
        val model = HomeModel()
        var types: List<String>? = null
        // getLawArticleTypeList suspends, so it runs in the model's own scope and idleUntil waits
        // for its result.
        model.viewModelScope.launch { types = model.getLawArticleTypeList() }

        // The types match the order of homeMenuItemList, which is the order in which each type
        // first appears among the seeded rows.
        assertEquals(homeMenuItemList.map { it.first }, idleUntil { types })
    }

    @Test
    fun theCollectionToggleStoresTheTitleAndTellsItsNewState() {
        val states = mutableListOf<Boolean>()
        checkCollectionStatus("中华人民共和国民法典") { states += it }
        assertEquals("收藏成功", latestToast())
        assertTrue(isCollect("中华人民共和国民法典"))

        checkCollectionStatus("中华人民共和国民法典") { states += it }
        assertEquals("取消收藏", latestToast())
        assertFalse(isCollect("中华人民共和国民法典"))
        assertEquals(listOf(true, false), states)
        // Removing the last title leaves an empty JSON array stored under the key, rather than
        // removing the key.
        assertEquals("[]", MmkvUtils.get("key_article_collection", ""))
    }

    @Test
    fun collectionsAreListedMostRecentlyCollectedFirstLeavingOutTitlesWithNoArticle() {
        // Toggling gives 民法典, 已废止的条例, 刑法, 劳动法, and the second 刑法 removes 刑法 again. Newest first,
        // that is 劳动法, 已废止的条例, 民法典. 已废止的条例 has no article, which leaves 劳动法 and 民法典.
        listOf("中华人民共和国民法典", "已废止的条例", "中华人民共和国刑法", "中华人民共和国劳动法", "中华人民共和国刑法").forEach {
            checkCollectionStatus(it) {}
        }
        val model = HomeModel()
        model.getLatestLawArticleDataByType(true)

        assertEquals(listOf("中华人民共和国劳动法", "中华人民共和国民法典"), idleUntil { model.lawArticleFlow.value }.map { it.title })
    }

    @Test
    fun newsOfCode200FillTheListAnotherCodeLeavesItAndAFailureToasts() {
        val news = HomeModel().newsArticleFlow
        // Creating the model fetches page 1 with 20 items per page, and the server's answer holds
        // five articles.
        assertEquals("民法典婚姻家庭编的新变化", idleUntil { news.value.firstOrNull() }.title)
        assertEquals(5, news.value.size)
        assertTrue(server.requests.any { it.startsWith("news/list?page=1&size=20&keyword=") })

        // A code of 500 must leave the list empty even though data_list has an item.
        server.answer("news/list", """{"code": 500, "msg": "busy", "data": {"data_list": [{"cover": "", "title": "t", "article_link": ""}]}}""")
        val other = HomeModel().newsArticleFlow
        idleUntil { server.requests.size == 2 }
        // Waits 300 ms of real time after the second request, so its answer has been handled
        // before the list is checked for emptiness.
        idleUntil { Thread.sleep(300); true }
        assertTrue(other.value.isEmpty())

        // Nothing listens on port 1, so the request fails, and the toast carries the error text,
        // which names localhost.
        KeyService.BASE_URL = "http://localhost:1/"
        HomeModel()
        assertTrue(idleUntil { latestToast() }.contains("localhost"))
    }
}
