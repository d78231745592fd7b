/*
 * Models a WeChat order response holding a status, a message and an Order whose fields Gson fills
 * from lowercase JSON keys.
 */
package com.selvinex.defray.entity

import com.google.gson.annotations.SerializedName

data class WeChatOrderResult(
    val data: Order, val msg: String, val status: Int
) {
    /**
     * Gson matches sign and timestamp by property name because they have no annotation, and
     * timestamp must parse as an Int.
     */
    data class Order(
        @SerializedName("appid")
        val appId: String,
        @SerializedName("noncestr")
        val nonceStr: String,
        @SerializedName("package")
        val packageValue: String,
        @SerializedName("partnerid")
        val partnerId: String,
        @SerializedName("prepayid")
        val prepayId: String,
        val sign: String,
        val timestamp: Int
    )
}
