/*
 * Holds composable lambdas in fields of nested objects, so each lambda is built once and the same
 * instance is reused on every recomposition. The icons are tinted white.
 */
package com.velrinex.wps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    object WpsWeb {
        internal val backIcon: @Composable() () -> Unit = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back",
                tint = Color.White
            )
        }
        internal val saveIcon: @Composable() () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Save,
                contentDescription = "save",
                tint = Color.White
            )
        }
        /**
         * A RowScope lambda fits the content slot of Material buttons; the confirm label is blue.
         */
        internal val confirmText: @Composable() RowScope.() -> Unit = {
            Text(text = "确认", color = Color.Blue)
        }
        /**
         * The cancel label is gray, which sets it apart from the blue confirm label.
         */
        internal val cancelText: @Composable() RowScope.() -> Unit = {
            Text(text = "取消", color = Color.Gray)
        }
        /**
         * The 16dp bottom padding leaves a gap below the file name prompt.
         */
        internal val fileNamePrompt: @Composable() () -> Unit = {
            Text(
                text = "请输入文件名",
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color.Black
            )
        }
    }
}
