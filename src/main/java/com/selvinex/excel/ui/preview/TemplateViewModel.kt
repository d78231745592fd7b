/*
 * Copies a bundled asset into the public Downloads folder, registers the new file with the media
 * scanner, and then reports success through save. The work runs on the IO dispatcher in
 * viewModelScope.
 */
package com.selvinex.excel.ui.preview

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateViewModel @Inject constructor() : ViewModel() {

    private val _save = MutableLiveData<Boolean>()
    val save: LiveData<Boolean>
        get() = _save

    fun save(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The name is the current epoch milliseconds followed by .xlsx.
            val out = File(dir, "${System.currentTimeMillis()}.xlsx")
            out.createNewFile()
            // Both streams are closed even if the copy throws, and an exception ends the coroutine
            // before save is posted.
            context.assets.open(path).use { input ->
                out.outputStream().use { input.copyTo(it) }
            }
            MediaScannerConnection.scanFile(
                context, arrayOf(out.absolutePath),
                arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), null
            )
            // postValue is used because this runs off the main thread.
            _save.postValue(true)
        }
    }

}
