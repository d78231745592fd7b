/*
 * Asks for read and write external storage permissions in one request and reports a single Boolean
 * to the caller's callback. Construct it before the activity starts, because
 * registerForActivityResult throws if it is called later.
 */
package com.selvinex.excel.tools

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class PermissionHandler(activity: AppCompatActivity) {
    /**
     * This is replaced on each request, so only the latest caller's callback receives the result.
     */
    private var handler: ((Boolean) -> Unit)? = null

    // Reports success only when none of the requested permissions was denied
    private val request = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perMap ->
        handler?.invoke(perMap.all { entry -> entry.value })
    }

    fun requestStoragePermissions(onPermissionResult: (Boolean) -> Unit) {
        handler = onPermissionResult
        request.launch(arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE))
    }
}
