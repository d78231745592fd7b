/*
 * Callable that shows a dialog by setting the shared boolean state to true.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.runtime.MutableState

class BindingDialogOpen(private val bindDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        bindDialogState.value = true
    }
}
