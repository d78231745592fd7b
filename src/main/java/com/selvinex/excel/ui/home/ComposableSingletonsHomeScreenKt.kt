/*
 * Keeps five composable lambdas in a singleton object, so each is allocated once when the object
 * initializes. One draws a black settings icon. One places FunctionControl in a full-width,
 * 140dp-tall slot padded 8dp on every side. Three build icon-over-label entry tiles tinted with
 * themeColor. The lambdas share no state and read only constants, so they can be invoked in any
 * order. Because they are internal vars, code in the same module can reassign them, and readers
 * afterwards see the replacement.
 */
package com.selvinex.excel.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvinex.excel.theme.themeColor

/* Shared composable lambdas used by HomeScreen. */
public object ComposableSingletonsHomeScreenKt {

    /* Settings icon */
    internal var settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, "Settings", tint = Color.Black)
    }

    /* Function control panel */
    internal var functionControl: @Composable () -> Unit = {
        FunctionControl(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .height(140.dp)
        )
    }

    /* "Create blank" entry */
    internal var createBlank: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Column fills all available space in both directions and centers its children, so
            // this icon and label sit in the middle of whatever box the caller supplies.
            Icon(Icons.Filled.Add, "create excel", tint = themeColor)
            // Top padding of 8dp makes the vertical gap between icon and label. The label is a
            // fixed escaped string, not a string resource.
            Text(
                "\u65b0\u5efa\u7a7a\u767d",
                Modifier.padding(top = 8.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /* "Phone files" entry */
    internal var phoneFiles: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Here the Column fills only the height, so its width wraps the icon and label, and
            // the caller's layout decides horizontal placement.
            Icon(Icons.Filled.FolderOpen, "edit excel", tint = themeColor)
            // Start padding adds 8dp before the label horizontally instead of a vertical gap, so
            // the label sits directly beneath the icon.
            Text(
                "\u624b\u673a\u6587\u4ef6",
                Modifier.padding(start = 8.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /* "My edits" entry */
    internal var myEdits: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This uses the same layout as phoneFiles: a height-filling, width-wrapping Column
            // with centered contents.
            Icon(Icons.Filled.InsertDriveFile, "create excel", tint = themeColor)
            // The styling matches the other two entries: black, 14sp, bold.
            Text(
                "\u6211\u7684\u7f16\u8f91",
                Modifier.padding(start = 8.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
