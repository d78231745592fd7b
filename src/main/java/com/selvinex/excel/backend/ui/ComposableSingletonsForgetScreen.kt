/*
 * Keeps three prebuilt composable lambdas as object vals, each created once when the object
 * initializes, so callers can pass one shared instance as a slot argument instead of building a
 * new lambda.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.selvinex.excel.widget.NormalAppBar

internal object ComposableSingletonsForgetScreen {
    val progress: @Composable () -> Unit = {
        CircularProgressIndicator(color = Color.White)
    }

    val appBar: @Composable () -> Unit = {
        NormalAppBar(
            "忘记密码",
        )
    }

    /**
     * The RowScope receiver matches row-shaped content slots, such as a Button's content lambda.
     */
    val confirmText: @Composable RowScope.() -> Unit = {
        Text(
            "确认修改",
            fontSize = 20.sp,
        )
    }
}
