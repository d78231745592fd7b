// Stand-in for the online office server: it gives each stored file an editor page of its own and
// saves the user's open file back to storage under a new name.
package stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder

class DocumentStandIn(private val port: Int, private val storage: StorageStandIn) : StandInServer(port) {

    /** Each user's open file, by user id. */
    val openFiles = mutableMapOf<String, String>()

    /** While true, the server answers every call with an error, as when it is out of service. */
    var down = false

    override fun handle(exchange: HttpExchange) {
        if (down) return respond(exchange, 503, "out of service".toByteArray(), "text/plain")
        val fields = fields(exchange)
        when (exchange.requestURI.path) {
            "/file/getUrl" -> {
                val file = fields.getValue("ossFileUrl")
                val user = fields.getValue("_w_userid")
                openFiles[user] = file
                json(exchange, mapOf(
                    "code" to 0, "status" to "success", "msg" to "ok", "file_path" to file, "user_id" to user,
                    "redirect_url" to "http://127.0.0.1:$port/office?file=${URLEncoder.encode(file, "UTF-8")}"
                ))
            }
            "/file/file_rename" -> {
                val user = fields.getValue("_w_userid")
                val file = openFiles[user]
                if (file == null || file !in storage.keys(file)) {
                    json(exchange, mapOf("code" to 1, "msg" to "没有打开的文件", "status" to "fail"))
                } else {
                    storage.copy(file, "user/$user/${fields.getValue("new_name")}.xlsx")
                    json(exchange, mapOf("code" to 0, "msg" to "重命名成功", "status" to "success"))
                }
            }
            "/office" -> respond(exchange, 200, "<html><body><h1>${fields["file"]}</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
            else -> respond(exchange, 404, ByteArray(0), "text/plain")
        }
    }
}
