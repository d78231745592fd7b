/*
 * Black warning that removing the account also clears VIP status, asking the user to confirm.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val MineLogoutWarningText: @Composable () -> Unit = {
    Text(
        "注销账户会连同VIP资格一起清除，确认删除账户吗？",
        color = Color.Black
    )
}
