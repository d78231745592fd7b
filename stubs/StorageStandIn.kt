// Stand-in for the object storage service: the calls that the OSS Android SDK makes here (list with
// a prefix, put, get, signed get), kept in a folder that starts as a copy of stubs/storage.
package stubs

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files

class StorageStandIn(port: Int, private val bucket: String, seed: File) : StandInServer(port) {

    /** The objects, one file each under its key. */
    val root: File = Files.createTempDirectory("storage").toFile().also { seed.copyRecursively(it) }

    fun keys(prefix: String = ""): List<String> = root.walkTopDown().filter { it.isFile }
        .map { it.relativeTo(root).invariantSeparatorsPath }
        .filter { it.startsWith(prefix) }
        // Code point order, which is the service's UTF-8 byte order for these keys.
        .sorted()
        .toList()

    fun copy(from: String, to: String) {
        File(root, from).copyTo(File(root, to), overwrite = true)
    }

    override fun handle(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty()
        // Virtual-hosted (bucket.host/key) or path-style (/bucket/key) addressing.
        val path = exchange.requestURI.path.removePrefix("/")
        val key = if (host.startsWith("$bucket.")) path else path.removePrefix(bucket).removePrefix("/")
        val query = fields(exchange)
        // This only checks that a request carries an OSS Authorization header or a Signature query
        // field, unlike OSS, which also verifies the signature itself.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("OSS ") != true && "Signature" !in query) {
            return error(exchange, 403, "AccessDenied", "The request is not signed.")
        }
        val file = File(root, key)
        when {
            key.isEmpty() && exchange.requestMethod == "GET" -> list(exchange, query)
            exchange.requestMethod == "PUT" -> {
                file.parentFile.mkdirs()
                file.writeBytes(exchange.requestBody.readBytes())
                // The ETag here is the object's length in bytes, unlike OSS, which gives a content
                // hash for a simple upload.
                exchange.responseHeaders.add("ETag", "\"${file.length()}\"")
                respond(exchange, 200, ByteArray(0), "application/xml")
            }
            exchange.requestMethod in setOf("GET", "HEAD") && file.isFile ->
                respond(exchange, 200, file.readBytes(), "application/octet-stream")
            else -> error(exchange, 404, "NoSuchKey", "The specified key does not exist.")
        }
    }

    /**
     * This listing ignores any delimiter and never returns common prefixes, unlike OSS, which
     * groups keys by a given delimiter.
     */
    private fun list(exchange: HttpExchange, query: Map<String, String>) {
        val prefix = query["prefix"].orEmpty()
        val marker = query["marker"].orEmpty()
        val maxKeys = query["max-keys"]?.toInt() ?: 100
        val urlEncoded = query["encoding-type"] == "url"
        val after = keys(prefix).filter { it > marker }
        val page = after.take(maxKeys)
        val truncated = after.size > page.size
        fun encode(text: String) = if (urlEncoded) URLEncoder.encode(text, "UTF-8")
            else text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val contents = page.joinToString("") { key ->
            "<Contents><Key>${encode(key)}</Key><LastModified>2026-01-01T00:00:00.000Z</LastModified>" +
                "<ETag>\"${File(root, key).length()}\"</ETag><Type>Normal</Type><Size>${File(root, key).length()}</Size>" +
                "<StorageClass>Standard</StorageClass><Owner><ID>stand-in</ID><DisplayName>stand-in</DisplayName></Owner></Contents>"
        }
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>$bucket</Name>" +
            "<Prefix>${encode(prefix)}</Prefix><Marker>${encode(marker)}</Marker><MaxKeys>$maxKeys</MaxKeys>" +
            "<Delimiter></Delimiter>" + (if (urlEncoded) "<EncodingType>url</EncodingType>" else "") +
            "<IsTruncated>$truncated</IsTruncated>" +
            (if (truncated) "<NextMarker>${encode(page.last())}</NextMarker>" else "") + contents + "</ListBucketResult>"
        respond(exchange, 200, xml.toByteArray(), "application/xml")
    }

    private fun error(exchange: HttpExchange, status: Int, code: String, message: String) {
        exchange.responseHeaders.add("x-oss-request-id", "stand-in")
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message>" +
            "<RequestId>stand-in</RequestId><HostId>127.0.0.1</HostId></Error>"
        respond(exchange, status, xml.toByteArray(), "application/xml")
    }

}
