package com.selvinex.excel

import androidx.compose.runtime.Composable
import com.selvinex.excel.theme.ComposeTheme
import com.google.accompanist.insets.ProvideWindowInsets

internal object `ComposableSingletons$MainActivityKt` {
    @Suppress("ObjectPropertyName")
    internal val `lambda-1`: @Composable () -> Unit = {
        NavGraph()
    }

    @Suppress("ObjectPropertyName")
    internal val `lambda-2`: @Composable () -> Unit = {
        ComposeTheme(
            content = `lambda-1`
        )
    }

    /**
     * Outermost layer: window insets are provided around the theme, which in turn wraps NavGraph,
     * so every screen sees both.
     */
    @Suppress("ObjectPropertyName")
    internal val `lambda-3`: @Composable () -> Unit = {
        ProvideWindowInsets(
            content = `lambda-2`
        )
    }
}
