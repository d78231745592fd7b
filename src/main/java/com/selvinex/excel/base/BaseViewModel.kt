/*
 * Base view model that gives subclasses a coroutine exception handler, which logs stack traces
 * through the subclass's logger, and message LiveData exposed read-only.
 */
package com.selvinex.excel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import mu.KLogger

abstract class BaseViewModel : ViewModel() {
    abstract val logger: KLogger

    /**
     * Logs the whole stack trace at info level and does nothing else with the exception.
     */
    val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
        logger.info { throwable.stackTraceToString() }
    }

    /**
     * Subclasses post values here, and observers read them through handlerMessage.
     */
    protected val _handlerMessage = MutableLiveData<String>()
    val handlerMessage: LiveData<String> get() = _handlerMessage
}
