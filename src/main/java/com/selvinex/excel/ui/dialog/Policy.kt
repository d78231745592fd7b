/*
 * Builds the welcome consent dialog, whose body text has two highlighted links, and shows it while
 * the view model reports false. Policy builds the body text and passes it, the LiveData from
 * model.show(context) and the model itself to PolicyDialog. PolicyDialog observes that LiveData
 * and draws an AlertDialog. Tapping either link calls LocalMainActions.privacy with a key for that
 * document. The reject button calls changeShow(true) and the agree button calls edit(context,
 * true).
 */
package com.selvinex.excel.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R

@Composable
fun Policy(model: PolicyViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Each link span is coloured blue and also tagged, so the click handler can find which link
    // covers a tapped offset.
    val annotatedString = buildAnnotatedString {
        val fullText = stringResource(R.string.policy_text)
        append(fullText)
        val userAgreement = "《用户协议》"
        // Offsets are character indices into fullText, with an exclusive end. For example, a match
        // at index 10 with the six-character title gives the range 10 until 16.
        val userAgreementStartIndex = fullText.indexOf(userAgreement)
        val userAgreementEndIndex = userAgreementStartIndex + userAgreement.length
        addStyle(
            style = SpanStyle(color = Color.Blue),
            start = userAgreementStartIndex,
            end = userAgreementEndIndex
        )
        // The tag is what the click lookup matches on. The annotation value is the title text,
        // which the handler never reads.
        addStringAnnotation(
            tag = agreement,
            annotation = userAgreement,
            start = userAgreementStartIndex,
            end = userAgreementEndIndex
        )
        val privacyPolicy = "《隐私政策》"
        val privacyPolicyStartIndex = fullText.indexOf(privacyPolicy)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length
        addStyle(
            style = SpanStyle(color = Color.Blue),
            start = privacyPolicyStartIndex,
            end = privacyPolicyEndIndex
        )
        addStringAnnotation(
            tag = privacy,
            annotation = privacyPolicy,
            start = privacyPolicyStartIndex,
            end = privacyPolicyEndIndex
        )
    }
    // model.show(context) runs each time Policy composes.
    PolicyDialog(model.show(context), annotatedString, model)
}

/**
 * These tag constants must be used both when annotating and when looking up clicks, or taps on a
 * link are ignored.
 */
const val agreement = "agreement"

const val privacy = "privacy"

@Composable
fun PolicyDialog(
    showLiveData: LiveData<Boolean>,
    annotatedString: AnnotatedString,
    viewModel: PolicyViewModel
) {
    val context = LocalContext.current
    val viewActions = LocalMainActions.current
    // The initial value true keeps the dialog hidden until the LiveData emits false.
    val show by showLiveData.observeAsState(true)
    if (!show) {
        // The empty onDismissRequest means a back press or an outside tap leaves the dialog open.
        // Only a change of show closes it.
        AlertDialog(
            onDismissRequest = { },
            title = {
                Text(text = stringResource(R.string.welcome_title))
            },
            text = {
                ClickableText(text = annotatedString, onClick = { offset ->
                    annotatedString.getStringAnnotations(
                        tag = agreement,
                        start = offset,
                        end = offset,
                    ).firstOrNull()?.let {
                        // A lookup with start and end both equal to the tap offset returns the
                        // annotations covering that character. A tap inside the agreement span
                        // opens it with the key "user".
                        viewActions.privacy("user")
                    }
                    annotatedString.getStringAnnotations(
                        tag = privacy,
                        start = offset,
                        end = offset,
                    ).firstOrNull()?.let {
                        // This check runs independently of the one above, on every tap.
                        viewActions.privacy("privacy")
                    }
                })
            },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Reject sets show to true, which hides the dialog through the check on show.
                    TextButton(
                        onClick = {
                            viewModel.changeShow(true)
                        },
                        modifier = Modifier.padding(end = 16.dp)
                    ) {
                        Text(text = stringResource(R.string.reject))
                    }
                    // Agree passes the context and true to viewModel.edit. The dialog closes only
                    // if show later becomes true.
                    TextButton(onClick = {
                        viewModel.edit(context, true)
                    }) {
                        Text(text = stringResource(R.string.agree))
                    }
                }
            }
        )
    }
}
