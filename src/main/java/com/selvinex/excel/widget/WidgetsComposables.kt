/*
 * Shares one white back-arrow icon composable, with the R.string.icon resource as its
 * accessibility content description.
 */
package com.selvinex.excel.widget

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R

internal val backIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ArrowBack,
        stringResource(R.string.icon),
        tint = Color.White
    )
}
