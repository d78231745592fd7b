/*
 * Shows the password-change form: three fields kept in local state and a confirm button that hands
 * them to UserViewModel.changePassword, with reactions to the resulting forgetState. A mismatch or
 * a server failure appears as a toast. Success shows a toast and returns to the previous screen. A
 * blocking progress dialog covers the form while the request runs.
 */
package com.selvinex.excel.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.theme.themeColor

@Composable
fun ForgetScreen(viewModel: UserViewModel) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    var mobile by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var checkPassword by remember { mutableStateOf("") }
    val forgetState by viewModel.forgetState.observeAsState(ProcessState.Normal)
    // Keyed on the state, the effect runs once per change, so a toast is not repeated on
    // recomposition.
    LaunchedEffect(forgetState) {
        when (val state = forgetState) {
            ProcessState.Success -> {
                Toast.makeText(context, "修改密码成功", Toast.LENGTH_SHORT).show()
                actions.upPress()
            }
            is ProcessState.Fail -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
    // The empty dismiss handler keeps the dialog up through back presses and outside taps until
    // the state leaves Processing.
    if (forgetState == ProcessState.Processing) {
        Dialog(onDismissRequest = {}, content = ComposableSingletonsForgetScreen.progress)
    }
    Scaffold(topBar = ComposableSingletonsForgetScreen.appBar) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(horizontal = 30.dp, vertical = 40.dp)
        ) {
            // Only the two new-password entries are masked and spaced, through AccountField's
            // password flag; the mobile entry sits flush at the top.
            AccountField(mobile, { mobile = it }, "请输入手机号")
            AccountField(password, { password = it }, "请输入新密码", password = true)
            AccountField(checkPassword, { checkPassword = it }, "请确认新密码", password = true)
            // The two passwords are compared in the view model, which answers a mismatch with Fail
            // without making a request.
            Button(
                onClick = { viewModel.changePassword(mobile, password, checkPassword) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor, contentColor = Color.White),
                content = ComposableSingletonsForgetScreen.confirmText
            )
        }
    }
}
