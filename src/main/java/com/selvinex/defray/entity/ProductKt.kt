/*
 * Converts in both directions between the builder-based PProducts message and a List of Product,
 * copying the same five fields each way; both extension properties are named products and differ
 * only by receiver.
 */
package com.selvinex.defray.entity

import com.velrinex.defray.entity.PProducts

/**
 * Rebuilt on every access, and some names change, for example currentPrice becomes current_price.
 */
val PProducts.products
    get() = productsOrBuilderList.map { pProduct ->
        Product(
            name = pProduct.name,
            desc = pProduct.desc,
            days = pProduct.days,
            current_price = pProduct.currentPrice,
            original_price = pProduct.originPrice
        )
    }

/**
 * Builds a new PProducts on each access, and an empty list yields one with no products.
 */
val List<Product>.products
    get() = PProducts.newBuilder().apply {
        addAllProducts(map { product ->
            with(product) {
                PProducts.PProduct.newBuilder()
                    .setName(name)
                    .setDesc(desc)
                    .setDays(days)
                    .setCurrentPrice(current_price)
                    .setOriginPrice(original_price)
                    .build()
            }
        })
    }.build()
