/*
 * White logout label, typed with a RowScope receiver so it is drawn inside a Button-style content
 * slot.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val MineLogoutButtonText: @Composable RowScope.() -> Unit = { Text("注销", color = Color.White) }
