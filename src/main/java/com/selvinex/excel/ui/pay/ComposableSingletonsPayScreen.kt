/*
 * Holds reusable pay-screen composable lambdas: a black back-arrow icon and a white label scoped
 * to RowScope, so it can fill a row-content slot such as a button's.
 */
package com.selvinex.excel.ui.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPayScreen {
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "back", tint = Color.Black)
    }

    internal val confirmPayText: @Composable RowScope.() -> Unit = {
        Text("确认支付", color = Color.White)
    }
}
