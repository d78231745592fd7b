/*
 * Dark-gray message confirming a successful feedback submission, with no RowScope receiver, so it
 * can sit in any composable slot.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val FeedBackSuccessText: @Composable () -> Unit = {
    Text(
        text = "提交成功，谢谢您的反馈~",
        color = Color.DarkGray
    )
}
