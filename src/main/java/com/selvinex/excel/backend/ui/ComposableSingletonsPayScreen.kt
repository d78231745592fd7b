/*
 * Holds one composable lambda as an object val, created once when the object initializes, which
 * draws the filled back arrow in dark gray.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsPayScreen {
    /**
     * contentDescription gives accessibility services a spoken label for this icon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "back",
            tint = Color.DarkGray,
        )
    }
}
