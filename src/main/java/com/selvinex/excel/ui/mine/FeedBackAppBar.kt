/*
 * Stored composable lambda that draws the feedback screen's top bar, titled from a string resource
 * through NormalAppBar.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R
import com.selvinex.excel.widget.NormalAppBar

val FeedBackAppBar: @Composable () -> Unit = { NormalAppBar(stringResource(R.string.title_feed_back)) }
