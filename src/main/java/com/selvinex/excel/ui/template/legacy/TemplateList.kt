/*
 * Shows print templates as tabs of groups, where each group is a pager page holding a two-column
 * grid of preview images. The view model's mapTemplates supplies a list of pairs, each a tab title
 * with its templates. The screen asks the view model to load them once, when it first enters
 * composition. Until a non-empty list arrives it shows a spinner. The tab row and the pager share
 * one pager state, so tapping a tab and swiping pages keep each other in step, and tapping a
 * preview hands that template's path to the app's excelTemplate action.
 */
package com.selvinex.excel.ui.template.legacy

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.theme.blue200
import com.selvinex.excel.ui.home.Template
import com.selvinex.excel.ui.template.TemplateViewModel
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TemplateList(viewModel: TemplateViewModel) {
    val coroutineScope = rememberCoroutineScope()
    // The initial empty list keeps the spinner on screen until the LiveData emits; an emitted
    // empty list also keeps it there.
    val mapTemplates by viewModel.mapTemplates.observeAsState(emptyList())

    // Keyed on Unit, so the load runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.obtainTemplates()
    }

    Scaffold(topBar = {
        TopAppBar(backgroundColor = androidx.compose.ui.graphics.Color.Transparent,
            modifier = Modifier.fillMaxWidth(),
            contentColor = androidx.compose.ui.graphics.Color.Transparent,
            elevation = 0.dp,
            title = {
                Text(text = "Шаблоны печати", style = TextStyle(color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold))
            })
    }) { paddingValues ->
        if (mapTemplates.isEmpty()) {
            // The empty list stands for loading; no separate "no templates" state is drawn.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = blue200)
            }
        } else {
            // The state is remembered only inside this branch, so if the list empties and refills,
            // the pager starts again at page 0.
            val pagerState = rememberPagerState(initialPage = 0)
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage
                ) {
                    // The tab's index is also its pager page index, because both walk the same
                    // mapTemplates list in order.
                    mapTemplates.forEachIndexed { index, item ->
                        val title = item.first
                        val selected = index == pagerState.currentPage
                        Tab(
                            selected = selected,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in the
                                    // composition's scope. Once the pager settles, currentPage
                                    // changes and the tab highlight follows.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            modifier = Modifier.padding(vertical = 16.dp)
                        ) {
                            Text(text = title, color = if (selected) Color.Black else Color.Gray, fontWeight = if (selected) FontWeight.Bold else null)
                        }
                    }
                }
                // The page count equals the tab count. For example, three groups give pages 0 to
                // 2, each showing the second element of its pair.
                HorizontalPager(
                    count = mapTemplates.size,
                    state = pagerState,
                    modifier = Modifier
                ) { index ->
                    val item = mapTemplates[index].second
                    TemplatePage(item)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TemplatePage(templates: List<Template>) {
    val actions = LocalMainActions.current
    // Two fixed columns, with items laid out by index into the template list.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        items(templates.size) { index ->
            val template = templates[index]
            // Tapping a card passes only template.path to excelTemplate from the LocalMainActions
            // provider.
            Card(
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            actions.excelTemplate.invoke(template.path)
                        }
                    )
            ) {
                // Coil loads the preview. FillWidth scales the image to the card's width and keeps
                // its aspect ratio, so card heights follow the images.
                Image(painter = rememberImagePainter(template.preview), contentDescription = "template", contentScale = ContentScale.FillWidth)
            }
        }
    }
}
