/*
 * Typed keys for a Preferences DataStore, holding flags, counters and the logged-in mobile.
 */
package com.selvinex.defray.service

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferencesKeys {

    /**
     * Each stored value is found by its name string, so renaming a key loses the values already
     * saved.
     */
    val POLICY_FLAG = booleanKey("policy_flag")

    val PAY_SWITCH = booleanKey("pay_switch")

    val FREE_TIMES = intKey("free_times")

    val USE_TIMES = intKey("use_times")

    val IS_VIP = booleanKey("is_vip")

    val DOWNLOAD_STATISTICS = booleanKey("download_statistics")

    /** The mobile of the logged-in account; absent when logged out. */
    val MOBILE = stringPreferencesKey("mobile")

}
