/*
 * Keeps an in-memory copy of the pay settings by collecting the DataStore from init, answers the
 * VIP gate from that copy and writes use counts back. For the pay page it loads the product list,
 * starts payments through ContrastRepository and reports a VIP check as a BindState that PayScreen
 * observes. Until the first DataStore emission the fields keep their defaults, so the trial check
 * passes and isVip is false.
 */
package com.selvinex.excel.backend

import android.app.Application
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvinex.defray.ContrastRepository
import com.selvinex.defray.PayChannel
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.selvinex.excel.backend.ui.BindState
import com.velrinex.backend.entity.response.MobileProductsResponseData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging

/**
 * The VIP gate and the pay page over what ContrastRepository keeps in the pay DataStore: the pay
 * switch, free uses, the use count and the VIP flag.
 */
class BackendViewModel @Inject constructor(
    private val application: Application
) : AndroidViewModel(application) {

    private val logger = KotlinLogging.logger {}

    /**
     * Logs whatever escapes the coroutines launched with it, so a failed product load, payment or
     * count write ends in a log line rather than a crash.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        logger.error { throwable.stackTraceToString() }
    }

    private val contrastRepository = ContrastRepository.getInstance(application)

    var paySwitch = false
        private set
    private var vip = false
    private var freeTimes = 1
    private var useTimes = 0

    private val _products = MutableLiveData<List<MobileProductsResponseData.Product>>()
    val products: LiveData<List<MobileProductsResponseData.Product>> get() = _products

    private val _vipBindState = MutableLiveData<BindState>(BindState.Normal)
    val vipBindState: LiveData<BindState> get() = _vipBindState

    /**
     * The collector runs for the view model's lifetime and overwrites all four fields on each
     * emission; a missing key falls back to false, false, 1 or 0.
     */
    init {
        viewModelScope.launch {
            application.dataStore.data.collect { preferences ->
                paySwitch = preferences[PreferencesKeys.PAY_SWITCH] == true
                vip = preferences[PreferencesKeys.IS_VIP] == true
                freeTimes = preferences[PreferencesKeys.FREE_TIMES] ?: 1
                useTimes = preferences[PreferencesKeys.USE_TIMES] ?: 0
            }
        }
    }

    fun isVip() = vip

    /**
     * With the defaults, 0 < 1 allows one trial; after one updateUsageTimes call, 1 < 1 is false.
     */
    fun havingTrialTimes() = useTimes < freeTimes

    fun updateUsageTimes() {
        // Counted at once as well, so a second open right after this one sees the new count.
        useTimes++
        viewModelScope.launch(handler) {
            // The stored count is incremented from its own value, and the next emission then
            // overwrites the local field: a stored 2 and a local 2 both become 3.
            application.dataStore.edit { settings ->
                settings[PreferencesKeys.USE_TIMES] = (settings[PreferencesKeys.USE_TIMES] ?: 0) + 1
            }
        }
    }

    /** A new visit of the pay page starts with no binding under way. */
    fun clearBindState() {
        _vipBindState.value = BindState.Normal
    }

    fun obtainProducts() {
        viewModelScope.launch(handler) {
            // id is the item's position in the repository's list, which is the index that
            // buyProduct later looks up.
            _products.value = contrastRepository.obtainProducts(application).mapIndexed { index, product ->
                MobileProductsResponseData.Product(
                    id = index,
                    name = product.name,
                    desc = product.desc,
                    currentPrice = product.current_price,
                    originPrice = product.original_price
                )
            }
        }
    }

    /** Asks the pay server for this device's VIP state, which closes the pay page either way. */
    fun obtainVipState() {
        _vipBindState.value = BindState.Binding
        // This launch has no handler; the catch below turns any failure, after logging it, into
        // Fail, so a failure also ends the Binding state.
        viewModelScope.launch {
            _vipBindState.value = try {
                contrastRepository.obtainVipInfo(application)
                // The flag is read straight from DataStore after the call, not from vip, which
                // changes only when the collector in init runs.
                if (application.dataStore.data.first()[PreferencesKeys.IS_VIP] == true) BindState.Success
                else BindState.Fail
            } catch (throwable: Throwable) {
                logger.error { throwable.stackTraceToString() }
                BindState.Fail
            }
        }
    }

    /** Pays for the product at [index] through [channel] (0 WeChat, 1 Alipay). */
    fun buyProduct(channel: Int, index: Int, activity: AppCompatActivity) {
        // Returns without paying while the products are unloaded or the index is out of range.
        val product = products.value?.getOrNull(index) ?: return
        // Any channel other than 0, not just 1, pays through Alipay.
        val payChannel = if (channel == 0) PayChannel.WeChat else PayChannel.AliPay
        // The payment runs on the IO dispatcher, and the toast is sent back to Main because a
        // Toast needs the main thread.
        viewModelScope.launch(Dispatchers.IO + handler) {
            val message = contrastRepository.pay(activity, product.name, product.currentPrice, payChannel)
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
