/*
 * Turns each account action into a server call through a Retrofit UserService and reports its
 * outcome as a ProcessState, in one LiveData per screen, through request. Login writes the mobile
 * into DataStore before its state turns Success. obtainLoginState, feedback and deleteAccount read
 * that stored mobile back, and logout and a successful deletion remove it. Input checks that fail
 * never reach the server.
 */
package com.selvinex.excel.backend

import android.app.Application
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.selvinex.defray.service.isSuccess
import com.selvinex.excel.backend.ui.ProcessState
import com.velrinex.backend.service.UserService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account: register, login, password change, logout, deletion and feedback against the
 * account server named by the manifest's AccountServer. The logged-in mobile is kept in the pay
 * DataStore, so the login survives a restart.
 */
class UserViewModel @Inject constructor(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Built once per view model, with the base URL read from the application's meta-data and Gson
     * turning each reply into a JsonObject.
     */
    private val userService: UserService = Retrofit.Builder()
        .baseUrl(
            application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("AccountServer").orEmpty()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UserService::class.java)

    private val _registerState = MutableLiveData<ProcessState>(ProcessState.Normal)
    val registerState: LiveData<ProcessState> get() = _registerState

    private val _loginState = MutableLiveData<ProcessState>(ProcessState.Normal)
    val loginState: LiveData<ProcessState> get() = _loginState

    private val _forgetState = MutableLiveData<ProcessState>(ProcessState.Normal)
    val forgetState: LiveData<ProcessState> get() = _forgetState

    private val _feedbackState = MutableLiveData<ProcessState>(ProcessState.Normal)
    val feedbackState: LiveData<ProcessState> get() = _feedbackState

    /**
     * Starts false and turns true only after the server confirms a deletion; nothing sets it back.
     */
    private val _deleteAccountState = MutableStateFlow(false)
    val deleteAccountState: Flow<Boolean> get() = _deleteAccountState

    fun signUp(mobile: String, checkMobile: String, password: String, checkPassword: String) {
        // The mobile check comes first: ("1", "2", "a", "b") reports only the mobile mismatch, and
        // only fully matching pairs reach register.
        when {
            mobile != checkMobile -> _registerState.value = ProcessState.Fail("两次输入的手机号不一致")
            password != checkPassword -> _registerState.value = ProcessState.Fail("两次输入的密码不一致")
            else -> request(_registerState) { userService.register(mobile, password) }
        }
    }

    fun login(mobile: String, password: String) {
        request(_loginState) {
            // The mobile is stored inside the call, so it is already in DataStore when request
            // sets Success and the login screen leaves.
            userService.login(mobile, password).also { result ->
                if (result.succeeded()) application.dataStore.edit { it[PreferencesKeys.MOBILE] = mobile }
            }
        }
    }

    fun changePassword(mobile: String, password: String, checkPassword: String) {
        if (password != checkPassword) {
            _forgetState.value = ProcessState.Fail("两次输入的密码不一致")
            return
        }
        request(_forgetState) { userService.changePassword(mobile, password) }
    }

    fun feedback(content: String) {
        request(_feedbackState) {
            userService.feedback(application.dataStore.data.first()[PreferencesKeys.MOBILE].orEmpty(), content)
        }
    }

    /**
     * Returns a new flow on each call; it emits true while a mobile is stored, so login, logout
     * and deletion each flip it.
     */
    fun obtainLoginState(): Flow<Boolean> =
        application.dataStore.data.map { it[PreferencesKeys.MOBILE] != null }

    fun logout() {
        viewModelScope.launch {
            application.dataStore.edit { it.remove(PreferencesKeys.MOBILE) }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // With no stored mobile, nothing is sent and the state stays false.
            val mobile = application.dataStore.data.first()[PreferencesKeys.MOBILE] ?: return@launch
            // A network error and an unsuccessful reply both count as not deleted, which leaves
            // the login and the state untouched.
            val deleted = runCatching { userService.deleteAccount(mobile).succeeded() }.getOrDefault(false)
            if (deleted) {
                // The mobile is removed before the flag is set, so the logout is persisted before
                // the deletion is reported.
                application.dataStore.edit { it.remove(PreferencesKeys.MOBILE) }
                _deleteAccountState.value = true
            }
        }
    }

    /** Runs one call, showing Processing until the server's answer or the failure is known. */
    private fun request(state: MutableLiveData<ProcessState>, call: suspend () -> JsonObject) {
        // Set before launching, so the screen shows Processing at once; the result replaces it
        // later on the main thread.
        state.value = ProcessState.Processing
        viewModelScope.launch {
            state.value = try {
                val result = call()
                // On failure the server's own msg becomes the message; any exception, including
                // one from a reply without msg, becomes the fixed network-error Fail.
                if (result.succeeded()) ProcessState.Success else ProcessState.Fail(result["msg"].asString)
            } catch (throwable: Throwable) {
                ProcessState.Fail("网络错误，请稍后再试")
            }
        }
    }

    /**
     * Success is whatever isSuccess says of the reply's msg string; the status field is not
     * consulted.
     */
    private fun JsonObject.succeeded() = this["msg"].asString.isSuccess()
}
