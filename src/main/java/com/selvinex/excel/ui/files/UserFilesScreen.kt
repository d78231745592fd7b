/*
 * Lists the user's saved spreadsheet files as cards fed by UserFileViewModel's LiveData, and shows
 * a grey message when the list is empty. Files are fetched once, when the screen first composes
 * with an empty list. Tapping a card opens that file's path through the main actions. The download
 * button calls the view model, and the download state it publishes drives a modal dialog that
 * stays open until the user confirms a finished download.
 */
package com.selvinex.excel.ui.files

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R

@Composable
fun UserFilesScreen(viewModel: UserFileViewModel) {
    val context = LocalContext.current
    val excelFiles by viewModel.excelFilesLiveData.observeAsState(emptyList())
    // Because the initial value is Finish, no dialog appears until the view model posts
    // Downloading or Complete.
    val downloadState by viewModel.downloadLiveData.observeAsState(DownloadState.Finish)
    // The effect is keyed on Unit, so it runs once per entry into composition; the empty check
    // skips the fetch when the LiveData already holds files.
    LaunchedEffect(Unit) {
        if (excelFiles.isEmpty()) {
            viewModel.obtainUserFiles(context)
        }
    }
    Scaffold(
        topBar = { TopAppBar(title = { Text("历史文件") }) }
    ) {
        if (excelFiles.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "还没有编辑文件哦~快去创建吧", color = Color.Gray)
            }
        } else {
            LazyColumn(contentPadding = PaddingValues(4.dp)) {
                // Rows are addressed by index with no stable key, so each item is identified only
                // by its position.
                items(excelFiles.size) { i ->
                    UserFileItem(excelFiles[i], viewModel::downloadFile)
                }
            }
        }
        // The dialog is composed whether or not the list is empty, and it draws nothing unless a
        // download is running or complete.
        DownloadDialog(downloadState, viewModel::downloadFinish)
    }
}

@Composable
fun DownloadDialog(downloadState: DownloadState, downloadFinish: () -> Unit) {
    // Only Downloading and Complete show the dialog; any other state, such as Finish, removes it
    // from composition.
    if (downloadState == DownloadState.Downloading || downloadState is DownloadState.Complete) {
        // The message starts empty, so the first frame after the dialog appears shows blank text
        // until the effect below fills it in.
        val message = remember { mutableStateOf("") }
        LaunchedEffect(downloadState) {
            message.value = when (downloadState) {
                DownloadState.Downloading -> "下载中..."
                is DownloadState.Complete ->
                    if (downloadState.success) "已保存至 Download 目录"
                    else "下载失败"
                else -> "下载中..."
            }
        }
        // The empty onDismissRequest means back presses and outside taps do nothing, so the dialog
        // closes only through the confirm button, which exists only once the state is Complete.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                if (downloadState is DownloadState.Complete) {
                    // The Box fills the width so that the button, aligned BottomEnd, sits at the
                    // right edge.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        TextButton(
                            onClick = downloadFinish,
                            modifier = Modifier.align(Alignment.BottomEnd)
                        ) {
                            Text(text = "确定")
                        }
                    }
                }
            },
            text = {
                Text(
                    text = message.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 30.dp),
                    color = Color.DarkGray
                )
            }
        )
    }
}

@Composable
fun UserFileItem(excelFile: ExcelFile, download: (context: Context, filename: String) -> Unit) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    val modifier = Modifier
        .fillMaxWidth()
        .padding(4.dp)
    Card(
        modifier = modifier
            .clickable {
                // A card tap opens the file by its path, while the icon button below handles its
                // own click to start a download.
                actions.excelTemplate(excelFile.path)
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_excel),
                contentDescription = "excel",
                modifier = Modifier.padding(start = 8.dp)
            )
            Text(
                text = excelFile.name,
                modifier = Modifier.padding(start = 16.dp),
                color = Color.Black
            )
            // Weight 1f gives this Box the rest of the row, so the download icon, aligned
            // CenterEnd, sits at the far right whatever the name's length.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                IconButton(
                    onClick = { download(context, excelFile.path) },
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_download), contentDescription = "download")
                }
            }
        }
    }
}
