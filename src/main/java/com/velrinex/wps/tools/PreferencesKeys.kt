/*
 * Holds the string key under which the user id is kept in DataStore.
 */
package com.velrinex.wps.tools

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferencesKeys {
    val ANDROID_ID: Preferences.Key<String> = stringPreferencesKey("android-id")
}
