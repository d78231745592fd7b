/*
 * Names the two payment channels, WeChat and AliPay, as enum constants.
 */
package com.selvinex.defray

enum class PayChannel {
    WeChat, AliPay
}
