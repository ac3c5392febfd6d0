/*
 * Shapes of the news API's JSON reply. Property names such as data_list and article_link are the
 * JSON keys exactly as they arrive.
 */
package com.zaltabex.module_home.net

/** One news article: its cover image, title and the link to its page. */
data class NewsDetailEntity(val cover: String, val title: String, val article_link: String)

/** The news API's answer: code 200 with one page of articles in data.data_list. */
data class NewsListResponse(val code: Int, val msg: String?, val data: NewsListData)

data class NewsListData(val data_list: List<NewsDetailEntity>)
