/*
 * Holds the app's named colours and wraps content in a light Material theme; excelColor and
 * themeColor are equal, so primary and primaryVariant match, and brightColor is secondary.
 */
package com.selvinex.excel.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val excelColor = Color(0xFF328349)
val themeColor = Color(0xFF328349)
val textColor = Color(0xFF333333)
val brightColor = Color(0xFF1985FB)
val blue200 = Color(0xFF90CAF9)

@Composable
fun ComposeTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = themeColor, primaryVariant = excelColor, secondary = brightColor),
        content = content
    )
}
