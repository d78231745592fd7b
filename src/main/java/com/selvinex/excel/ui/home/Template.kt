/*
 * Pairs a preview image's temporary address with its spreadsheet's storage path.
 */
package com.selvinex.excel.ui.home

data class Template(
    val preview: String,
    val path: String
)
