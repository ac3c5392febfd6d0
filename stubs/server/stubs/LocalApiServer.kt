/*
 * Stand-in for the servers that the app talks to and that cannot be reached here: the app's API,
 * the news API and the host of the law articles' PDFs. It answers on a loopback port from the
 * files under stubs/server/files; pointAppAtIt() points the app's settings at it.
 */
package stubs

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.module_home.net.KeyService
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LocalApiServer private constructor(private val files: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)
    private val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    /** The paths asked for, in order, each with its query. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The token header of the last request of each path that sent one. */
    val tokens: MutableMap<String, String> = ConcurrentHashMap()

    /** The body of the last request of each path that sent one. */
    val bodies: MutableMap<String, String> = ConcurrentHashMap()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** A test's own answer for path, in place of the file's; reset() drops them all. */
    fun answer(path: String, body: String, status: Int = 200) {
        answers[path] = status to body
    }

    fun reset() {
        answers.clear()
        requests.clear()
        tokens.clear()
        bodies.clear()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = exchange.requestURI.query.orEmpty()
        requests += if (query.isEmpty()) path else "$path?$query"
        exchange.requestHeaders.getFirst("token")?.let { tokens[path] = it }
        exchange.requestBody.readBytes().takeIf { it.isNotEmpty() }?.let { bodies[path] = String(it) }
        val answer = answers[path]
        val file = listOf(File(files, path), File(files, "$path.json")).firstOrNull { it.isFile }
        val (status, body) = when {
            answer != null -> answer.first to answer.second.toByteArray()
            file == null -> 404 to "{\"code\":404,\"msg\":\"no such path\"}".toByteArray()
            path == "news/list" -> 200 to newsPage(file.readText(), query).toByteArray()
            else -> 200 to file.readBytes()
        }
        val type = when (file?.extension) {
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "html" -> "text/html; charset=utf-8"
            else -> "application/json; charset=utf-8"
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** One page of the news list: page is counted from 1, size articles a page. */
    private fun newsPage(json: String, query: String): String {
        val params = query.split('&').mapNotNull { it.split('=').takeIf { p -> p.size == 2 } }.associate { it[0] to it[1] }
        val page = params["page"]?.toIntOrNull() ?: 1
        val size = params["size"]?.toIntOrNull() ?: 20
        val all = JsonParser.parseString(json).asJsonObject
        val list = all.getAsJsonObject("data").getAsJsonArray("data_list")
        val slice = com.google.gson.JsonArray()
        list.drop((page - 1) * size).take(size).forEach { slice.add(it) }
        all.getAsJsonObject("data").add("data_list", slice)
        return all.toString()
    }

    companion object {
        /** The seed's PDF links name this port. */
        const val PORT = 8760
        const val URL = "http://localhost:$PORT/"

        /** The one server of this process, started on first use. */
        val instance by lazy {
            LocalApiServer(File(System.getProperty("stubs.files", "../stubs/server/files")).absoluteFile)
        }

        /** Starts the server and points the app's API and the news API at it. */
        fun pointAppAtIt(): LocalApiServer {
            AppConfigInfo.BASE_RELEASE_URL = URL + "api/v1/"
            KeyService.BASE_URL = URL
            return instance
        }
    }
}
