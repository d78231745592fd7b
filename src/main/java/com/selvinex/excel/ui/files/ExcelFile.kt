package com.selvinex.excel.ui.files

/**
 * A stored file of the user: name is the last segment of its storage key, path the key itself.
 */
data class ExcelFile(val name: String, val path: String)
