// Plain stand-in for the game's server: a small HTTP server on the loopback address that answers the
// SDK's GraphQL operations (POST /graphql) from the state it keeps, and keeps the client-logging
// events posted to /log (GET /log gives them back). Not the real service: for the example and tests.
package standin.gameserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GameServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    private val state: GameState,
) {
    private val operations = Operations(state)

    /** The port it listens on (the free one picked when started with port 0). */
    val port: Int get() = http.address.port

    /** Where the GraphQL operations go. */
    val url: String get() = "http://127.0.0.1:$port/graphql"

    /** Where the client-logging events go. */
    val logUrl: String get() = "http://127.0.0.1:$port/log"

    /**
     * Makes the access checks of the account [email] denied with [action] (LOGOUT_SUGGESTED, APP_UPDATE_REQUIRED,
     * FORCE_LOGOUT, PROFILE_RESELECTION_REQUIRED), or, with null, decided by the account's state again.
     */
    fun denyAccess(email: String, action: String?) = synchronized(state) {
        state.accounts.values.first { it.email == email }.deniedAction = action
    }

    /** Sets how many devices the account [email] may play on at once (0: every access check is over the limit). */
    fun limitPlaySessions(email: String, max: Int) = synchronized(state) {
        state.accounts.values.first { it.email == email }.maxPlaySessions = max
    }

    /** An SSO token of the account [email], as another app signed in on the device shares it (NgpCreateSSOToken). */
    fun createSsoToken(email: String): String = synchronized(state) {
        state.issueToken(Operations.SSO, state.accounts.values.first { it.email == email }, null, null).value
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun graphql(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst(HANDSHAKE_HEADER) != null) {
            // An MSL handshake: the stand-in does no key exchange, so the answer carries no keys.
            exchange.requestBody.readBytes()
            return send(exchange, 200, JSONObject())
        }
        val request = try {
            when (exchange.requestMethod) {
                "POST" -> exchange.requestBody.readBytes().toString(Charsets.UTF_8).let { body ->
                    // A batch of client-logging events: the SDK's logging endpoint is this same URL here.
                    if (body.trimStart().startsWith("[")) return keepEvents(exchange, body) else JSONObject(body)
                }
                // GraphQL over HTTP GET: the same three members as URL parameters.
                "GET" -> JSONObject().also { request ->
                    exchange.requestURI.rawQuery?.split('&')?.forEach { pair ->
                        val name = URLDecoder.decode(pair.substringBefore('='), Charsets.UTF_8)
                        val value = URLDecoder.decode(pair.substringAfter('=', ""), Charsets.UTF_8)
                        request.put(name, if (name == "variables" && value.isNotBlank()) JSONObject(value) else value)
                    }
                }
                else -> return send(exchange, 405, obj("errors" to listOf(obj("message" to "GET or POST only"))))
            }
        } catch (e: JSONException) {
            return send(exchange, 400, obj("data" to null, "errors" to listOf(obj("message" to "Body is not JSON: ${e.message}",
                "extensions" to obj("errorType" to "BAD_REQUEST")))))
        }
        val name = request.optString("operationName").takeIf { it.isNotBlank() && it != "null" }
            ?: NAME_IN_DOCUMENT.find(request.optString("query"))?.groupValues?.get(1)
            ?: return send(exchange, 400, obj("data" to null, "errors" to listOf(obj("message" to "No operation name",
                "extensions" to obj("errorType" to "BAD_REQUEST")))))
        val variables = request.optJSONObject("variables") ?: JSONObject()
        val headers = exchange.requestHeaders
        val reply = operations.answer(
            name, variables,
            headers.getFirst(ACCOUNT_HEADER), headers.getFirst(PROFILE_HEADER),
        )
        reply.headers.forEach { (key, value) -> exchange.responseHeaders.set(key, value) }
        send(exchange, 200, reply.body)
    }

    private fun log(exchange: HttpExchange) {
        when (exchange.requestMethod) {
            "GET" -> send(exchange, 200, synchronized(state) { JSONArray(state.loggedEvents) })
            "POST" -> keepEvents(exchange, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            else -> send(exchange, 405, obj("error" to "GET or POST only"))
        }
    }

    private fun keepEvents(exchange: HttpExchange, body: String) {
        val text = body.trim()
        val events = try {
            if (text.startsWith("[")) JSONArray(text).let { a -> (0 until a.length()).map { a.get(it) } } else listOf(JSONObject(text))
        } catch (e: JSONException) {
            return send(exchange, 400, obj("accepted" to 0, "error" to "Body is not JSON: ${e.message}"))
        }
        synchronized(state) { state.loggedEvents.addAll(events) }
        send(exchange, 200, obj("accepted" to events.size))
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Request header naming the signed-in account: its id, or the token a sign-in answer carried in this header. */
        const val ACCOUNT_HEADER = Operations.ACCOUNT_HEADER

        /** Request header naming the current profile (its guid); a ProfileSwitch answer carries it too. */
        const val PROFILE_HEADER = Operations.PROFILE_HEADER

        /** Request header of the MSL client's handshake (com.netflix.msl.MslControl.HEADER_HANDSHAKE). */
        const val HANDSHAKE_HEADER = "X-MSL-Handshake"

        private val NAME_IN_DOCUMENT = Regex("""\b(?:query|mutation)\s+([A-Za-z_][A-Za-z0-9_]*)""")

        /**
         * Starts the stand-in on 127.0.0.1:[port] (0: a free port), seeded from [data] or, without it,
         * from the bundled seed.json.
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, data: InputStream? = null): GameServer {
            val seedStream = data ?: GameServer::class.java.getResourceAsStream("seed.json")
                ?: error("seed.json is not on the class path")
            val seed = seedStream.use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) }
            val state = GameState(seed)
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 0)
            val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin-gameserver").apply { isDaemon = true } }
            val server = GameServer(http, executor, state)
            http.createContext("/graphql") { exchange -> exchange.answering { server.graphql(it) } }
            http.createContext("/log") { exchange -> exchange.answering { server.log(it) } }
            http.executor = executor
            http.start()
            return server
        }

        /** Runs it by hand: `GameServer [port] [seed.json]`; prints the URL and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val seed = args.getOrNull(1)?.let { java.io.File(it).inputStream() }
            val server = start(port, seed)
            println(server.url)
            Thread.currentThread().join()
        }
    }
}

private inline fun HttpExchange.answering(block: (HttpExchange) -> Unit) {
    try {
        block(this)
    } catch (e: Exception) {
        try {
            val bytes = JSONObject().put("data", JSONObject.NULL)
                .put("errors", JSONArray().put(JSONObject().put("message", e.toString())
                    .put("extensions", JSONObject().put("errorType", "INTERNAL")))).toString().toByteArray()
            sendResponseHeaders(500, bytes.size.toLong())
            responseBody.write(bytes)
        } catch (ignored: Exception) {
        }
    } finally {
        close()
    }
}
