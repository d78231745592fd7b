/*
 * Text from the clear_success string resource, colored with the theme's shared textColor rather
 * than a fixed Color constant.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R
import com.selvinex.excel.theme.textColor

val MineClearSuccessText: @Composable () -> Unit =
    { Text(stringResource(R.string.clear_success), color = textColor) }
