/*
 * Describes a product by its name, description, length in days, and current and original prices.
 */
package com.selvinex.defray.entity

data class Product(
    val name: String,
    val desc: String,
    val days: Int,
    val current_price: Float,
    val original_price: Float
)
