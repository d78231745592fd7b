/*
 * Builds the home screen as a vertically scrolling column with a header banner, a row of three
 * function cards, a clickable secondary banner and a template list fed by HomeViewModel. Every
 * click is forwarded to callbacks read from the LocalMainActions and LocalExcelFilePicker
 * composition locals, so navigation and file picking are decided higher up. HomeScreenB composes
 * FunctionsControl, which builds FunctionCard items, and TemplatesContent, which builds one
 * TemplateItem per template. The function cards are the content of PermissionRequest, which also
 * receives the camera and external storage permissions.
 */
package com.selvinex.excel.ui.home

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.composed
import coil.compose.rememberImagePainter
import com.selvinex.excel.R
import com.selvinex.excel.LocalExcelFilePicker
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.theme.excelColor
import com.selvinex.excel.theme.textColor
import com.selvinex.excel.ui.dialog.Policy
import com.selvinex.excel.ui.permission.PermissionRequest
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun HomeScreenB(viewModel: HomeViewModel) {
    val actions = LocalMainActions.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = Color(0xFFF5F5F5),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children of this Box are stacked in order, so later ones draw on top. Because the
            // banner has 108dp of bottom padding, the Box is the banner height plus 108dp. The
            // cards are aligned to the bottom, so any card taller than 108dp reaches up over the
            // banner's lower edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                // This strip is drawn before the banner, so it only shows where the banner image
                // leaves the top uncovered.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(excelColor)
                )
                Image(
                    painter = painterResource(R.drawable.home_banner),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 108.dp),
                    contentScale = ContentScale.FillWidth,
                )
                // The fixed 83dp top offset places the title over the banner and does not depend
                // on window insets.
                Text(
                    text = "EXCEL表格",
                    modifier = Modifier.padding(start = 19.dp, top = 83.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                // actions.mine is passed as a function reference rather than wrapped in a lambda,
                // so the button calls it directly.
                IconButton(
                    onClick = actions.mine,
                    modifier = Modifier
                        // keeps the button below the status bar
                        .composed {
                            // The padding is built inside composed because
                            // rememberInsetsPaddingValues and LocalWindowInsets can only be used
                            // during composition.
                            padding(
                                rememberInsetsPaddingValues(
                                    LocalWindowInsets.current.statusBars,
                                    applyTop = true
                                )
                            )
                        }
                        .align(Alignment.TopEnd),
                ) {
                    Image(
                        painter = painterResource(R.drawable.home_mine_b),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                }
                // The spread operator turns the array into the vararg parameter.
                PermissionRequest(
                    *arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) {
                    FunctionsControl(Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .align(Alignment.BottomCenter))
                }
            }
            // clickable comes after both paddings, so the 16dp side margins and the 24dp top gap
            // do not respond to taps; only the image area opens hotkey.
            Image(
                painter = painterResource(R.drawable.home_jnbanner_bg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .clickable { actions.hotkey() },
                contentScale = ContentScale.FillWidth,
            )
            // This is the section header: an accent bar, a title and a trailing link that opens
            // the template list.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 5.dp, height = 16.dp)
                        .background(Color(0xFFE76D32), RoundedCornerShape(2.5.dp))
                )
                Text(
                    text = "精选模板",
                    modifier = Modifier.padding(start = 8.dp),
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // weight(1f) gives this Box all remaining row width, which lets the link aligned
                // to CenterEnd sit 16dp from the right edge.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { actions.templateList() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "更多",
                            fontSize = 12.sp,
                        )
                        Icon(
                            imageVector = Icons.Outlined.ArrowRight,
                            contentDescription = null
                        )
                    }
                }
            }
            // The modifier order matters here: outer padding sets the margin, then the white
            // rounded background is drawn, then the inner padding spaces the rows inside that
            // background.
            TemplatesContent(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                viewModel
            )
        }
    }
    // Policy is composed after the Scaffold as its sibling, outside the scrolling column.
    Policy()
}

/**
 * Each card has weight 1f, so the three cards split the row width equally.
 */
@Composable
fun FunctionsControl(modifier: Modifier) {
    val actions = LocalMainActions.current
    val handler = LocalExcelFilePicker.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        FunctionCard(
            modifier = Modifier.weight(1f),
            R.drawable.home_icon_xj,
            "新建文档",
            onClick = { actions.excelCreate() },
        )
        // excelLocal runs only when the picker invokes the callback with a result. If no callback
        // comes, nothing happens.
        FunctionCard(
            modifier = Modifier.weight(1f),
            R.drawable.home_icon_sjwj,
            "手机文件",
            onClick = { handler.pickFile { excel -> actions.excelLocal(excel) } },
        )
        // userFiles is passed as a reference, the same way actions.mine is.
        FunctionCard(
            modifier = Modifier.weight(1f),
            R.drawable.home_icon_wdbj,
            "我的编辑",
            onClick = actions.userFiles,
        )
    }
}

@Composable
fun FunctionCard(modifier: Modifier, @DrawableRes imageRes: Int, text: String, onClick: () -> Unit) {
    // padding comes before clickable, so the 8dp gap on each side is outside the tap area and the
    // ripple.
    Card(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 0.5.dp
    ) {
        // The 40dp vertical padding, the 32dp icon and the label's 16dp top gap together set the
        // card height, which is what FunctionsControl's bottom alignment overlaps with the banner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 16.dp),
                color = textColor,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun TemplatesContent(modifier: Modifier, viewModel: HomeViewModel) {
    val actions = LocalMainActions.current
    // The initial value is an empty list, so no rows are shown until the flow emits. Each emission
    // recomposes the list.
    val templates by
        viewModel.templates.collectAsState(emptyList())
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rows sit in a plain Column, not a lazy list, so every template is composed at once
        // and scrolls with the outer column. Each click lambda captures the path of its own
        // template.
        templates.forEach { template ->
            TemplateItem(
                Modifier.padding(vertical = 8.dp),
                template = template,
                onClick = { actions.excelTemplate(template.path) }
            )
        }
    }
}

@Composable
fun TemplateItem(modifier: Modifier, template: Template, onClick: () -> Unit) {
    // Worked example of the name text: "dir/Budget.v2.xlsx" splits on "/" to give
    // "Budget.v2.xlsx", then on "." to give "Budget". Everything after the first dot is dropped. A
    // path with no slash keeps its whole text before the first dot.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The preview is loaded through Coil's rememberImagePainter. It is cropped to fill the
        // 56dp square and clipped to the same rounded shape as the border.
        Image(
            painter = rememberImagePainter(template.preview),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .border(1.dp, excelColor, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
        // file name without directory and extension
        Text(
            text = template.path
                .split("/")
                .last()
                .split(".")
                .first(),
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // Only this label calls onClick; the row itself is not clickable. Because clickable comes
        // after the padding, the tap area is the text inside the pill, not the 24dp and 6dp
        // padding around it.
        Text(
            text = "使用",
            modifier = Modifier
                .background(Color(0xFFEAF6EE), RoundedCornerShape(16.dp))
                .padding(horizontal = 24.dp, vertical = 6.dp)
                .clickable { onClick() },
            color = excelColor,
            fontSize = 12.sp
        )
    }
}
