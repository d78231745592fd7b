/*
 * Draws the fixed register label at 20sp, for use inside a row such as a button's content.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.RegisterButtonText() {
    Text(
        text = "注册",
        fontSize = 20.sp
    )
}
