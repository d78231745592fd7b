/*
 * Lists the files in the current user's cloud folder and downloads one into the public Downloads
 * folder, publishing results through LiveData. Both jobs run on the IO dispatcher with the
 * handler, so they post values instead of setting them. A download posts Downloading, then
 * Complete with its result, and downloadFinish afterwards posts Finish.
 */
package com.selvinex.excel.ui.files

import android.content.Context
import android.os.Environment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.selvinex.excel.base.BaseViewModel
import com.selvinex.excel.tools.scanFile
import com.velrinex.wps.oss.OSSCloud
import com.velrinex.wps.tools.userId

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mu.KLogger
import mu.KotlinLogging

class UserFileViewModel @Inject constructor(private val ossCloud: OSSCloud) : BaseViewModel() {

    private val _excelFilesLiveData = MutableLiveData<List<ExcelFile>>()
    val excelFilesLiveData: LiveData<List<ExcelFile>> get() = _excelFilesLiveData

    private val _downloadLiveData = MutableLiveData<DownloadState>()
    val downloadLiveData: LiveData<DownloadState> get() = _downloadLiveData

    fun obtainUserFiles(context: Context) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Listing uses the prefix user/<id>/, so only that user's folder is read.
            val userRoot = "user/${context.userId()}/"
            val files = ossCloud.obtainList(userRoot).toMutableList()
            // This drops any path containing temp.xlsx, for example user/7/temp.xlsx.
            files.removeIf { it.contains("temp.xlsx") }
            // The shown name is the last path segment, so user/7/b.xlsx becomes b.xlsx, while the
            // full path is kept for downloading.
            _excelFilesLiveData.postValue(files.map { path -> ExcelFile(path.split("/").last(), path) })
        }
    }

    fun downloadFile(context: Context, ossPath: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _downloadLiveData.postValue(DownloadState.Downloading)
            // The remote file name is kept, so user/7/b.xlsx is saved as Downloads/b.xlsx.
            val localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                    '/' + ossPath.split("/").last()
            // A download that throws counts as failed, so the dialog still gets its answer.
            val success = runCatching { ossCloud.download(ossPath, localPath) }.getOrDefault(false)
            // The file is scanned even when the download failed.
            context.scanFile(localPath)
            _downloadLiveData.postValue(DownloadState.Complete(success))
        }
    }

    fun downloadFinish() {
        _downloadLiveData.postValue(DownloadState.Finish)
    }

    override val logger: KLogger
        get() = KotlinLogging.logger {}
}
