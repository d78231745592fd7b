package com.selvinex.excel.tools

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks a picture or takes a photo and hands its Uri to the caller. Construct during activity
 * setup, since both requests are registered for a result.
 */
class CameraPictureHandler(private val activity: AppCompatActivity) {

    private var uriHandler: ((Uri) -> Unit)? = null

    private var photoUri: Uri? = null

    private val pictureRequest = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uriHandler?.invoke(uri)
    }

    private val cameraRequest = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = photoUri
        if (taken && uri != null) uriHandler?.invoke(uri)
    }

    fun picture(handler: (Uri) -> Unit) {
        uriHandler = handler
        pictureRequest.launch("image/*")
    }

    fun camera(handler: (Uri) -> Unit) {
        uriHandler = handler
        // The camera writes into a cache file that it reaches through the app's FileProvider.
        val photo = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo)
        photoUri = uri
        cameraRequest.launch(uri)
    }
}
