// Stand-in for the account server (a sign-in service): accounts and feedback kept in memory.
package stubs

import com.sun.net.httpserver.HttpExchange

class AccountStandIn(port: Int) : StandInServer(port) {

    /** Passwords by mobile. */
    val accounts = mutableMapOf<String, String>()
    val feedback = mutableListOf<String>()

    override fun handle(exchange: HttpExchange) {
        val fields = fields(exchange)
        val mobile = fields["mobile"].orEmpty()
        val known = mobile in accounts
        val msg = when (exchange.requestURI.path) {
            "/user/register" -> if (known) "账号已存在" else "账号注册成功".also { accounts[mobile] = fields.getValue("password") }
            "/user/login" -> when {
                !known -> "账号不存在"
                accounts[mobile] != fields["password"] -> "密码错误"
                else -> "登录成功"
            }
            "/user/change_password" -> if (!known) "账号不存在" else "修改密码成功".also { accounts[mobile] = fields.getValue("password") }
            "/user/delete" -> if (!known) "账号不存在" else "修改成功".also { accounts.remove(mobile) }
            "/user/feedback" -> "评论成功".also { feedback += fields.getValue("content") }
            else -> return respond(exchange, 404, ByteArray(0), "text/plain")
        }
        json(exchange, mapOf("status" to if (msg.endsWith("成功")) 1 else 0, "msg" to msg, "data" to mobile))
    }
}
