/*
 * Holds an AliPay order response made of a status code, a message and a string payload.
 */
package com.selvinex.defray.entity

data class AliPayOrderResult(
    val status: Int,
    val msg: String,
    val data: String
)
