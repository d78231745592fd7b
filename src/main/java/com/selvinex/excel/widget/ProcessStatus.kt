/*
 * Status values, each carrying a message and a percent: Success 100, Processing the value given,
 * the others 0.
 */
package com.selvinex.excel.widget

sealed class ProcessStatus(val message: String, val percent: Int) {
    object Normal : ProcessStatus("", 0)
    class Processing(percent: Int) : ProcessStatus("处理中...", percent)
    object Cancel : ProcessStatus("任务取消...", 0)
    object Success : ProcessStatus("处理成功...", 100)
    object Fail : ProcessStatus("处理失败...", 0)
}
