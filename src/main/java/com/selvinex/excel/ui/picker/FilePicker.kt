/*
 * Observes the picker's spreadsheet list as Compose state, starting empty until the view model
 * posts results.
 */
package com.selvinex.excel.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun FilePicker(viewModel: FilePickerViewModel) {
    val excelDocList by viewModel.excelDocs.observeAsState(emptyList())
}
