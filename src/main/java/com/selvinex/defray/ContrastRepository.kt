/*
 * Wraps a pay server for an Android app: it syncs pay settings, products, VIP status and a
 * one-time download count into DataStore, and runs WeChat or AliPay payments that report
 * successful orders back to that server. The app id, market and server come once from manifest
 * meta-data through getInstance, which also starts the first sync in the background. All network
 * calls go through one Retrofit client whose interceptor sends every request to the configured
 * server. A WeChat payment suspends until weChatPayCallback is invoked from outside with the
 * result.
 */
package com.selvinex.defray

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.datastore.preferences.core.edit
import com.alipay.sdk.app.PayTask
import com.selvinex.defray.entity.PayParameter
import com.selvinex.defray.entity.Product
import com.selvinex.defray.entity.products
import com.selvinex.defray.service.ContrastService
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.selvinex.defray.service.uniqueId
import com.selvinex.defray.service.isSuccess
import com.selvinex.defray.service.productsDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 对比支付仓库
 *
 * @param androidAppId appId
 */
class ContrastRepository private constructor(
    private val applicationMarket: String,
    private val androidAppId: String,
    private val payServer: String
) {

    /**
     * Shared parser for the nested JSON strings inside server responses, which arrive as plain
     * string fields rather than objects.
     */
    private val gson = Gson()

    private val retrofit = Retrofit.Builder().baseUrl("https://www.payserver.example")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            // The PayServer setting points every call of this client, the full @Url ones too, at
            // that server.
            val server = HttpUrl.get(payServer)
            val url = chain.request().url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val contrastService = retrofit.create(ContrastService::class.java)

    /**
     * Set by payByWeChat while a WeChat payment is waiting; invoking it with the result submits
     * the order on success and resumes that payment.
     */
    var weChatPayCallback: (suspend (Boolean) -> Unit)? = null

    /**
     * Reads the pay switch, free-times count and product list from the server and writes them to
     * the two DataStores; returns without writing anything when msg is not a success.
     */
    suspend fun obtainPayInfo(context: Context) {
        val jsonResult = contrastService.obtainPayParameter(androidAppId)
        if (!jsonResult["msg"].asString.isSuccess()) {
            return
        }

        val localVersionCode = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        )

        val data = jsonResult.getAsJsonObject("data")

        //获取服务端上的对比支付信息
        val parameterJson = JSONObject(data["android_pay"].asString).getString(applicationMarket)
        val parameter = gson.fromJson(parameterJson, PayParameter::class.java)
        logger.info { parameter.toString() }
        // The switch is on when the server enables it or when this build is older than the
        // server's app_version; e.g. switch false, local version 5, app_version 6 gives true.
        val isSwitch = parameter.switch || localVersionCode < parameter.app_version
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.PAY_SWITCH] = isSwitch
            preferences[PreferencesKeys.FREE_TIMES] = parameter.free_times
        }

        //商品信息
        val products: List<Product> =
            gson.fromJson(data["android_product"].asString, object : TypeToken<List<Product>>() {}.type)
        logger.info { products.toString() }
        // Replaces the stored product list with the one just fetched.
        context.productsDataStore.updateData { products.products }
    }

    /**
     * Writes IS_VIP as true only when the server returns status 1; any other status stores false.
     */
    suspend fun obtainVipInfo(context: Context) {
        val uniqueId = context.uniqueId
        val vipJson = contrastService.obtainVip(uniqueId, androidAppId)
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_VIP] = vipJson["status"].asInt == 1
        }
    }

    /**
     * 统计下载数目
     *
     */
    suspend fun statisticsDownload(context: Context) {
        //是否统计
        val dataStore = context.dataStore.data.first()
        // A missing flag counts as not yet counted, so the first run submits; the flag is written
        // only after submitDownload returns, so a failed submission is retried on a later run.
        val isStatistics = dataStore[PreferencesKeys.DOWNLOAD_STATISTICS] ?: false
        if (isStatistics) {
            return
        }
        //获取设备唯一Id
        val uniqueId = context.uniqueId
        //获取应用的包名
        val packageName = context.packageName
        //统计下载
        contrastService.submitDownload(uniqueId, packageName, applicationMarket)

        //更新统计的标记
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DOWNLOAD_STATISTICS] = true
        }
    }

    /**
     * Serves cached products when there are any; otherwise fetches them from the server, caches
     * them and returns the fetched list.
     */
    suspend fun obtainProducts(context: Context): List<Product> {
        val products = context.productsDataStore.data.first().products
        if (products.isNotEmpty()) {
            return products
        }
        val parameter = contrastService.obtainPayParameter(androidAppId)
        val productString = parameter.getAsJsonObject("data")["android_product"].asString
        val fromJson: ArrayList<Product> =
            gson.fromJson(productString, object : TypeToken<ArrayList<Product>>() {}.type)
        context.productsDataStore.updateData { fromJson.products }
        return fromJson
    }

    /**
     * 支付
     *
     * @param activity 活动
     * @param name     支付商品说明
     * @param price    支付金额
     * @param channel  付款渠道
     */
    suspend fun pay(
        activity: Activity,
        name: String,
        price: Float,
        channel: PayChannel
    ): String = when (channel) {
        // Both channels return a message string instead of throwing on a failed payment.
        PayChannel.WeChat -> payByWeChat(activity, name, price)
        PayChannel.AliPay -> payByAliPay(activity, name, price)
    }

    /**
     * 微信支付
     *
     * @param activity 活动
     * @param name     支付商品说明
     * @param price    支付金额
     * @return 支付结果
     */
    private suspend fun payByWeChat(
        activity: Activity,
        name: String,
        price: Float
    ): String {
        //生成订单参数
        val uniqueId = activity.uniqueId
        // Asks the server to create a WeChat order for this device and price; its data fills the
        // PayReq below.
        val weChatOrder = contrastService.obtainOrderByWeChat(uniqueId, price, name, appId = androidAppId)
        //获取订单参数
        val payReq = PayReq()
        with(payReq) {
            appId = weChatOrder.data.appId
            partnerId = weChatOrder.data.partnerId
            prepayId = weChatOrder.data.prepayId
            packageValue = weChatOrder.data.packageValue
            nonceStr = weChatOrder.data.nonceStr
            // PayReq takes the timestamp as text, so the server's numeric value is converted.
            timeStamp = weChatOrder.data.timestamp.toString()
            sign = weChatOrder.data.sign
        }
        // Suspends until weChatPayCallback runs or launching WeChat throws; the callback is set
        // before sendReq so that it is already in place when a result arrives.
        return suspendCancellableCoroutine { continuation ->
            //设置微信回调
            weChatPayCallback = { success ->
                if (success) {
                    val packageName = activity.packageName
                    // The order is reported before the payment resumes, so the caller gets its
                    // result only after the report has finished.
                    contrastService.submitOrder(
                        activity.uniqueId,
                        packageName,
                        name,
                        price,
                        applicationMarket,
                        PayChannel.WeChat.name
                    )
                }
                continuation.resume(if (success) "支付成功..." else "支付失败...")
            }
            // A failure to create the API or send the request resumes at once with a failure
            // message.
            try {
                //调起微信支付
                val iwxApi = WXAPIFactory.createWXAPI(activity, weChatOrder.data.appId)
                iwxApi.sendReq(payReq)
            } catch (throwable: Throwable) {
                continuation.resume("支付失败")
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param activity 活动
     * @param name     支付商品说明
     * @param price    支付金额
     * @return 支付结果
     */
    private suspend fun payByAliPay(
        activity: Activity,
        name: String,
        price: Float
    ): String {
        // Any exception from the order request, the payment or the reporting becomes the failure
        // message.
        return try {
            val uniqueId = activity.uniqueId
            val aLiOrder = contrastService.obtainOrderByAliPay(uniqueId, price, name, appId = androidAppId)
            val aLiPayTask = PayTask(activity)
            val payResult = aLiPayTask.payV2(aLiOrder.data, true)
            val resultStatus = payResult["resultStatus"]
            // Only resultStatus 9000 is taken as success; IS_VIP is set before the order is
            // submitted, so an exception from submitOrder still returns the failure text after the
            // flag is written.
            if (resultStatus == "9000") {
                //支付成功
                activity.dataStore.edit { preferences ->
                    preferences[PreferencesKeys.IS_VIP] = true
                }
                val packageName = activity.packageName
                contrastService.submitOrder(
                    activity.uniqueId,
                    packageName,
                    name,
                    price,
                    applicationMarket,
                    PayChannel.AliPay.name
                )
                "支付成功..."
            } else {
                "支付失败..."
            }
        } catch (throwable: Throwable) {
            "支付失败..."
        }
    }

    companion object {

        /**
         * Meta-data keys read from the application's manifest entry in getInstance.
         */
        private const val MARKET = "Market"

        private const val APP_ID = "AppId"

        private const val PAY_SERVER = "PayServer"

        /**
         * Logs exceptions from the startup sync so that they go to the logger instead of the
         * default uncaught-exception handling.
         */
        private val handler = CoroutineExceptionHandler { _, exception ->
            logger.error { exception.stackTraceToString() }
        }

        private lateinit var instance: ContrastRepository

        /**
         * The first call builds the instance from meta-data and starts the sync; later calls
         * return that same instance and ignore their context.
         */
        fun getInstance(context: Context): ContrastRepository {
            if (::instance.isInitialized) {
                return instance
            }
            val metaData = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData
            // Falls back to "huawei" when no market is declared.
            val market = metaData.getString(MARKET, "huawei")
            logger.info { market }
            // A purely numeric meta-data value is stored as an Int, so getString returns null and
            // the Int is read instead; with no key at all this gives "0".
            val appId = metaData.getString(APP_ID) ?: metaData.getInt(APP_ID).toString()
            logger.info { appId }
            val payServer = metaData.getString(PAY_SERVER, "https://www.payserver.example")
            instance = ContrastRepository(market, appId, payServer)
            // The three steps run in order, so an exception in one skips the ones after it and
            // goes to handler.
            GlobalScope.launch(Dispatchers.IO + handler) {
                instance.obtainPayInfo(context)
                instance.obtainVipInfo(context)
                instance.statisticsDownload(context)
            }
            // Returned before the background sync finishes, so the DataStores may still hold
            // earlier values.
            return instance
        }
    }
}
