/*
 * Shows the caller's UI only after a set of runtime permissions has been granted, using
 * Accompanist's multi-permission state. One remembered state object tracks the given permission
 * names. While any of them is missing, a white rounded card appears with a message and a button
 * that starts the system request. A change in the result updates that state and triggers
 * recomposition.
 */
package com.selvinex.excel.ui.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvinex.excel.theme.textColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Because the vararg comes first, modifier must be passed by name and content as a trailing
 * lambda. The modifier styles only the request card, never the granted content.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRequest(
    vararg permissions: String, modifier: Modifier = Modifier, content: @Composable () -> Unit
) {
    val permissionState = rememberMultiplePermissionsState(permissions.toList())
    // The caller's content is composed only once every listed permission is granted; until then
    // the card asks for them.
    if (permissionState.allPermissionsGranted) {
        content()
    } else {
            // Explains why file access is needed and lets the user request it
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The message is fixed and does not change with the permission names passed in.
                val textToShow =
                    "文档编辑需要用到文件存取权限，请允许App使用该权限。"
                Text(
                    text = textToShow, color = textColor, fontSize = 16.sp
                )
                Spacer(Modifier.height(16.dp))
                // Aligned to the card's end edge, the button asks for all listed permissions in
                // one launch.
                TextButton(
                    onClick = { permissionState.launchMultiplePermissionRequest() },
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Text("确定")
                }
            }
    }
}
