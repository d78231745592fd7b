/*
 * Declares the account server's five form-encoded POST calls for Retrofit. Each path is relative
 * to the base URL given when the service is built. Each suspend function returns the raw JSON
 * reply, and the caller reads msg from it.
 */
package com.velrinex.backend.service

import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The account server. Every answer is {status, msg, data}; msg tells success.
 */
interface UserService {

    @POST("user/register")
    @FormUrlEncoded
    suspend fun register(@Field("mobile") mobile: String, @Field("password") password: String): JsonObject

    @POST("user/login")
    @FormUrlEncoded
    suspend fun login(@Field("mobile") mobile: String, @Field("password") password: String): JsonObject

    @POST("user/change_password")
    @FormUrlEncoded
    suspend fun changePassword(@Field("mobile") mobile: String, @Field("password") password: String): JsonObject

    @POST("user/delete")
    @FormUrlEncoded
    suspend fun deleteAccount(@Field("mobile") mobile: String): JsonObject

    @POST("user/feedback")
    @FormUrlEncoded
    suspend fun feedback(@Field("mobile") mobile: String, @Field("content") content: String): JsonObject
}
