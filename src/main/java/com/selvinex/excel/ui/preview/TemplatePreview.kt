/*
 * Shows a template's preview image centred under an app bar, with a floating download button that
 * asks TemplateViewModel to copy the given asset into Downloads. The screen observes the view
 * model's save LiveData, and once it turns true it confirms with a toast and navigates up through
 * LocalMainActions. The preview string is handed to Coil as the image source, while asset is
 * passed through unchanged as an asset path.
 */
package com.selvinex.excel.ui.preview

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R
import com.selvinex.excel.widget.NormalAppBar
import coil.compose.rememberImagePainter

@Composable
fun TemplatePreview(preview: String, asset: String, viewModel: TemplateViewModel) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    // The save LiveData starts unset, so the false default here keeps the effect idle until a copy
    // finishes.
    val save by viewModel.save.observeAsState(false)
    // Success is signalled only by true: show the toast and pop back, once.
    LaunchedEffect(save) {
        if (save) {
            Toast.makeText(context, "文件已保存至Download目录", Toast.LENGTH_SHORT).show()
            actions.upPress()
        }
    }
    Scaffold(
        topBar = { NormalAppBar(title = stringResource(R.string.title_template)) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                          viewModel.save(context, asset)
                }
            ) {
                Icon(imageVector = Icons.Filled.Download, contentDescription = "download")
            }
        })
    {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // FillWidth scales the image to the box's width and keeps its aspect ratio, so a tall
            // preview overflows while a short one is centred vertically.
            Image(
                painter = rememberImagePainter(preview),
                contentDescription = "preview",
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
