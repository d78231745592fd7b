/*
 * Scans the public Downloads and Documents folders for .xlsx files when the view model is created,
 * and publishes them as name/path pairs. Failures are logged as stack traces instead of crashing.
 */
package com.selvinex.excel.ui.picker

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KotlinLogging

class FilePickerViewModel @Inject constructor() : ViewModel() {
    val logger = KotlinLogging.logger { }
    private val handler = CoroutineExceptionHandler { _, throwable: Throwable ->
        logger.error { throwable.stackTraceToString() }
    }

    private val _excelDocs = MutableLiveData<List<ExcelDoc>>()
    val excelDocs: LiveData<List<ExcelDoc>>
        get() = _excelDocs

    init {
        // The IO dispatcher is used because the recursive listing hits the file system, and
        // postValue below hands the result to the main thread.
        viewModelScope.launch(handler + Dispatchers.IO) {
            val files = (parseDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) +
                    parseDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)))
            val excelDocs = files.map { ExcelDoc(it.name, it.absolutePath) }
            logger.info { excelDocs }
            _excelDocs.postValue(excelDocs)
        }
    }

    // Collects .xlsx files under the given path, descending into subdirectories.
    private fun parseDir(file: File): List<File> {
        val files = mutableListOf<File>()
        if (file.isDirectory) {
            // listFiles returns null for unreadable directories, so those are skipped rather than
            // failing.
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    files.addAll(parseDir(it))
                } else {
                    // Matching is case-sensitive on the extension, so a file named report.XLSX is
                    // left out.
                    if (it.extension == "xlsx") {
                        files.add(it)
                    }
                }
            }
        } else {
            // A plain-file root is kept only if it is itself .xlsx.
            if (file.extension == "xlsx") {
                files.add(file)
            }
        }
        return files
    }
}
