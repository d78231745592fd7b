/*
 * Builds the app's root content by nesting three layers: content provides window insets around
 * themedNavGraph, which wraps NavGraph in ComposeTheme, so every screen inherits both.
 */
package com.selvinex.excel

import androidx.compose.runtime.Composable
import com.selvinex.excel.theme.ComposeTheme
import com.google.accompanist.insets.ProvideWindowInsets

internal object ComposableSingletonsMainActivityKt {
    internal val navGraph: @Composable () -> Unit = {
        NavGraph()
    }

    internal val themedNavGraph: @Composable () -> Unit = {
        ComposeTheme(
            content = navGraph
        )
    }

    internal val content: @Composable () -> Unit = {
        ProvideWindowInsets(
            content = themedNavGraph
        )
    }
}
