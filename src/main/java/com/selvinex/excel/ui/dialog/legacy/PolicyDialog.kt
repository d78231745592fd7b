/*
 * Shows a consent dialog whose body text links two titles embedded in a string resource. Policy
 * finds each title in that text, styles it and tags its range, then passes the text and
 * model.show(context) to PolicyDialog. PolicyDialog shows the dialog only while that LiveData
 * holds false. It turns taps on the tagged ranges into mainActions.privacy calls.
 */
package com.selvinex.excel.ui.dialog.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R
import com.selvinex.excel.ui.dialog.PolicyViewModel

/**
 * These tag names are shared by the builder in Policy and the tap lookup in PolicyDialog, so
 * changing one side alone stops that link from responding.
 */
const val agreement = "agreement"
const val privacy = "privacy"

@Composable
fun Policy(
    model: PolicyViewModel = viewModel()
) {
    val context = LocalContext.current
    // buildAnnotatedString runs inside composition here, so stringResource can be called in its
    // block, and the text is rebuilt on each recomposition of Policy.
    val annotatedString = buildAnnotatedString {
        val agreementTitle = stringResource(R.string.policy_text)
        append(agreementTitle)
        var userText = "《用户协议》"
        // indexOf returns -1 when the marker is absent, so policy_text must contain this exact
        // marker for the range to be valid. Only its first occurrence is tagged.
        val startIndex = agreementTitle.indexOf(userText)
        addStyle(
            style = SpanStyle(color = Color.Blue),
            start = startIndex,
            end = startIndex + userText.length
        )
        // The annotation range matches the styled range, so exactly the blue text responds to
        // taps.
        addStringAnnotation(
            tag = agreement,
            annotation = userText,
            start = startIndex,
            end = startIndex + userText.length
        )

        userText = "《隐私政策》"
        // Each marker is located on its own, so the two may appear in either order within
        // policy_text.
        val startIndex2 = agreementTitle.indexOf(userText)
        addStyle(
            style = SpanStyle(color = Color.Blue),
            start = startIndex2,
            end = startIndex2 + userText.length
        )
        addStringAnnotation(
            tag = privacy,
            annotation = userText,
            start = startIndex2,
            end = startIndex2 + userText.length
        )
    }
    // model.show(context) is called again on each recomposition of Policy.
    PolicyDialog(
        showLiveData = model.show(context),
        annotatedString = annotatedString,
        viewModel = model
    )
}

@Composable
fun PolicyDialog(
    showLiveData: LiveData<Boolean>,
    annotatedString: AnnotatedString,
    viewModel: PolicyViewModel
) {
    val context = LocalContext.current
    val mainActions = LocalMainActions.current
    // observeAsState starts at true, so the dialog stays hidden until the LiveData emits a value.
    // An emitted false shows it, and a later true hides it.
    if (!showLiveData.observeAsState(true).value) {
        // An empty onDismissRequest leaves visibility unchanged, so back presses and outside taps
        // do not close the dialog; only the buttons act.
        AlertDialog(
            onDismissRequest = { },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // OK stores the consent, which hides this dialog once it reaches showLiveData.
                    TextButton(
                        onClick = { viewModel.edit(context, true) },
                        modifier = Modifier.padding(end = 16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.button_ok)
                        )
                    }
                    // Cancel calls changeShow(true) rather than edit, so it passes nothing to
                    // edit.
                    TextButton(onClick = {
                        viewModel.changeShow(true)
                    }) {
                        Text(
                            text = stringResource(id = R.string.button_cancel)
                        )
                    }
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.dialog_title_info)
                )
            },
            text = {
                ClickableText(text = annotatedString, onClick = { offset ->
                    val agreementAnnotation =
                        annotatedString.getStringAnnotations(agreement, offset, offset).firstOrNull()
                    if (agreementAnnotation != null) {
                        // getStringAnnotations with the tapped offset as both start and end
                        // returns the annotations whose range covers that character. Taps outside
                        // both titles match neither tag and do nothing.
                        mainActions.privacy("user")
                    }
                    val privacyAnnotation =
                        annotatedString.getStringAnnotations(privacy, offset, offset).firstOrNull()
                    if (privacyAnnotation != null) {
                        // Both checks run on every tap, but the two titles occupy separate ranges,
                        // so one tap matches at most one of them.
                        mainActions.privacy("privacy")
                    }
                })
            }
        )
    }
}
