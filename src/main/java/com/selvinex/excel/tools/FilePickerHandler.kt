/*
 * Lets a screen pick an .xlsx document and get a local file path. pickFile stores the callback and
 * opens the system picker, and the result handler copies the chosen document into the files
 * directory.
 */
package com.selvinex.excel.tools

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * The picker that MainActivity creates and LocalExcelFilePicker hands to the screens.
 */
typealias ExcelFilePickerHandler = FilePickerHandler

/**
 * 文件选择器
 */
class FilePickerHandler(activity: AppCompatActivity) {

    /**
     * Holds only the latest callback, so a second pickFile call replaces the first.
     */
    private var pathHandler: ((String) -> Unit)? = null

    private val request: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        val excelInputStream = activity.contentResolver.openInputStream(uri)
        val file = File(activity.filesDir, "temp.xlsx")
        file.createNewFile()
        // Each pick overwrites the same temp.xlsx, so an earlier path's contents change.
        excelInputStream?.use { input -> file.outputStream().use { input.copyTo(it) } }
        pathHandler?.invoke(file.absolutePath)
    }

    fun pickFile(handler: (String) -> Unit) {
        this.pathHandler = handler
        request.launch(
            arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        )
    }
}
