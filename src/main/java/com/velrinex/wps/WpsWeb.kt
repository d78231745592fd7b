/*
 * Shows a document-editing screen: a top bar with back, title and rename controls above an
 * embedded WebView that loads a URL supplied by WpsViewModel. On entry the screen asks the view
 * model for the URL once. While the URL is null it shows a spinner, or failure text once the view
 * model reports failure, and it leaves through back when the view model's rename flag turns true.
 * Web creates and configures the WebView and sends the page's file-chooser requests to the camera
 * or picture callbacks. After each page load, it runs a script through hideH5weight. RenameDialog
 * collects a non-blank name and passes it to the view model's rename.
 */
package com.velrinex.wps

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WpsWeb(
    wpsType: WpsType,
    back: () -> Unit,
    picture: ((Uri) -> Unit) -> Unit,
    camera: ((Uri) -> Unit) -> Unit,
    viewModel: WpsViewModel
) {
    val context = LocalContext.current
    // url stays null until the LiveData holds a value; while null, Web renders nothing and the
    // overlay below shows progress or failure.
    val url by viewModel.urlLiveData.observeAsState()
    val rename by viewModel.renameLiveData.observeAsState(false)
    val urlFailed by viewModel.urlFailLiveData.observeAsState(false)
    // Keyed on Unit, so obtainUrl runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.obtainUrl(context, wpsType)
    }
    // Keyed on rename, so it reruns on each change of the flag, but only a true value triggers
    // back and closes the whole screen.
    LaunchedEffect(rename) {
        if (rename) back()
    }
    // As an expression with no else branch, this when must cover every WpsType case, so adding a
    // new subtype forces this title mapping to be updated.
    val title = when (wpsType) {
        WpsType.Create -> "创建文档"
        is WpsType.Local -> "编辑文档"
        is WpsType.Template -> "编辑模板"
    }
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .background(Color(0xFF328349))
                    .statusBarsPadding()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = back,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.wrapContentSize()
                        )
                    }
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Remembered inside the top bar so the dialog's visibility survives recompositions
                // of the bar.
                var showRename by remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    IconButton(
                        onClick = {
                            showRename = true
                        },
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_rename),
                                contentDescription = null,
                                tint = Color.White,
                            )
                        }
                    )
                }
                // Once shown, the dialog stays up until one of its own buttons calls
                // setRenameState(false).
                if (showRename) RenameDialog(
                    setRenameState = { showRename = it },
                    docRename = viewModel::rename
                )
            }
        }, backgroundColor = Color.White
    ) {
        Web(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(start = true, end = true, bottom = true),
            url = url,
            picture = picture,
            camera = camera
        )
        // The loader box is drawn after Web in the same content, so it sits over the page area
        // until a URL arrives.
        if (url == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                if (urlFailed) Text("文档加载失败", color = Color.Gray)
                else CircularProgressIndicator(
                    color = Color(0xFF1985FB)
                )
            }
        }
    }
}

@Composable
fun Web(
    modifier: Modifier = Modifier,
    url: String?,
    picture: ((Uri) -> Unit) -> Unit,
    camera: ((Uri) -> Unit) -> Unit
) {
    // Returning before any remembered state is created means no WebView exists until a URL is
    // known.
    if (url == null) return
    val coroutineScope = rememberCoroutineScope()
    // Filled in by update so the dispose handler below can destroy the view when Web leaves
    // composition.
    var web: WebView? = null
    DisposableEffect(Unit) {
        onDispose {
            web?.destroy()
        }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier.background(Color.White),
        update = { webView ->
            web = webView
            webView.settings.apply {
                // JavaScript must be enabled for the page itself and for the javascript: URL sent
                // by hideH5weight. Wide viewport with overview mode makes the page fit the view
                // width, and zoom is disabled.
                javaScriptEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
            }
            webView.webViewClient = object : WebViewClient(){
                // Called after each page load finishes, so the header elements are hidden again
                // after every load.
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideH5weight(coroutineScope, webView)
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Requests that ask for capture go to camera, and all others go to picture.
                    // Either way the single returned Uri is wrapped in a one-element array for the
                    // WebView.
                    fileChooserParams?.let {
                        if (it.isCaptureEnabled) {
                            camera { uri -> filePathCallback?.onReceiveValue(arrayOf(uri)) }
                        } else picture { uri -> filePathCallback?.onReceiveValue(arrayOf(uri)) }
                    }
                    // Returning true tells the WebView that the app handles this chooser and will
                    // answer through filePathCallback itself.
                    return true
                }
            }
            webView.loadUrl(url)
        }
    )
}

@Composable
fun RenameDialog(
    setRenameState: (Boolean) -> Unit,
    docRename: (Context, String) -> Unit
) {
    val context = LocalContext.current
    // Because this state is remembered inside the dialog, the field starts empty each time the
    // dialog is opened.
    var text by remember { mutableStateOf("") }
    // The empty onDismissRequest means tapping outside or pressing back does not close the dialog;
    // only its two buttons close it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = {
                    if (text.isBlank()) Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT)
                        .show()
                    else {
                        // A name such as "   " is blank and only shows the toast, keeping the
                        // dialog open; a valid name is passed to rename first, and then the dialog
                        // is closed.
                        docRename(context, text)
                        setRenameState(false)
                    }
                },
                content = { Text("确定") }
            )
        }, dismissButton = {
            TextButton(
                onClick = { setRenameState(false) },
                content = { Text("取消") })
        }, title = {
            Text("文档重命名", color = Color.Blue)
        }, text = {
            OutlinedTextField(
                modifier = Modifier.wrapContentSize(),
                value = text,
                onValueChange = { text = it },
                textStyle = TextStyle(color = Color.Blue),
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Color.Blue,
                    unfocusedBorderColor = Color.Gray
                )
            )
        }
    )
}

/**
 * Builds a javascript: URL that wraps an immediately invoked function, which sets display to none
 * on two elements found by CSS selector.
 */
fun hideH5weight(coroutine: CoroutineScope, webView: WebView){
    // Hides the collaborator members and the icon button in the page header
    val jsStr = """javascript:(function(){"""+
            """document.querySelector("#root > div.et-container > div.header-wrap > div.component-header > div.header-right > div.component-cooper-members > div").style.display='none';"""+
            """document.querySelector("#root > div.et-container > div.header-wrap > div.component-header > div.header-right > div.component-icon-btn").style.display='none'"""+
            """})()"""
    // Launched in the scope passed in from Web, so a pending run is cancelled if that composable
    // leaves composition. The 500 ms wait runs after onPageFinished, before the script is sent.
    coroutine.launch {
        delay(500)
        // Loading a javascript: URL runs the script inside the currently loaded page instead of
        // navigating away from it.
        webView.loadUrl(jsStr)
    }
}
