/*
 * Retrofit description of the paged news request. build reads BASE_URL at the moment it is called,
 * so a new BASE_URL reaches only services built after the change.
 */
package com.zaltabex.module_home.net

import com.zaltabex.lib_net.RetrofitManager
import retrofit2.http.GET
import retrofit2.http.Query

/** The news API. */
interface KeyService {
    /**
     * The parameters go into the query in this order, for example
     * news/list?page=1&size=20&keyword=…, and a suspend call throws when the request fails.
     */
    @GET("news/list")
    suspend fun getNewsList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("keyword") keyword: String,
        @Query("key") key: String,
        @Query("timestamp") timestamp: Long,
    ): NewsListResponse

    companion object {
        /** Where the news API is; a run can point it at another host. */
        var BASE_URL = "https://news-api.example/"

        fun build(): KeyService = RetrofitManager.create(BASE_URL, KeyService::class.java)
    }
}
