/*
 * Shows a static about page: the launcher icon, the app name and the company name, centred in a
 * column under the AboutAppBar top bar.
 */
package com.selvinex.excel.ui.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvinex.excel.R
import com.selvinex.excel.theme.textColor

@Composable
fun AboutUs() {
    Scaffold(topBar = AboutAppBar) {
        // it is the Scaffold's inner padding, applied before the fixed 48dp so the content starts
        // below the bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(top = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative for screen readers.
            Image(
                painter = painterResource(R.drawable.ic_launcher),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            // Both texts come from string resources, so they follow the app's localisation.
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.padding(top = 16.dp),
                color = textColor,
                fontSize = 18.sp
            )
            Text(text = stringResource(R.string.company_name), modifier = Modifier.padding(top = 8.dp), color = textColor)
        }
    }
}
