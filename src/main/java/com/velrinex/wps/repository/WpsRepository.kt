package com.velrinex.wps.repository

import com.velrinex.wps.service.WpsService
import java.util.Properties
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The online document server, at the address that wps.properties (a resource of the app) names.
 */
class WpsRepository @Inject constructor() {

    private val wpsService: WpsService = Retrofit.Builder()
        .baseUrl(Properties().apply {
            WpsRepository::class.java.getResourceAsStream("/wps.properties")?.use { load(it) }
        }.getProperty("server"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WpsService::class.java)

    /** The editor URL of the stored file [ossPath], opened as user [uid]. */
    suspend fun obtainWpsUrl(uid: String, ossPath: String): String =
        wpsService.obtainWpsUrl(ossPath, uid).redirect_url

    /** Saves the user's open document under [name]; true when the server did so. */
    suspend fun rename(uid: String, name: String): Boolean =
        wpsService.rename(uid, name).status == "success"
}
