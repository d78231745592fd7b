/*
 * Offers confirm and cancel label lambdas, white text meant as RowScope content, such as a
 * Button's row body.
 */
package com.selvinex.excel.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val confirmButton: @Composable RowScope.() -> Unit =
    { Text("确认", color = Color.White) }
internal val cancelButton: @Composable RowScope.() -> Unit =
    { Text("取消", color = Color.White) }
