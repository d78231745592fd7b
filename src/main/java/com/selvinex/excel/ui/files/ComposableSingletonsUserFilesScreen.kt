/*
 * Keeps the file-list screen's fixed composable lambdas as properties of one object, so the app
 * bar, the confirm-button label and the download icon are each created once, when the object
 * loads, and are not rebuilt on every recomposition.
 */
package com.selvinex.excel.ui.files

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.selvinex.excel.theme.themeColor
import com.selvinex.excel.widget.NormalAppBar

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsUserFilesScreen {
    internal var appBar: @Composable () -> Unit = {
        NormalAppBar(title = "文件列表")
    }

    /**
     * The RowScope receiver means this can only be used inside a Row-scoped slot, such as a
     * button's content.
     */
    internal var okText: @Composable RowScope.() -> Unit = {
        Text("确定", color = themeColor)
    }

    /**
     * The tint is a fixed black rather than the theme color used by the confirm text.
     */
    internal var downloadIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Download, contentDescription = "download", tint = Color.Black)
    }
}
