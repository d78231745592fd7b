/*
 * Groups prebuilt composable lambdas as object vals, each created once when the object
 * initializes: a white spinner, an app bar, a 20sp label, two gray texts and two texts tinted with
 * themeColor.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.selvinex.excel.theme.themeColor
import com.selvinex.excel.widget.NormalAppBar

internal object ComposableSingletonsLoginScreen {
    val progress: @Composable () -> Unit = {
        CircularProgressIndicator(color = Color.White)
    }

    val appBar: @Composable () -> Unit = {
        NormalAppBar(
            "登录",
        )
    }

    val loginText: @Composable RowScope.() -> Unit = {
        Text(
            "登录",
            fontSize = 20.sp,
        )
    }

    /**
     * Only the color is set, so size and other styling come from Text's defaults or the enclosing
     * theme.
     */
    val forgetText: @Composable RowScope.() -> Unit = {
        Text(
            "忘记密码？",
            color = Color.Gray,
        )
    }

    val registerText: @Composable RowScope.() -> Unit = {
        Text(
            "注册",
            color = Color.Gray,
        )
    }

    /**
     * This text is tinted with themeColor, unlike the gray pair above, and its RowScope receiver
     * lets it fit inside a row-shaped slot.
     */
    val userAgreementText: @Composable RowScope.() -> Unit = {
        Text(
            "《用户协议》",
            color = themeColor,
        )
    }

    val privacyPolicyText: @Composable RowScope.() -> Unit = {
        Text(
            "《隐私政策》",
            color = themeColor,
        )
    }
}
