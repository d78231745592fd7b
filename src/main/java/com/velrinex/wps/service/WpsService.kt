/*
 * Retrofit interface of suspend calls that post form-encoded fields, with the user id always sent
 * as _w_userid.
 */
package com.velrinex.wps.service

import com.velrinex.wps.entity.RenameResult
import com.velrinex.wps.entity.WpsResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WpsService {

    @POST("file/getUrl")
    @FormUrlEncoded
    suspend fun obtainWpsUrl(@Field("ossFileUrl") oss: String, @Field("_w_userid") userId: String): WpsResult

    /**
     * Sends only the user id and the new name, with no file reference.
     */
    @POST("file/file_rename")
    @FormUrlEncoded
    suspend fun rename(@Field("_w_userid") userId: String, @Field("new_name") name: String): RenameResult
}
