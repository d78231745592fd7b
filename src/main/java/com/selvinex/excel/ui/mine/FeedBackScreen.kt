/*
 * Collects feedback text and sends it through UserViewModel.feedback, which attaches the stored
 * mobile. A failure shows its message in red under the submit button. Success opens a dialog whose
 * confirm button returns to the previous screen.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.backend.ui.ProcessState

/**
 * The default hiltViewModel scopes the view model to this navigation entry, so the feedback state
 * starts Normal on each visit.
 */
@Composable
fun FeedBackScreen(viewModel: UserViewModel = hiltViewModel()) {
    val actions = LocalMainActions.current
    var content by remember { mutableStateOf("") }
    // Read as state, so the error text and the success dialog follow each change.
    val feedbackState by viewModel.feedbackState.observeAsState(ProcessState.Normal)
    Scaffold(topBar = FeedBackAppBar) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(16.dp),
            horizontalAlignment = Alignment.End
        ) {
            OutlinedTextField(
                value = content,
                onValueChange = { content = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                placeholder = { Text("请输入您的意见或建议") }
            )
            // A new tap clears any error text at once, because request sets Processing before the
            // call.
            TextButton(onClick = { viewModel.feedback(content) }, content = FeedBackSubmitText)
            (feedbackState as? ProcessState.Fail)?.let { Text(it.message, color = Color.Red) }
        }
    }
    // With an empty dismiss handler, the dialog stays until its confirm button navigates away.
    if (feedbackState == ProcessState.Success) {
        // Confirming leaves the feedback screen.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(onClick = actions.upPress, content = FeedBackConfirmText) },
            text = FeedBackSuccessText
        )
    }
}
