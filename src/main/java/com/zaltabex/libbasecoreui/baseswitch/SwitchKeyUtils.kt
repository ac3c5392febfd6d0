/*
 * Sends the remote-switch requests as GET with query parameters through one shared OkHttp client.
 * It caches each successful data object in MmkvUtils under a per-version key. The four getters
 * differ only in path, parameters and key, and all go through request, which the update check also
 * uses without a store key. stored parses the cached text back for the V3 and V4 helpers. Listener
 * callbacks come on OkHttp's worker thread, except onHandlerStart and an invalid-address onFailed,
 * which run on the caller's thread.
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The remote switches of the app's API. Each answer is {"code", "msg", "data"}; the data of a
 * successful one (code 200) is stored under the switch's key, where the helpers read it.
 */
object SwitchKeyUtils {
    const val KEY_V2 = "SWITCH_KEY_V2"
    const val KEY_V3 = "SWITCH_KEY_V3"
    const val KEY_V4 = "SWITCH_KEY_V4"
    const val KEY_V4_TOPON = "SWITCH_KEY_V4_TOPON"

    /**
     * One client is shared by every request, so its connection pool and threads are reused.
     */
    private val client = OkHttpClient()

    @JvmStatic
    fun getSwitchKey(timestamp: Long, nonce: String, appId: String, channel: String, listener: BaseCallBackListener<String>) =
        request("switch/v2", mapOf("timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel), KEY_V2, listener)

    @JvmStatic
    fun getV3SwitchKey(versionCode: Int, timestamp: Long, nonce: String, appId: String, channel: String, listener: BaseCallBackListener<String>) =
        request("switch/v3", mapOf("version_code" to versionCode, "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel), KEY_V3, listener)

    @JvmStatic
    fun getV4SwitchKey(versionCode: Int, timestamp: Long, nonce: String, appId: String, channel: String, listener: BaseCallBackListener<String>) =
        request("switch/v4", mapOf("version_code" to versionCode, "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel), KEY_V4, listener)

    @JvmStatic
    fun getV4TopOnKey(timestamp: Long, nonce: String, appId: String, listener: BaseCallBackListener<String>) =
        request("switch/v4/topon", mapOf("timestamp" to timestamp, "nonce" to nonce, "app_id" to appId), KEY_V4_TOPON, listener)

    /** The pay switch of the last v2 answer; off while none has come. */
    @JvmStatic
    fun getPayStatus(): Boolean = stored(KEY_V2)?.get("paySwitch")?.asBoolean ?: false

    /**
     * Returns null when nothing is cached under the key; otherwise it parses the text again on
     * every call, so each read sees the latest saved answer.
     */
    internal fun stored(key: String): JsonObject? =
        MmkvUtils.get<String?>(key, null)?.let { JsonParser.parseString(it).asJsonObject }

    /** Asks the app's API for path; the data of a successful answer is stored under storeKey, if any. */
    internal fun request(path: String, params: Map<String, Any>, storeKey: String?, listener: BaseCallBackListener<String>) {
        // This fires before the address is checked, so a bad address gives onHandlerStart and then
        // onFailed, both synchronously.
        listener.onHandlerStart()
        // The URL is the base joined with the path, e.g. base + "switch/v2". toHttpUrlOrNull
        // yields null for text that is not an http or https URL.
        val url = (AppConfigInfo.BASE_RELEASE_URL + path).toHttpUrlOrNull()?.newBuilder()?.apply {
            // Every value goes through toString and is encoded by the builder; timestamp 12345
            // with nonce "aB3" gives the query timestamp=12345&nonce=aB3.
            params.forEach { (name, value) -> addQueryParameter(name, value.toString()) }
        }?.build()
        if (url == null) {
            listener.onFailed("无效的地址：${AppConfigInfo.BASE_RELEASE_URL}$path")
            return
        }
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // Network failures, timeouts and cancellations land here, with no answer to parse.
            override fun onFailure(call: Call, e: IOException) = listener.onFailed(e.message ?: e.toString())

            override fun onResponse(call: Call, response: Response) {
                val answer = try {
                    // use closes the response once the body is read. A body that is not a JSON
                    // object throws, and the failure is reported with the HTTP status, e.g. "502 "
                    // followed by the message.
                    JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject
                } catch (e: Exception) {
                    return listener.onFailed("${response.code} ${e.message}")
                }
                // A missing or non-200 code fails with the server's msg, or with the HTTP status
                // when msg is absent. Error statuses whose body still parses also end here.
                if (answer.get("code")?.asInt != 200) {
                    return listener.onFailed(answer.get("msg")?.asString ?: "${response.code}")
                }
                // The data is passed on and stored as JSON text, so an object comes back as, e.g.,
                // {"paySwitch":true}.
                val data = answer.get("data").toString()
                // Saving comes before onSuccess, so a listener that reads the helpers already sees
                // the new answer.
                if (storeKey != null) MmkvUtils.save(storeKey, data)
                listener.onSuccess(data)
            }
        })
    }
}
