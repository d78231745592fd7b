/*
 * Exposes the product list and payment results to the pay UI, handing both to PayRepository.
 * Products come from a cold flow. Each pay call runs on a background coroutine, and its returned
 * message reaches observers through payMessage.
 */
package com.selvinex.excel.ui.pay

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvinex.defray.PayChannel
import com.selvinex.defray.entity.Product
import com.selvinex.excel.base.BaseViewModel
import com.selvinex.excel.repository.PayRepository
import javax.inject.Inject
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PayViewModel @Inject constructor(private val vipRepository: PayRepository) : BaseViewModel() {
    override val logger: KLogger
        get() = KotlinLogging.logger {}

    private val _payMessage = MutableLiveData<String>()
    val payMessage: LiveData<String>
        get() = _payMessage
    val products: Flow<List<Product>>

    init {
        // Cold flow: the repository is queried again for every new collector.
        products = flow {
            emit(vipRepository.obtainProducts())
        }
    }

    fun pay(activity: Activity, price: Float, channel: PayChannel) {
        viewModelScope.launch(Dispatchers.Default + handler) {
            val message = vipRepository.pay(activity, price, channel)
            // postValue, not setValue, because this runs off the main thread.
            _payMessage.postValue(message)
        }
    }
}
