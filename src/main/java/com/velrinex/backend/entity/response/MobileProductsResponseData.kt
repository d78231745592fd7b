package com.velrinex.backend.entity.response

/**
 * The products as the pay page shows them; id is the product's place in the pay server's list.
 */
class MobileProductsResponseData {
    data class Product(
        val id: Int,
        val name: String,
        val desc: String,
        val currentPrice: Float,
        val originPrice: Float
    )
}
