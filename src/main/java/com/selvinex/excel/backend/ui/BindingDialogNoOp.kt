/*
 * Shared callable that does nothing, for dialog actions that need no effect.
 */
package com.selvinex.excel.backend.ui

object BindingDialogNoOp : () -> Unit {
    override fun invoke() {
        Unit
    }
}
