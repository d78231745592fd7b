/*
 * Four UI states of a process; only the failure state carries a message.
 */
package com.selvinex.excel.backend.ui

sealed class ProcessState {
    object Normal : ProcessState()
    object Processing : ProcessState()
    object Success : ProcessState()
    class Fail(val message: String) : ProcessState()
}
