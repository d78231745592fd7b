package com.velrinex.wps.oss

import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * The documents and templates in object storage. Endpoint, bucket and keys come from the
 * manifest's meta-data. Every call blocks, so callers run it off the main thread.
 */
class OSSCloud @Inject constructor(@ApplicationContext context: Context) {

    private val metaData = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    private val bucket: String = metaData.getString("OssBucket").orEmpty()

    private val oss: OSS = OSSClient(
        context.applicationContext,
        metaData.getString("OssEndpoint"),
        OSSPlainTextAKSKCredentialProvider(
            metaData.getString("OssAccessKeyId"),
            metaData.getString("OssAccessKeySecret")
        )
    )

    /** The keys of all objects under [prefix], following the listing page by page. */
    fun obtainList(prefix: String): List<String> {
        val keys = mutableListOf<String>()
        var marker: String? = null
        do {
            val request = ListObjectsRequest(bucket, prefix, marker, null, null)
            val result = oss.listObjects(request)
            result.objectSummaries.mapTo(keys) { it.key }
            marker = result.nextMarker
        } while (result.isTruncated)
        return keys
    }

    /** A signed URL from which the object can be fetched for the next hour. */
    fun obtainTemporary(key: String): String = oss.presignConstrainedObjectURL(bucket, key, 60 * 60)

    /** Stores the local file in the user's folder and returns its key. */
    fun upload(uid: String, localPath: String): String {
        val key = "user/$uid/${File(localPath).name}"
        oss.putObject(PutObjectRequest(bucket, key, localPath))
        return key
    }

    /** Writes the object to [localPath]; false when it cannot be fetched or written. */
    fun download(key: String, localPath: String): Boolean = try {
        val result = oss.getObject(GetObjectRequest(bucket, key))
        val file = File(localPath)
        file.parentFile?.mkdirs()
        result.objectContent.use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: ServiceException) {
        false
    } catch (e: ClientException) {
        false
    } catch (e: IOException) {
        false
    }
}
