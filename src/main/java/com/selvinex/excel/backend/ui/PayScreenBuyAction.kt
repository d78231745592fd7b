/*
 * Callable that takes a product index and passes it, with the channel and activity fixed at
 * construction, to buyProduct.
 */
package com.selvinex.excel.backend.ui

import androidx.appcompat.app.AppCompatActivity
import com.selvinex.excel.backend.BackendViewModel

class PayScreenBuyAction(
    private val viewModel: BackendViewModel,
    private val pickedChannel: Int,
    private val activity: AppCompatActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.buyProduct(pickedChannel, index, activity)
    }
}
