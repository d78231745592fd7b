/*
 * Shows a tabbed gallery of templates. The screen observes the view model's list of (tag,
 * templates) pairs, asks it once to load them, and shows a spinner while that list is empty. Once
 * the list has entries, a scrollable tab row and a horizontal pager share one pager state, so
 * tapping a tab scrolls the pager and swiping changes the selected tab. Each page passes its
 * templates to TemplatePage, which shows their previews in a two-column grid and sends the tapped
 * template's path to the main actions.
 */
package com.selvinex.excel.ui.template

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.theme.excelColor
import com.selvinex.excel.theme.themeColor
import com.selvinex.excel.ui.home.Template
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class, ExperimentalPagerApi::class,
    ExperimentalMaterialApi::class
)
@Composable
fun TemplateListScreen(viewModel: TemplateViewModel) {

    val coroutineScope = rememberCoroutineScope()

    // The initial value is an empty list, so the first composition shows the spinner until the
    // LiveData emits.
    val mapTemplates by viewModel.mapTemplates.observeAsState(initial = listOf())


    // Keying on Unit runs the load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.obtainTemplates()
    })

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "模板") },
                backgroundColor = themeColor,
                navigationIcon = {
                    Icon(
                        Icons.Default.Menu, contentDescription = "菜单",
                    )
                },
            )
        }
    ) {
        // An empty list counts as still loading, so an emitted empty list also leaves the spinner
        // showing.
        if (mapTemplates.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = themeColor)
            }
            // Leaving the content lambda here keeps the tab row and pager from composing without
            // data.
            return@Scaffold
        }

        // The pager state is remembered across recompositions and starts on the first page. It is
        // created only after data arrives.
        val pageState = rememberPagerState(0)

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {

            ScrollableTabRow(
                selectedTabIndex = pageState.currentPage,
                backgroundColor = excelColor
            ) {
                // Tabs and pager pages come from the same list in the same order, so a tab's index
                // is also its page number.
                mapTemplates.forEachIndexed { index, pair ->
                    val (tag, _) = pair
                    // Selection follows the pager's current page, so a swipe also moves the
                    // highlighted tab.
                    val selected = index == pageState.currentPage
                    Tab(
                        selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the composition's
                                // coroutine scope rather than directly in the click handler.
                                pageState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        Text(
                            tag, color =
                            if (selected) Color.White else Color.LightGray,
                            fontWeight = if (selected) FontWeight.Bold else null,
                        )
                    }
                }
            }

            // The page count equals the list size, so every page index maps to one (tag,
            // templates) pair.
            HorizontalPager(count = mapTemplates.size, state = pageState) { page ->


                val (_, templates) = mapTemplates[page]

                TemplatePage(templates)

            }

        }


    }


}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TemplatePage(templates: List<Template>) {

    val mainActions = LocalMainActions.current


    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
    ) {

        // Cells are created by index and each one looks up its template, for example index 3 lands
        // in the second row, right column.
        items(templates.size) {

            val template = templates[it]

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Only the template's path is handed on; the main actions decide what
                        // opening it means.
                        mainActions.excelTemplate(template.path)
                    }
            ) {

                val imageLoader = LocalImageLoader.current
                val context = LocalContext.current
                // The preview value is the request data, loaded through the shared image loader
                // from the composition.
                val request = ImageRequest.Builder(context).data(template.preview).build()
                val painter = rememberImagePainter(request = request, imageLoader = imageLoader)
                Image(
                    painter = painter,
                    contentDescription = "template",
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp),
                    contentScale = ContentScale.Crop
                )

            }

        }

    }


}
