/*
 * Dark-gray confirm label for the feedback flow, typed with a RowScope receiver so it can fill
 * Button-style content slots.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val FeedBackConfirmText: @Composable RowScope.() -> Unit = {
    Text(
        text = "确认",
        color = Color.DarkGray
    )
}
