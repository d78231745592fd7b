/*
 * Shows a shortcut reference page in a WebView under an app bar, with a centered spinner over it
 * until loading begins. A remembered flag links the two parts: the WebView client sets it when the
 * page starts, and the composable hides the spinner once it reads the flag as true.
 */
package com.selvinex.excel.ui.hotkey

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selvinex.excel.theme.themeColor
import com.selvinex.excel.widget.NormalAppBar

@Composable
fun HotKey() {
    // Held with remember, so it survives recomposition but resets when the composable leaves and
    // re-enters composition.
    val loadSuccess = remember {
        mutableStateOf(false)
    }
    Scaffold(topBar = {
        NormalAppBar(title = "快捷键")
    }) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // MATCH_PARENT makes the WebView fill the space AndroidView gives it.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            super.onPageStarted(view, url, favicon)
                            // Set when the page starts, not when it finishes, so the spinner
                            // disappears as soon as loading begins.
                            loadSuccess.value = true
                        }
                    }
                    webView.loadUrl("https://hotkeys.example/2019/07/26/excel%E5%B8%B8%E7%94%A8%E5%BF%AB%E6%8D%B7%E9%94%AE%E5%A4%A7%E5%85%A8/")
                }
            )
            // Drawn after the WebView inside the Box, so it sits on top, centered by
            // contentAlignment.
            if (!loadSuccess.value)
                CircularProgressIndicator(
                    color = themeColor
                )
        }
    }
}
