/*
 * Four singleton states that a binding flow's UI can be in.
 */
package com.selvinex.excel.backend.ui

sealed class BindState {
    object Normal : BindState()
    object Binding : BindState()
    object Success : BindState()
    object Fail : BindState()
}
