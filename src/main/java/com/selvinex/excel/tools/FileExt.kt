/*
 * Asks the media scanner to rescan one path, with a wildcard MIME type.
 */
package com.selvinex.excel.tools

import android.content.Context
import android.media.MediaScannerConnection

/**
 * 通知文件系统刷新文件
 * @param path 文件路径
 */
fun Context.scanFile(path: String) {
    MediaScannerConnection.scanFile(this, arrayOf(path), arrayOf("*/*"), null)
}
