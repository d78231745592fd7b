/*
 * Mirrors a stored policy flag into LiveData. The first show call starts a collector that copies
 * every DataStore value into _show. changeShow sets the shown value without storing it, and a
 * later stored value replaces it. edit writes the flag, and the collector then publishes the new
 * value.
 */
package com.selvinex.excel.ui.dialog

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PolicyViewModel @Inject constructor() : ViewModel() {

    private val _show = MutableLiveData<Boolean>()
    private val show: LiveData<Boolean> get() = _show
    private var collector: Job? = null

    fun show(context: Context): LiveData<Boolean> {
        // The first call starts the one collector, which lives until the ViewModel is cleared; a
        // missing flag reads as false.
        if (collector == null) collector = viewModelScope.launch {
            context.dataStore.data
                .map { data ->
                    data[PreferencesKeys.POLICY_FLAG] ?: false
                }
                .collect {
                    _show.value = it
                }
        }
        return show
    }

    fun changeShow(isShow: Boolean) {
        // postValue hands the value to the main thread, so this may be called from any thread.
        _show.postValue(isShow)
    }

    /**
     * The returned Job lets a caller wait until the write finishes.
     */
    fun edit(context: Context, policy: Boolean): Job = viewModelScope.launch {
        context.dataStore.edit {
            it[PreferencesKeys.POLICY_FLAG] = policy
        }
    }
}
