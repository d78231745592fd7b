/*
 * Red confirm-logout label, typed with a RowScope receiver so it can be the content of a
 * Button-style slot.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val MineConfirmLogoutText: @Composable RowScope.() -> Unit = {
    Text("确认注销", color = Color.Red)
}
