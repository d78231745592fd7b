/*
 * Keeps the policy dialog's title and two button labels as composable lambdas in one object, so
 * each lambda is created once and reused.
 */
package com.selvinex.excel.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selvinex.excel.R

// Button labels and title of the policy dialog
object ComposableSingletonsPolicy {
    /**
     * The RowScope receiver lets this lambda be passed directly as a Material button's content
     * slot.
     */
    internal val rejectText: @Composable RowScope.() -> Unit = {
        Text("拒绝", color = Color.LightGray)
    }
    internal val agreeText: @Composable RowScope.() -> Unit = {
        Text("同意", color = Color.Black)
    }
    /**
     * Unlike the button labels, the title comes from string resources.
     */
    internal val title: @Composable ()->Unit = {
        Text(stringResource(R.string.title_policy_dialog),
                color = Color.Black)
    }
}
