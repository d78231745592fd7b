/*
 * Single activity that shows edge-to-edge Compose content and hands three helpers to it through
 * composition locals. The helpers are created once for each activity instance, and composables
 * reach them through LocalActivityListener, LocalCameraPictureHandler and LocalExcelFilePicker.
 */
package com.selvinex.excel

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import com.selvinex.excel.tools.CameraPictureHandler
import com.selvinex.excel.tools.ExcelFilePickerHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val activityHandler = ActivityListener()

    private val cameraPictureHandler = CameraPictureHandler(this)

    private val filePicker = ExcelFilePickerHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.background_color)
        // With false, content draws behind the system bars, so the composables must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window,false)
        setContent {
            CompositionLocalProvider(
                LocalActivityListener provides activityHandler,
                LocalCameraPictureHandler provides cameraPictureHandler,
                LocalExcelFilePicker provides filePicker,
                content = ComposableSingletonsMainActivityKt.content
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The lifecycle event is forwarded to the registered callback only after the superclass
        // has resumed.
        activityHandler.onResume()
    }
}
