/*
 * Callable that forwards a channel number unchanged to the wrapped function.
 */
package com.selvinex.excel.backend.ui

class PayScreenChannelAction(private val changeChannel: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(channel: Int) {
        changeChannel(channel)
    }
}
