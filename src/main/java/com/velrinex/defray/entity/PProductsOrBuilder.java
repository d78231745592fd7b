package com.velrinex.defray.entity;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view implemented by both PProducts and PProducts.Builder, so products can be read from
 * either.
 */
public interface PProductsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>repeated PProduct products = 1;</code>
     */
    List<PProducts.PProduct> getProductsList();
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    PProducts.PProduct getProducts(int index);
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    int getProductsCount();
}
