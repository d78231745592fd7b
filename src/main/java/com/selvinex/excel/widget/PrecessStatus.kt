package com.selvinex.excel.widget

/**
 * Only Processing takes a caller-given percent; the others fix 0 or 100.
 */
sealed class PrecessStatus(val message: String, val percent: Int) {
    object Normal : PrecessStatus("", 0)
    class Processing(percent: Int) : PrecessStatus("处理中...", percent)
    object Cancel : PrecessStatus("任务取消...", 0)
    object Success : PrecessStatus("处理成功...", 100)
    object Fail : PrecessStatus("处理失败...", 0)
}
