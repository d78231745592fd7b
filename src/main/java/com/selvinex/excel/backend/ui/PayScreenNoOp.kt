/*
 * Shared callable with no effect, for pay screen actions that need none.
 */
package com.selvinex.excel.backend.ui

object PayScreenNoOp : () -> Unit {
    override fun invoke() {
        Unit
    }
}
