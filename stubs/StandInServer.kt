// Stand-in: the base of the small HTTP servers of stubs/ that replace the app's outside services in
// runs and tests. Each listens on loopback only.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

abstract class StandInServer(port: Int) {

    protected val gson = Gson()

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            exchange.use {
                try {
                    handle(it)
                } catch (e: Exception) {
                    respond(it, 500, e.toString().toByteArray(), "text/plain")
                }
            }
        }
    }

    fun start() = server.start()

    protected abstract fun handle(exchange: HttpExchange)

    /** The query and, for a form post, the body's fields. */
    protected fun fields(exchange: HttpExchange): Map<String, String> {
        val body = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes().decodeToString() else ""
        return listOfNotNull(exchange.requestURI.rawQuery, body)
            .flatMap { it.split("&") }
            .filter { it.isNotEmpty() }
            .associate { pair ->
                val (name, value) = (pair.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
    }

    protected fun respond(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty() || exchange.requestMethod == "HEAD") -1 else body.size.toLong())
        if (exchange.requestMethod != "HEAD") exchange.responseBody.write(body)
    }

    protected fun json(exchange: HttpExchange, answer: Any) =
        respond(exchange, 200, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
}
