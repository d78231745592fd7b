/*
 * Supplies the template list screen's app bar, a titled NormalAppBar.
 */
package com.selvinex.excel.ui.template

import androidx.compose.runtime.Composable
import com.selvinex.excel.widget.NormalAppBar

internal val templateListAppBar = @Composable { NormalAppBar(title = "模板") }
