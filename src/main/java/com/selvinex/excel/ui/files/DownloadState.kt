/*
 * Download states: Downloading while running, Complete carrying success, Finish after.
 */
package com.selvinex.excel.ui.files

sealed class DownloadState {

    object Finish : DownloadState()

    object Downloading : DownloadState()

    class Complete(val success: Boolean) : DownloadState()
}
