/*
 * Confirm label from the localized confirm string, left in the default text color and typed as
 * RowScope content for buttons.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R

val MineConfirmText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }
