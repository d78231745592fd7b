/*
 * Context extensions expose two DataStores, the "pay" preferences store and the protobuf store in
 * products.pb, plus the device's ANDROID_ID.
 */
package com.selvinex.defray.service

import android.content.Context
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.selvinex.defray.serializer.PProductsSerializer
import com.velrinex.defray.entity.PProducts

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "pay")

/**
 * The delegate creates each store once per process and shares it across calls.
 */
val Context.productsDataStore: DataStore<PProducts> by dataStore("products.pb", PProductsSerializer)

val Context.uniqueId: String
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
