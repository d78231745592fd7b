/*
 * Builds the template catalogue from OSS object keys under public/Excel/. It drops keys containing
 * 首页精选 and groups the rest by path segment. Within each group it pairs preview images with
 * spreadsheet keys as Template objects. obtainTemplates does the work on the IO dispatcher with
 * handler attached, then publishes the result through mapTemplates.
 */
package com.selvinex.excel.ui.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvinex.excel.base.BaseViewModel
import com.selvinex.excel.ui.home.Template
import com.velrinex.wps.oss.OSSCloud
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging

class TemplateViewModel @Inject constructor(private val ossCloud: OSSCloud) : BaseViewModel() {

    private val _mapTemplates = MutableLiveData<List<Pair<String, List<Template>>>>()
    val mapTemplates: LiveData<List<Pair<String, List<Template>>>>
        get() = _mapTemplates

    override val logger: KLogger
        get() = KotlinLogging.logger {}


    /**
     * 获取模版List
     */
    fun obtainTemplates() {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val list = mutableListOf<Pair<String, List<Template>>>()
            val ossKeyList = ossCloud.obtainList("public/Excel/")
                .toMutableList().apply { removeAll { it.contains("首页精选") } }
            // Group key is the third "/" segment, e.g. public/Excel/Finance/a.jpg goes under
            // Finance.
            val map: MutableMap<String, MutableList<String>> = mutableMapOf()
            ossKeyList.forEach { item ->
                val key = item.split("/")[2] //模板属于哪一个种类
                val resultList = map.getOrPut(key) { mutableListOf() }
                resultList.add(item)
            }
            // mutableMapOf keeps insertion order, so groups appear in the order their first key
            // was listed.
            map.forEach { (key: String, value: List<String>) ->
                val pairImageUrl = mutableListOf<String>()
                val pairExcelUrl = mutableListOf<String>()
                // Images become temporary URLs via obtainTemporary, while spreadsheet keys are
                // kept as raw object keys.
                value.forEach { item ->
                    if (item.contains(".jpg")) pairImageUrl.add(ossCloud.obtainTemporary(item))
                    else if (item.contains(".xls") || item.contains(".xlsx"))
                        pairExcelUrl.add(item)
                }
                // zip pairs by position, so the nth image matches the nth spreadsheet; unmatched
                // extras are dropped, e.g. 3 images and 2 sheets yield 2 templates.
                val templateList = pairImageUrl.zip(pairExcelUrl) { imageUrl, excelUrl ->
                    Template(imageUrl, excelUrl)
                }
                list.add(key to templateList)
            }
            // postValue is needed because this runs off the main thread.
            _mapTemplates.postValue(list)
        }
    }
}
