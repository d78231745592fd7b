/*
 * Builds the home screen in Jetpack Compose: a Scaffold whose top bar holds a title and an icon
 * button, and whose body is a vertically scrolling column of banner images, section headings and a
 * two-column grid of template previews. Navigation is not done here; each tap calls a callback
 * read from LocalMainActions, so the screen keeps no navigation state of its own. The template
 * list is collected from the view model's flow as Compose state, starting from an empty list, and
 * handed to TemplateGrid, which splits it by index parity into two columns. FunctionControl is a
 * separate row of three cards, one of which first asks LocalExcelFilePicker for a file and only
 * then forwards the result to the main actions.
 */
package com.selvinex.excel.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddBox
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.CloudCircle
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.selvinex.excel.LocalExcelFilePicker
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R
import com.selvinex.excel.ui.dialog.Policy
import com.selvinex.excel.ui.permission.PermissionRequest
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Takes its callbacks from the LocalMainActions composition local rather than from parameters, and
 * takes its template data only from the view model. Policy is emitted after the Scaffold, as its
 * sibling rather than inside the Scaffold's content.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    val mainActions = LocalMainActions.current
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful recomposition, so dark status-bar content is set
    // again each time HomeScreen recomposes, not only on first entry.
    SideEffect {
        systemUiController.statusBarDarkContentEnabled = true
    }

    // The top bar applies statusBarsPadding before its own 16dp and 8dp padding, so the title row
    // starts below the system status bar inset rather than under it.
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The title and the icon button share one Box, placed by alignment at its start
                // and end edges rather than laid out side by side.
                Text(
                    text = "表格制作",
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    fontSize = 24.sp,

                    )

                // The mine callback is passed as the onClick value itself, not wrapped in a
                // lambda, so it is invoked directly with no arguments on each tap.
                IconButton(
                    onClick = mainActions.mine,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    content = {
                        Icon(
                            painterResource(id = R.drawable.description_fill0_wght400_grad0_opsz24),
                            contentDescription = "问题反馈",
                            modifier = Modifier
                                .size(24.dp)
                        )
                    }
                )

            }
        },
    ) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // FillWidth stretches the banner to the full width while keeping its aspect ratio, so
            // its height follows from the drawable's proportions and the screen width.
            Image(
                painterResource(id = R.drawable.home_banner_bg),
                contentDescription = "Banner",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )


            // The 16dp start and top padding on this heading matches the padding on the "精选模板"
            // heading below.
            Text(
                text = "编辑文档",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontSize = 22.sp,
            )


            // Receives the camera and external-storage write permissions. Its position inside the
            // scrolling column, between the heading and the tools banner, decides where any
            // content it emits appears.
            PermissionRequest(
                permissions = arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            ) {
            }

            // clickable comes after fillMaxWidth, so the whole width of the scaled image is the
            // tap target that calls hotkey.
            Image(
                painterResource(id = R.drawable.home_jnbanner_xjq),
                contentDescription = "Tools",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        mainActions.hotkey()
                    }
            )




            // A Box is used so the heading and the "more" row overlap in the same space. The
            // heading sits at the default top start, and the row is centred at the end against the
            // Box height, which is mostly set by the heading and its 16dp top padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Text(
                    text = "精选模板",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    fontSize = 22.sp,
                )

                // padding(end = 8.dp) is applied before clickable, so the 8dp margin lies outside
                // the tappable area that opens templateList.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .clickable {
                            mainActions.templateList()
                        },
                ) {
                    Text(
                        text = "更多",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )

                    Icon(
                        imageVector = Icons.Filled.ChevronRight,
                        contentDescription = "more",
                        tint = Color.Gray,
                    )
                }
            }

            // The by delegate makes reading templates subscribe this scope to recomposition. Until
            // the flow first emits, the grid receives an empty list and draws no cards.
            val templates by viewModel.templates.collectAsState(emptyList())

            // Receives the whole list on each emission; the split into left and right columns is
            // done inside TemplateGrid.
            TemplateGrid(
                templates = templates,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            )


        }
    }






    Policy()
}

/**
 * Lays out a weighted half-width "create" card beside a weighted half-width column of two stacked
 * cards. The callbacks come from the LocalMainActions and LocalExcelFilePicker composition locals.
 */
@Composable
fun FunctionControl(
    modifier: Modifier = Modifier,
) {
    val mainActions = LocalMainActions.current
    val excelFilePicker = LocalExcelFilePicker.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // clickable follows padding(horizontal = 4.dp), so the 4dp gutters on either side of the
        // card do not respond to taps.
        Card(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp)
                .clickable { mainActions.excelCreate() },
            content = {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.AddBox,
                        contentDescription = "新建",
                        tint = Color.Red,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "开始创建 >",
                        maxLines = 1,
                        color = Color.Gray,
                    )
                }
            }
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding of 4dp here and the top padding of 4dp on the next card give an
            // 8dp gap between the two stacked cards.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = 4.dp)
                    .clickable {
                        // Navigation is deferred: excelLocal runs only when the picker invokes
                        // this callback with its result. If the picker never calls back, nothing
                        // further happens.
                        excelFilePicker.pickFile {
                            mainActions.excelLocal(it)
                        }
                    },
                content = {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.RocketLaunch,
                            contentDescription = "打开",
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "本地表格",
                            maxLines = 1,

                            )
                    }
                }
            )

            // This card calls userFiles straight away, with no picker step, unlike the card above
            // it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 4.dp)
                    .clickable { mainActions.userFiles() },
                content = {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.CloudCircle,
                            contentDescription = "云端",
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "云端空间",
                            maxLines = 1,
                        )
                    }
                }
            )
        }

    }
}

/**
 * Builds both columns eagerly from one list, with no lazy layout, so every template card is
 * composed at once. For example, with five templates the left column shows indices 0, 2 and 4 and
 * the right shows 1 and 3. With one template only the left column has a card, and with none both
 * columns are empty.
 */
@Composable
fun TemplateGrid(
    modifier: Modifier = Modifier,
    templates: List<Template>
) {
    val mainActions = LocalMainActions.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Even-indexed templates go to the left column
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // templates.indices step 2 yields 0, 2, 4 and so on, up to the last valid index. On an
            // empty list the range is empty and the loop body never runs.
            for (index in templates.indices step 2) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp)
                        .padding(4.dp)
                        .clickable {
                            // The click lambda captures index and looks up the template in the
                            // list this composition received, then passes its path to
                            // excelTemplate.
                            mainActions.excelTemplate(templates[index].path)
                        },
                    content = {
                        Image(
                            painter = rememberImagePainter(
                                data = templates[index].preview,
                            ),
                            contentDescription = "Preview",
                            contentScale = ContentScale.FillWidth
                        )
                    }
                )
            }
        }

        // Odd-indexed templates go to the right column
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1 until templates.size step 2 yields 1, 3, 5 and so on. For a size of 0 or 1 this
            // range is empty, so the right column stays empty.
            for (index in 1 until templates.size step 2) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp)
                        .padding(4.dp)
                        .clickable {
                            // Mirrors the left column's handler, so a tap resolves to the same
                            // excelTemplate call for odd indices.
                            mainActions.excelTemplate(templates[index].path)
                        },
                    content = {
                        Image(
                            painter = rememberImagePainter(
                                data = templates[index].preview,
                            ),
                            contentDescription = "Preview",
                            contentScale = ContentScale.FillWidth
                        )
                    }
                )
            }
        }
    }

}
