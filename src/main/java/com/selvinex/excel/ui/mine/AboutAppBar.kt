/*
 * Stored composable lambda that draws the About screen's top bar, titled from a string resource
 * through NormalAppBar.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R
import com.selvinex.excel.widget.NormalAppBar

val AboutAppBar: @Composable () -> Unit = { NormalAppBar(stringResource(R.string.title_about)) }
