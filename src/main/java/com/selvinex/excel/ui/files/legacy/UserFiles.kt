/*
 * Shows the user's saved spreadsheet files as a list, each of which can be opened or downloaded,
 * plus a dialog that reports download progress. UserFiles reads two LiveData streams from the view
 * model as Compose state: the file list feeds either an empty hint or the rows, and the download
 * state feeds DownloadDialog. Each UserFileItem row hands its path back to viewModel.downloadFile,
 * and the dialog's OK button calls viewModel.downloadFinish, so the dialog only changes through
 * whatever the view model posts to downloadLiveData.
 */
package com.selvinex.excel.ui.files.legacy

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.LocalPermissionHandler
import com.selvinex.excel.R
import com.selvinex.excel.ui.files.DownloadState
import com.selvinex.excel.ui.files.ExcelFile
import com.selvinex.excel.ui.files.UserFileViewModel

@Composable
fun UserFiles(viewModel: UserFileViewModel) {
    val context = LocalContext.current
    // Until the LiveData emits, this is an empty list, so the first frame shows the empty hint
    // rather than rows.
    val excelFiles by viewModel.excelFilesLiveData.observeAsState(initial = emptyList())
    // The Finish default keeps the dialog hidden until the view model posts Downloading or
    // Complete.
    val downloadState by viewModel.downloadLiveData.observeAsState(DownloadState.Finish)

    // 初始化获取用户本地文件
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this screen enters composition, and files are
        // requested only if none are known when it runs.
        if (excelFiles.isEmpty()) {
            viewModel.obtainUserFiles(context)
        }
    }

    Scaffold(topBar = {
        TopAppBar(backgroundColor = Color.Transparent) {
            val mainActions = LocalMainActions.current
            IconButton(onClick = { mainActions.upPress() }, content = {
                Image(
                    painter = painterResource(R.drawable.vec_arrow_back),
                    contentDescription = null
                )
            })
        }
    }) {
        if (excelFiles.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = "还没有编辑文件哦~快去创建吧",
                    color = Color.Gray
                )
            }
        } else LazyColumn(contentPadding = PaddingValues(4.dp)) {
            items(excelFiles) {
                UserFileItem(it, viewModel::downloadFile)
            }
        }
        // The dialog is composed after either branch, and DownloadDialog itself decides whether
        // anything is drawn.
        DownloadDialog(downloadState, viewModel::downloadFinish)
    }
}

@Composable
fun DownloadDialog(downloadState: DownloadState, downloadFinish: () -> Unit) {
    // Only Downloading and Complete produce a dialog. Finish, or any other state, renders nothing.
    if (downloadState == DownloadState.Downloading || downloadState is DownloadState.Complete) {
        val text = when (downloadState) {
            is DownloadState.Complete -> {
                if (downloadState.success) "已保存至 Download 目录" else "下载失败"
            }

            else -> "下载中..."
        }
        // The empty dismiss handler means tapping outside or pressing back does not close the
        // dialog. While Downloading there is no button, so it stays until the state changes. With
        // Complete, only OK (downloadFinish) closes it.
        AlertDialog(onDismissRequest = { },
            confirmButton = {
                if (downloadState is DownloadState.Complete) {
                    // The full-width Box lets the button's own BottomEnd alignment override the
                    // Box's TopStart and push OK to the right edge.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        TextButton(
                            onClick = downloadFinish,
                            modifier = Modifier.align(alignment = Alignment.BottomEnd)
                        ) {
                            Text(text = "OK", fontSize = 14.sp, color = Color.Blue)
                        }
                    }
                }
            },
            title = {
                Text(
                    text = text,
                    color = Color.Black
                )
            }
        )
    }
}

/**
 * Each row has two separate actions: tapping the card opens the file, and the icon downloads it.
 */
@Composable
fun UserFileItem(excelFile: ExcelFile, download: (Context, String) -> Unit) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    val handler = LocalPermissionHandler.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable {
                // Opening requires storage permission first. The callback's Boolean is the grant
                // result, and nothing happens if permission is denied.
                handler.requestStoragePermissions {
                    if (it) actions.excelTemplate(excelFile.path)
                }
            }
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
                modifier = Modifier.padding(start = 16.dp)
            )
            // weight(1f) gives this Box all remaining row width, so the download icon sits at the
            // right end however long the name is.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Unlike a card tap, the download passes the path straight to the callback without
                // requesting permission here.
                IconButton(
                    onClick = {
                        download(context, excelFile.path)
                    },
                    modifier = Modifier.align(alignment = Alignment.CenterEnd),
                    content = {
                        Image(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            painter = painterResource(id = R.drawable.vec_download),
                            contentDescription = null,
                        )
                    }
                )
            }
        }
    }
}
