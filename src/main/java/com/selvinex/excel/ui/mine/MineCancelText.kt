/*
 * Black cancel label for the Mine screen, typed with a RowScope receiver so it can fill
 * Button-style content slots.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val MineCancelText: @Composable RowScope.() -> Unit = { Text("取消", color = Color.Black) }
