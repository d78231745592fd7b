/*
 * Declares a Retrofit API for a payment backend. It covers fetching an app's payment parameters
 * and a device's VIP status, creating Alipay or WeChat Pay orders for a device, and reporting
 * downloads and orders. Most calls resolve their paths against the Retrofit base URL. The two
 * reporting calls take a full address through @Url, which replaces that base. All are suspend
 * functions, so they must be called from a coroutine.
 */
package com.selvinex.defray.service

import com.selvinex.defray.entity.AliPayOrderResult
import com.selvinex.defray.entity.WeChatOrderResult
import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ContrastService {

    /**
     * The raw JsonObject leaves parsing of the parameter fields to the caller.
     */
    @GET("/index/Api/get_param_value")
    suspend fun obtainPayParameter(
        @Query("app_id") appId: String,
    ): JsonObject

    @GET("/index/Api/get_device_vip")
    suspend fun obtainVip(
        @Query("device_id") deviceId: String,
        @Query("app_id") appId: String,
    ): JsonObject

    /**
     * The body is form-encoded, and amount is sent as the Float's text form. vipExpiredAt is sent
     * with its default unless the caller passes another value.
     */
    @POST("/index/Pay/ali_pay")
    @FormUrlEncoded
    suspend fun obtainOrderByAliPay(
        @Field("device_id") device_id: String,
        @Field("order_amount") amount: Float,
        @Field("body") description: String,
        @Field("vip_expired_at") vipExpiredAt: String = "4095452713",
        @Field("app_id") appId: String,
    ): AliPayOrderResult

    @POST("/index/Pay/wx_pay")
    @FormUrlEncoded
    suspend fun obtainOrderByWeChat(
        @Field("device_id") device_id: String,
        @Field("order_amount") amount: Float,
        @Field("body") description: String,
        @Field("vip_expired_at") vipExpiredAt: String = "4095452713",
        @Field("app_id") appId: String,
    ): WeChatOrderResult

    @FormUrlEncoded
    @POST
    suspend fun submitDownload(
        @Field("user_unique_id") unique_id: String,
        @Field("package_name") packageName: String,
        @Field("market") market: String,
        @Field("token") token: String = "YOUR_TOKEN",
        @Url url: String = "https://app.contrast.example/download_statistics"
    ): JsonObject

    /**
     * isVip defaults to true, so a non-VIP order must pass false explicitly.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitOrder(
        @Field("user_unique_id") unique_id: String,
        @Field("package_name") packageName: String,
        @Field("app_name") appName: String,
        @Field("price") price: Float,
        @Field("market") market: String,
        @Field("payment") payment: String,
        @Field("is_vip") isVip: Boolean = true,
        @Field("token") token: String = "YOUR_TOKEN",
        @Url url: String = "https://app.contrast.example/post_order"
    ): JsonObject

}
