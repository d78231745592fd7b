/*
 * Obtains a document URL and renames documents for the current user, publishing results as
 * LiveData for a screen to observe. obtainUrl maps the WpsType to a storage path, gets a URL for
 * it from the repository and posts it, or posts true to urlFailLiveData if any step throws. rename
 * posts the repository's Boolean result. Both run on the IO dispatcher in viewModelScope, so
 * results arrive via postValue.
 */
package com.velrinex.wps

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrinex.wps.oss.OSSCloud
import com.velrinex.wps.repository.WpsRepository
import com.velrinex.wps.tools.userId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KotlinLogging

class WpsViewModel @Inject constructor(
    private val ossCloud: OSSCloud,
    private val wpsRepository: WpsRepository
) : ViewModel() {

    private val logger = KotlinLogging.logger {}

    /**
     * Only logs, so a failed rename posts nothing to renameLiveData.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        logger.error { throwable.stackTraceToString() }
    }

    /** Logs a failure to get the URL and posts it, so the screen stops waiting for one. */
    private val urlHandler = CoroutineExceptionHandler { _, throwable ->
        logger.error { throwable.stackTraceToString() }
        _urlFailLiveData.postValue(true)
    }

    private val _urlLiveData = MutableLiveData<String>()
    private val _urlFailLiveData = MutableLiveData<Boolean>()
    private val _renameLiveData = MutableLiveData<Boolean>()

    val urlLiveData: LiveData<String>
        get() = _urlLiveData

    val renameLiveData: LiveData<Boolean>
        get() = _renameLiveData

    val urlFailLiveData: LiveData<Boolean>
        get() = _urlFailLiveData

    fun obtainUrl(context: Context, wpsType: WpsType) {
        viewModelScope.launch(Dispatchers.IO + urlHandler) {
            val uid = context.userId()
            // Used as an expression without else, so every WpsType case must map to a path here.
            val ossPath = when (wpsType) {
                WpsType.Create -> "public/xlsx_empty.xlsx"
                is WpsType.Local -> {
                    // A local file is uploaded first, and the path that upload returns is what
                    // gets passed on.
                    ossCloud.upload(uid, wpsType.path)
                }
                is WpsType.Template -> {
                    wpsType.oss
                }
            }
            val url = wpsRepository.obtainWpsUrl(uid, ossPath)
            logger.info { url }
            _urlLiveData.postValue(url)
        }
    }

    fun rename(context: Context, name: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val uid = context.userId()
            _renameLiveData.postValue(wpsRepository.rename(uid, name))
        }
    }
}
