/*
 * Draws a full-width top app bar with a bold white title on excelColor and a back arrow that calls
 * upPress from LocalMainActions. The modifier's background is applied before statusBarsPadding, so
 * excelColor also fills the status bar area above the bar. Zero elevation leaves no shadow under
 * the bar.
 */
package com.selvinex.excel.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.theme.excelColor
import com.google.accompanist.insets.statusBarsPadding

@Composable
fun NormalAppBar(title: String) {
    // The back action comes from the composition local, so callers pass only the title.
    val localMainActions = LocalMainActions.current
    TopAppBar(
        title = {
            Text(
                text = title,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        },
        modifier = Modifier
            .background(excelColor)
            .statusBarsPadding()
            .fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = localMainActions.upPress) {
                // The "back" description is what accessibility services announce for the button.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "back",
                    tint = Color.White,
                )
            }
        },
        backgroundColor = excelColor,
        elevation = 0.dp
    )
}
