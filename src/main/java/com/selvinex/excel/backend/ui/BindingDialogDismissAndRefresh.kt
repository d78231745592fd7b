/*
 * Callable that asks the view model for the VIP state, then hides the dialog by clearing the
 * shared flag.
 */
package com.selvinex.excel.backend.ui

import androidx.compose.runtime.MutableState
import com.selvinex.excel.backend.BackendViewModel

class BindingDialogDismissAndRefresh(
    private val viewModel: BackendViewModel,
    private val bindDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainVipState()
        bindDialogState.value = false
    }
}
