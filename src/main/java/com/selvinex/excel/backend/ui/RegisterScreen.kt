/*
 * Shows a Compose sign-up form and reacts to the registration state held in UserViewModel. Four
 * remembered strings back the text fields, and the button passes them, exactly as typed, to
 * viewModel.signUp. The screen does no checks of its own. The view model's registerState LiveData
 * then drives the screen: a blocking spinner while Processing, a toast and a step back on Success,
 * and a toast with the failure message on Fail. The layout is a ConstraintLayout inside a
 * Scaffold, with a logo, the input column, a terms row and the commit button placed relative to
 * each other.
 */
package com.selvinex.excel.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.backend.UserViewModel
import com.google.accompanist.insets.navigationBarsPadding

@Composable
fun RegisterScreen(viewModel: UserViewModel) {
    // The context is captured here so the effects below can build toasts with it.
    val context = LocalContext.current
    // The actions come from a composition local; on success its upPress leaves this screen.
    val actions = LocalMainActions.current

    //手机号
    var mobile by remember { mutableStateOf("") }

    //确认手机号
    var checkMobile by remember { mutableStateOf("") }

    //密码
    var password by remember { mutableStateOf("") }

    //确认密码
    var checkPassword by remember { mutableStateOf("") }

    /** 获取注册状态，根据不同状态提供不同的内容和提示语 */
    val registerState = viewModel.registerState.observeAsState(
        ProcessState.Normal
    ).value

    // Runs during composition; the toasts and leaving run once per state, in effects.
    when (registerState) {

        // Nothing extra is drawn in the idle state.
        ProcessState.Normal -> {}

        // The dialog is emitted only while the state is Processing. Its onDismissRequest does
        // nothing, so back or an outside tap can't close it. It disappears on the recomposition
        // after the state changes.
        ProcessState.Processing -> {
            /** 加载状态进度条 */
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }

        // Keying the effect on the state means it starts once when Success arrives. Later
        // recompositions with the same state don't repeat the toast or the navigation.
        ProcessState.Success -> LaunchedEffect(registerState) {
            Toast.makeText(context, "注册成功...", Toast.LENGTH_SHORT).show()
            actions.upPress()
        }

        is ProcessState.Fail -> LaunchedEffect(registerState) {
            // registerState is smart-cast to Fail here, so its message can be read. A new Fail
            // value that is not equal to the old one restarts the effect.
            Toast.makeText(context, registerState.message, Toast.LENGTH_SHORT).show()
        }

    }

    // The navigation-bar insets pad the start, end and bottom edges, so the bottom-anchored button
    // stays clear of the system bar.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(
                // 底部有虚拟导航条的时候自适应底边
                start = true,
                end = true,
                bottom = true
            ),
        topBar = {
            TopAppBar(
                title = { Text(text = "注册账号") },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = Color.White
            )
        }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {

            // createRefs destructures into exactly these four handles, one per child constrained
            // below.
            val (logoRef, inputRef, commitRef, clauseRef) = createRefs()

            // 位于输入区上方、水平居中
            Icon(
                Icons.Filled.AccountCircle,
                contentDescription = null,
                modifier = Modifier.constrainAs(logoRef) {
                    // This centres the logo horizontally in the parent.
                    linkTo(parent.start, parent.end)
                    // Linking both ends places the logo midway in the gap between the parent's top
                    // and the top of the input column.
                    linkTo(parent.top, inputRef.top)
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inputRef) {
                        // The bias places the column 30% of the way down the free vertical space.
                        // For example, with a 1000 px parent and a 400 px column, the column's top
                        // sits at 0.3 × 600 = 180 px.
                        linkTo(parent.top, parent.bottom, bias = 0.3F) // 自定义偏差
                    }
                    .padding(start = 30.dp, end = 30.dp)
            ) {
                // The background and indicator colours are transparent, so the field draws no
                // underline of its own. The Divider below serves as its visible line.
                TextField(
                    value = mobile,
                    onValueChange = { mobile = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = Color.DarkGray
                    ),
                    placeholder = { Text(text = "请输入手机号") },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.DarkGray
                    )
                )
                // The bottom padding leaves a 22 dp gap before the next field.
                Divider(thickness = 0.3.dp, modifier = Modifier.padding(bottom = 22.dp))

                // This value is stored apart from mobile and is not compared here. Both go to
                // signUp.
                TextField(
                    value = checkMobile,
                    onValueChange = { checkMobile = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = Color.DarkGray
                    ),
                    placeholder = { Text(text = "请确认您的手机号") },
                    colors = TextFieldDefaults.textFieldColors(

                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.DarkGray
                    )
                )
                Divider(thickness = 0.3.dp, modifier = Modifier.padding(bottom = 22.dp))

                // PasswordVisualTransformation masks only what is drawn; the password state holds
                // the plain text.
                TextField(value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = Color.DarkGray
                    ),
                    placeholder = { Text(text = "请输入密码") },
                    colors = TextFieldDefaults.textFieldColors(

                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.DarkGray
                    ))
                Divider(thickness = 0.3.dp, modifier = Modifier.padding(bottom = 22.dp))

                TextField(value = checkPassword,
                    onValueChange = { checkPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = Color.DarkGray
                    ),
                    placeholder = { Text(text = "请确认您的密码") },
                    colors = TextFieldDefaults.textFieldColors(

                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = Color.DarkGray
                    ))
                // The last divider has a smaller 20 dp gap, because the terms row is positioned
                // relative to the column's bottom.
                Divider(thickness = 0.3.dp, modifier = Modifier.padding(bottom = 20.dp))
            }

            Row(
                modifier = Modifier.constrainAs(clauseRef) {
                    linkTo(parent.start, parent.end)
                    centerHorizontallyTo(inputRef)
                    // The row sits 45 dp below the input column and is centred under it.
                    top.linkTo(inputRef.bottom, margin = 45.dp)
                }) {
                Checkbox(checked = false, onCheckedChange = {})
                Text("服务条款", color = Color.DarkGray, fontSize = 15.sp)
                Text("或", color = Color.DarkGray, fontSize = 15.sp)
                Text("得到支持?", color = Color.DarkGray, fontSize = 15.sp)
            }

            // While the state is Processing, the modal dialog takes the touch input, so this
            // button can't be pressed a second time.
            Button(
                modifier = Modifier.constrainAs(commitRef) {
                    linkTo(parent.start, parent.end)
                    // The button is anchored to the parent's bottom, not to the input column.
                    bottom.linkTo(parent.bottom, margin = 45.dp)
                },
                onClick = {
                    viewModel.signUp(mobile, checkMobile, password, checkPassword)
                },
                border = ButtonDefaults.outlinedBorder,
                shape = RoundedCornerShape(50)
            ) {
                Text(text = "注册")
            }
        }
    }
}
