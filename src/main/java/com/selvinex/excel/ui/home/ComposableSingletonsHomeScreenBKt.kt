/*
 * Holds one composable lambda that draws a white-tinted settings icon from a drawable resource. It
 * is kept in an object so it is created only once.
 */
package com.selvinex.excel.ui.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.selvinex.excel.R

/* Shared composable lambdas used by HomeScreenB. */
public object ComposableSingletonsHomeScreenBKt {

    /**
     * Because this is a var, code in the module can replace it, and later readers get the new
     * lambda.
     */
    internal var settingsIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.home_icon_sz),
            "Setting",
            tint = Color.White
        )
    }
}
