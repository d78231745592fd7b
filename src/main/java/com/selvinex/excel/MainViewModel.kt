/*
 * Gates an action behind a pay check, using DataStore preferences that the init coroutine copies
 * into plain fields. runWithVip reads those fields, and a free use writes an incremented counter
 * that flows back through the same collector.
 */
package com.selvinex.excel

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : ViewModel() {

    var switch = false
    var useTimes = 0
    var vip = false
    /**
     * These defaults stay in effect until the first emission, so an early runWithVip call sees the
     * switch off and runs the block.
     */
    var freeTimes = 1

    // Increments the stored use counter
    private val updateTimes: () -> Unit = {
        viewModelScope.launch {
            // Reading and writing the count inside one edit keeps the increment atomic.
            context.dataStore.edit { settings ->
                settings[PreferencesKeys.USE_TIMES] = (settings[PreferencesKeys.USE_TIMES] ?: 0) + 1
            }
        }
    }

    init {
        viewModelScope.launch {
            // This collect keeps running until viewModelScope is cancelled.
            context.dataStore.data.collect { preferences ->
                switch = preferences[PreferencesKeys.PAY_SWITCH] == true
                vip = preferences[PreferencesKeys.IS_VIP] == true
                freeTimes = preferences[PreferencesKeys.FREE_TIMES] ?: 1
                useTimes = preferences[PreferencesKeys.USE_TIMES] ?: 0
            }
        }
    }

    fun runWithVip(block: () -> Unit, noVip: () -> Unit) {
        if (!switch) block()
        else {
            // Example: with freeTimes 1 and useTimes 0, the block runs and the count becomes 1, so
            // later calls reach the vip check.
            if (useTimes < freeTimes) {
                block()
                updateTimes()
            } else if (vip) block()
            else {
                noVip()
            }
        }
    }

}
