/*
 * Builds a service for baseUrl whose bodies are parsed by Gson and whose methods return
 * AndroidObservable. Every call builds a new Retrofit instance.
 */
package com.zaltabex.lib_net

import com.zaltabex.lib_net.observer.AndroidObservable
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    /** A service whose methods answer JSON (Gson) as AndroidObservable, against baseUrl. */
    @JvmStatic
    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(AndroidObservable.Factory())
        .build()
        .create(service)
}
