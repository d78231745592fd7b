/*
 * Shows a gray notice that signing in or registering means accepting the user agreement; the
 * RowScope receiver allows calls only within a row's content.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.RegisterTextButtonContent() {
    Text(
        text = "登录注册即表示同意《用户协议》",
        color = Color.Gray
    )
}
