/*
 * Lists one cloud storage folder, pairs its image names with its spreadsheet names by position,
 * and emits a single list of templates whose previews are turned into temporary addresses.
 */
package com.selvinex.excel.ui.home

import com.selvinex.excel.base.BaseViewModel
import com.velrinex.wps.oss.OSSCloud
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mu.KLogger
import mu.KotlinLogging

class HomeViewModel @Inject constructor(
    private val ossCloud: OSSCloud
) : BaseViewModel() {

    override val logger: KLogger
        get() = KotlinLogging.logger {}

    val templates: Flow<List<Template>> = flow {
        val previews = arrayListOf<String>()
        val paths = arrayListOf<String>()
        val files = ossCloud.obtainList("public/Excel/首页精选/")
        files.forEach {
            if (it.contains(".jpg")) {
                previews.add(it)
            }
            if (it.contains(".xlsx") || it.contains(".xls")) {
                paths.add(it)
            }
        }
        // zip stops at the shorter list, so any extra images or sheets are dropped, and reversed
        // puts the last listed pair first.
        emit(previews.zip(paths).map {
            Template(
                preview = ossCloud.obtainTemporary(it.first),
                path = it.second
            )
        }.reversed())
    }.flowOn(Dispatchers.IO)
        .catch {
            // Errors are only logged here, so a failed listing ends the flow with nothing emitted.
            logger.error { it.stackTraceToString() }
        }

}
