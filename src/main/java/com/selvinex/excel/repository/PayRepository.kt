/*
 * Supplies the product list and payments for the app, delegating both to a ContrastRepository
 * singleton built from the application context.
 */
package com.selvinex.excel.repository

import android.app.Activity
import android.content.Context
import com.selvinex.defray.ContrastRepository
import com.selvinex.defray.PayChannel
import com.selvinex.defray.entity.Product
import com.selvinex.defray.entity.products
import com.selvinex.defray.service.productsDataStore
import com.selvinex.excel.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class PayRepository @Inject constructor(@ApplicationContext private val context: Context) {

    private val contrastRepository: ContrastRepository = ContrastRepository.getInstance(context)

    suspend fun obtainProducts(): List<Product> {
        val products = context.productsDataStore.data.first().products
        // A non-empty stored list from the first DataStore snapshot is returned as is; only an
        // empty one triggers a fetch from ContrastRepository.
        return products.ifEmpty { contrastRepository.obtainProducts(context) }
    }

    suspend fun pay(activity: Activity, price: Float, channel: PayChannel): String {
        // The app name string resource is passed along with price and channel, and the String from
        // ContrastRepository is returned unchanged.
        return contrastRepository.pay(activity, activity.getString(R.string.app_name), price, channel)
    }
}
