/*
 * Keeps one device-based user id in the "wps" Preferences DataStore: userId reads it, and if it is
 * missing, stores the Android ID and returns that.
 */
package com.velrinex.wps.tools

import android.content.Context
import android.provider.Settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.first

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("wps")

// Returns the stored user id, saving the device's Android ID on first use.
suspend fun Context.userId(): String {
    // first() reads one snapshot of the preferences rather than collecting the flow continuously.
    val id = dataStore.data.first()[PreferencesKeys.ANDROID_ID]
    if (id != null) {
        return id
    }
    getAndroidId().also { newId ->
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.ANDROID_ID] = newId
        }
        // Returns the value just written, so later calls read this same id from storage.
        return newId
    }
}


fun Context.getAndroidId(): String {
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
}
