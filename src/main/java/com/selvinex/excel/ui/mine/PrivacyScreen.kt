/*
 * Shows one of several agreement texts in a scrolling screen under an app bar titled to match. The
 * type key picks both the title and the string resource, and any unknown key falls back to a
 * default title and text. The chosen text has every literal "app_name" and "company_name" replaced
 * before display.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvinex.excel.R
import com.selvinex.excel.widget.NormalAppBar
import com.google.accompanist.insets.navigationBarsPadding

/**
 * These keys are matched exactly by both when blocks in PrivacyScreen; a new type must be added to
 * both or it gets the fallback title and text.
 */
const val TYPE_PRIVACY = "privacy" //隐私协议
const val TYPE_USER = "user" //用户协议
const val TYPE_NOTICE = "notice" //会员协议

@Composable
fun PrivacyScreen(type: String = TYPE_PRIVACY) {
    Scaffold(
        topBar = {
            val title = when (type) {
                TYPE_PRIVACY -> "隐私协议"
                TYPE_USER -> "用户协议"
                TYPE_NOTICE -> "会员协议"
                else -> "隐私政策"
            }
            NormalAppBar(title)
        }
    ) {
        val str = when (type) {
            TYPE_PRIVACY -> R.string.privacy_text
            TYPE_USER -> R.string.user_agreement_text
            TYPE_NOTICE -> R.string.notice
            else -> R.string.hit_privacy
        }
        // Fill in the app and company name placeholders of the agreement text
        val privacyText = stringResource(id = str)
            .replace(
                "app_name",
                stringResource(id = R.string.app_name)
            ).replace(
                "company_name",
                stringResource(id = R.string.company_name)
            )

        // Because navigationBarsPadding comes after verticalScroll, the inset becomes padding
        // inside the scrolled content, so the last lines can scroll clear of the navigation bar.
        Column(
            Modifier
                .padding(horizontal = 8.dp)
                .verticalScroll(state = rememberScrollState())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole text is one Text element, so scrolling moves the full string as a single
            // block.
            Text(
                text = privacyText,
                color = Color.DarkGray
            )
        }
    }
}
