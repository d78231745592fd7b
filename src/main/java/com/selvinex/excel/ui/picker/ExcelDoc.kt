package com.selvinex.excel.ui.picker

/**
 * A spreadsheet found on the phone: its file name and absolute path.
 */
data class ExcelDoc(val name: String, val path: String)
