// Stand-in for the pay server (a billing service): the calls of ContrastService. It hands out orders
// but never sees a payment, so every device stays unpaid unless a test's own call makes it a VIP.
package stubs

import com.sun.net.httpserver.HttpExchange

class PayStandIn(port: Int) : StandInServer(port) {

    var paySwitch = true
    var freeTimes = 1
    var downloads = 0
    val orders = mutableListOf<Map<String, String>>()
    private val vipDevices = mutableSetOf<String>()

    /** For a test's own use only: makes the device a VIP. */
    fun setVip(deviceId: String) {
        vipDevices += deviceId
    }

    private val products = listOf(
        mapOf("name" to "月度会员", "desc" to "30天全部模板", "days" to 30, "current_price" to 12.0, "original_price" to 30.0),
        mapOf("name" to "年度会员", "desc" to "365天全部模板", "days" to 365, "current_price" to 68.0, "original_price" to 198.0)
    )

    override fun handle(exchange: HttpExchange) {
        val fields = fields(exchange)
        when (exchange.requestURI.path) {
            "/index/Api/get_param_value" -> {
                val parameter = mapOf("app_version" to 0, "free_times" to freeTimes, "switch" to paySwitch, "ad" to 0)
                json(exchange, answer(mapOf(
                    "android_pay" to gson.toJson(mapOf("huawei" to parameter)),
                    "android_product" to gson.toJson(products)
                )))
            }
            "/index/Api/get_device_vip" -> json(exchange, mapOf(
                "status" to if (fields["device_id"] in vipDevices) 1 else 0, "msg" to "获取数据成功"
            ))
            "/index/Pay/ali_pay" -> {
                orders += fields + ("channel" to "AliPay")
                json(exchange, answer("app_id=stand-in&biz_content=${fields["order_amount"]}&sign=unsigned"))
            }
            "/index/Pay/wx_pay" -> {
                orders += fields + ("channel" to "WeChat")
                json(exchange, answer(mapOf(
                    "appid" to fields["app_id"], "noncestr" to "stand-in", "package" to "Sign=WXPay",
                    "partnerid" to "stand-in", "prepayid" to "order-${orders.size}", "sign" to "unsigned",
                    "timestamp" to (System.currentTimeMillis() / 1000).toInt()
                )))
            }
            "/download_statistics" -> {
                downloads++
                json(exchange, answer(null))
            }
            "/post_order" -> json(exchange, answer(null))
            else -> respond(exchange, 404, ByteArray(0), "text/plain")
        }
    }

    private fun answer(data: Any?) = mapOf("status" to 1, "msg" to "获取数据成功", "data" to data)
}
