/*
 * Modifier extension that adds top padding equal to the status bar inset read from Accompanist
 * window insets.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object PayScreenStatusBarInset {
    /**
     * composed waits to read the composition local and call remember until the modifier is applied
     * inside composition.
     */
    fun Modifier.statusBarPadding(): Modifier = composed {
        padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true,
            ),
        )
    }
}
