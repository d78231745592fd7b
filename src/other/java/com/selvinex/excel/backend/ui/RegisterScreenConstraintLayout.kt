// helpersHashCode is internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selvinex.excel.backend.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.selvinex.excel.MainActions
import com.selvinex.excel.R
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.theme.themeColor

/**
 * Builds a registration form inside a ConstraintLayout scope: a logo, a column of four input
 * fields, a register button and a login link, each pinned with its own constraint block. Invoking
 * the instance resets the scope, allocates four fresh refs, and emits the children in that order.
 * The four MutableState holders feed each field's displayed value and its change handler, and
 * registerClick receives all of them together. The scope's helpers hash is read before the reset
 * and again after the children are emitted, so onHelpersChanged fires only when this pass alters
 * the helper set.
 */
class RegisterScreenConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val actions: MainActions,
    private val mobileDelegate: MutableState<String>,
    private val checkMobileDelegate: MutableState<String>,
    private val passwordDelegate: MutableState<String>,
    private val checkPasswordDelegate: MutableState<String>,
    private val context: Context,
    private val viewModel: UserViewModel
) {
    /**
     * As an operator, a caller runs the whole layout by calling the instance like a function
     * inside a composition.
     */
    @Composable
    operator fun invoke() {
        // The hash is taken before reset so the check at the end compares the previous pass with
        // this one.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first means refs and helpers from an earlier recomposition do not
        // pile up with the ones created below.
        scope.reset()
        with(scope) {
            // Destructuring yields four distinct references whose order fixes which child each one
            // is bound to.
            val (logo, form, registerButton, loginLink) = createRefs()
            // The logo's constraint block is built from the form ref and remembered with it as the
            // key, so recompositions reuse the same lambda until the ref changes.
            val logoModifier = Modifier.size(60.dp).constrainAs(
                logo,
                remember(form) { logoConstraints(form) }
            )
            Image(
                painter = painterResource(id = R.drawable.ic_launcher),
                contentDescription = "icon",
                modifier = logoModifier
            )
            // The form is anchored through a function reference, so it needs no remember.
            Column(
                modifier = Modifier.fillMaxWidth().constrainAs(
                    form,
                    ::formConstraints
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each change handler is remembered with its own state holder as the key, and the
                // field reads that holder's value, so typing writes back to the same state that
                // drives the display.
                UserTextField(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    label = mobileDelegate.value,
                    onValueChange = remember(mobileDelegate) { mobileChange(mobileDelegate) },
                    icon = Icons.Filled.Phone,
                    placeholder = "手机号",
                    keyboardType = KeyboardType.Phone
                )
                UserTextField(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp),
                    label = checkMobileDelegate.value,
                    onValueChange = remember(checkMobileDelegate) { checkMobileChange(checkMobileDelegate) },
                    icon = Icons.Filled.Phone,
                    placeholder = "确认手机号",
                    keyboardType = KeyboardType.Phone
                )
                // The transformation only masks what is shown; the state still holds the typed
                // text unmasked.
                UserTextField(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp),
                    label = passwordDelegate.value,
                    onValueChange = remember(passwordDelegate) { passwordChange(passwordDelegate) },
                    icon = Icons.Filled.Lock,
                    placeholder = "密码",
                    keyboardType = KeyboardType.Text,
                    visualTransformation = PasswordVisualTransformation()
                )
                UserTextField(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 16.dp),
                    label = checkPasswordDelegate.value,
                    onValueChange = remember(checkPasswordDelegate) { checkPasswordChange(checkPasswordDelegate) },
                    icon = Icons.Filled.Lock,
                    placeholder = "确认密码",
                    keyboardType = KeyboardType.Text,
                    visualTransformation = PasswordVisualTransformation()
                )
            }
            // The click handler is rebuilt on every composition from the context, view model and
            // all four states.
            Button(
                onClick = registerClick(
                    context,
                    viewModel,
                    mobileDelegate,
                    checkMobileDelegate,
                    passwordDelegate,
                    checkPasswordDelegate
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).constrainAs(
                    registerButton,
                    remember(form) { buttonConstraints(form) }
                ),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = themeColor,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(vertical = 16.dp),
                content = { Text(text = "注册") }
            )
            // The login link's handler is remembered against actions, so it is rebuilt only when a
            // different actions instance is passed in.
            TextButton(
                onClick = remember(actions) { loginLinkClick(actions) },
                modifier = Modifier.constrainAs(
                    loginLink,
                    ::loginLinkConstraints
                ),
                content = { Text(text = "登录") }
            )
        }
        // A differing hash means this pass changed the scope's helpers; when they match, no
        // callback is made.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
