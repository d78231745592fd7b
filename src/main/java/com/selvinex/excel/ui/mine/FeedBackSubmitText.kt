/*
 * Dark-gray submit label for the feedback form, typed with a RowScope receiver so it can fill
 * Button-style content slots.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The 16 dp padding adds space on every side of the label inside its slot.
 */
val FeedBackSubmitText: @Composable RowScope.() -> Unit = {
    Text(
        text = "提交",
        modifier = Modifier.padding(16.dp),
        color = Color.DarkGray
    )
}
