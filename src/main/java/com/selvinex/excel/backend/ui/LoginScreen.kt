/*
 * Shows the login form and the links around it: mobile and password entries, a login button that
 * calls UserViewModel.login, buttons for the forget and register pages, and the two agreement
 * texts. loginState drives the rest: a toast on failure, a return to the previous screen on
 * success, and a progress dialog that cannot be dismissed while processing. AccountField, the text
 * entry that the password-change screen also uses, is defined here.
 */
package com.selvinex.excel.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.theme.themeColor

@Composable
fun LoginScreen(viewModel: UserViewModel) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    // Held with remember, the entries survive recomposition, including the progress dialog
    // appearing and going away.
    var mobile by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val loginState by viewModel.loginState.observeAsState(ProcessState.Normal)
    // Reruns only when loginState changes; the mobile is already stored when Success arrives here.
    LaunchedEffect(loginState) {
        when (val state = loginState) {
            // Logged in: back to the screen that asked for it.
            ProcessState.Success -> actions.upPress()
            is ProcessState.Fail -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
    // Only the state leaving Processing removes this dialog, since its dismiss handler does
    // nothing.
    if (loginState == ProcessState.Processing) {
        Dialog(onDismissRequest = {}, content = ComposableSingletonsLoginScreen.progress)
    }
    Scaffold(topBar = ComposableSingletonsLoginScreen.appBar) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(horizontal = 30.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AccountField(mobile, { mobile = it }, "请输入手机号")
            AccountField(password, { password = it }, "请输入密码", password = true)
            // Sends the entries as typed; login makes no local checks before the server call.
            Button(
                onClick = { viewModel.login(mobile, password) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor, contentColor = Color.White),
                content = ComposableSingletonsLoginScreen.loginText
            )
            // SpaceBetween pushes the forget button to the left edge and the register button to
            // the right.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = actions.forget, content = ComposableSingletonsLoginScreen.forgetText)
                TextButton(onClick = actions.register, content = ComposableSingletonsLoginScreen.registerText)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("登录即表示同意", color = Color.Gray)
                // Each text opens the privacy page through actions.privacy, using user and privacy
                // as their separate keys.
                TextButton(onClick = { actions.privacy("user") }, content = ComposableSingletonsLoginScreen.userAgreementText)
                TextButton(onClick = { actions.privacy("privacy") }, content = ComposableSingletonsLoginScreen.privacyPolicyText)
            }
        }
    }
}

/** One entry of the account screens; every entry after the first keeps 16dp above it. */
@Composable
internal fun AccountField(value: String, onValueChange: (String) -> Unit, placeholder: String, password: Boolean = false) {
    // The password flag decides both masking and spacing: a masked entry gets 16dp above it and a
    // plain one gets none, so the mobile entry starts each form flush.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (password) 16.dp else 0.dp),
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        placeholder = { Text(placeholder) }
    )
}
