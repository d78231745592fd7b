/*
 * Treats a server message as success only when it exactly matches one of the listed phrases.
 */
package com.selvinex.defray.service

private val successMessages = arrayOf(
    "账号注册成功",
    "登录成功",
    "验证成功",
    "发送验证码成功",
    "修改密码成功",
    "修改成功",
    "评论成功",
    "获取数据成功"
)

internal fun String.isSuccess() = successMessages.contains(this)
