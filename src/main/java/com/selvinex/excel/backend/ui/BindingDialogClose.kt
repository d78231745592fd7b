/*
 * Callable that hides a dialog by setting the shared boolean state to false.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.runtime.MutableState

class BindingDialogClose(private val bindDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        bindDialogState.value = false
    }
}
