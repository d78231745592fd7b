/*
 * Builds a Compose payment screen that lets the user pick one product from a horizontal list and
 * pay for it, with a fixed feature text and a bottom purchase bar. PayScreen reads the product
 * list and pay message from PayViewModel, keeps the selected index in local state, and passes that
 * index and its setter down to ProductList. BottomControl shows the selected product and calls the
 * view model's pay with the current Activity, the product's current price and the AliPay channel.
 * When payMessage becomes non-null, the screen shows it as a toast and navigates up.
 */
package com.selvinex.excel.ui.pay

import android.app.Activity
import android.widget.Toast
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.selvinex.defray.PayChannel
import com.selvinex.defray.entity.Product
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R
import com.selvinex.excel.theme.blue200
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding

@Composable
fun PayScreen(payViewModel: PayViewModel) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    // Starts as an empty list until the flow emits, so the bottom bar stays hidden on first
    // composition.
    val products by payViewModel.products.collectAsState(initial = emptyList())
    // Destructuring the MutableState gives the value read during this composition and its setter;
    // calling changeSelected updates the state and recomposes the screen. The index starts at 0,
    // the first product.
    var (selected, changeSelected) = remember { mutableStateOf(0) }

    val payMessage by payViewModel.payMessage.observeAsState()
    // Keyed on payMessage, so the block runs again only when the message value changes. Emitting
    // the same message twice in a row does not show a second toast.
    LaunchedEffect(key1 = payMessage, block = {
        if (payMessage != null) {
            Toast.makeText(context, payMessage, Toast.LENGTH_SHORT).show()
            // Leaves the screen after every non-null message.
            actions.upPress()
        }
    })

    Scaffold {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // Each reference names one composable below; bottomControl is still a valid anchor for
            // the divider while both are inside the same non-empty branch.
            val (upButton, bannerImage, productList, vipDetail, divider, bottomControl) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ydyx_photo_1),
                contentDescription = "image",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.constrainAs(bannerImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            IconButton(
                onClick = actions.upPress,
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(upButton) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            ProductList(
                modifier = Modifier.constrainAs(productList) {
                    top.linkTo(bannerImage.bottom)
                    // Linking both top and bottom to the banner's bottom edge centres the list
                    // vertically on that edge, so the cards overlap the lower half of the image.
                    bottom.linkTo(bannerImage.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                products = products,
                selected = selected,
                changeSelected = changeSelected,
            )
            VipDetail(
                modifier = Modifier.constrainAs(vipDetail) {
                    // Only a top link is set, so the feature text sits 32dp below the product
                    // list.
                    top.linkTo(productList.bottom, 32.dp)
                }
            )
            // Guards products[selected]. Without products, indexing would fail, so the divider and
            // pay bar are omitted. The selected index must also stay below products.size.
            if (products.isNotEmpty()) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(divider) {
                            // The divider hangs from the pay bar's top edge, so it moves with the
                            // bar's height.
                            bottom.linkTo(bottomControl.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    color = Color.Gray
                )
                BottomControl(
                    modifier = Modifier.constrainAs(bottomControl) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    product = products[selected],
                    pay = payViewModel::pay,
                )
            }
        }
    }
}

@Composable
fun ProductList(
    modifier: Modifier,
    products: List<Product>,
    selected: Int,
    changeSelected: (Int) -> Unit
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Items are addressed by index, and that index is what selection compares against and
        // reports back. For example, tapping the second card calls changeSelected(1).
        items(products.size) {
            ProductItem(
                modifier = modifier.clickable {
                    changeSelected(it)
                },
                product = products[it],
                isSelected = selected == it
            )
        }

    }
}

@Composable
fun ProductItem(modifier: Modifier = Modifier, product: Product, isSelected: Boolean) {
    // Only the border colour marks selection: blue200 for the selected card and gray for the
    // others.
    Column(
        modifier = modifier
            .background(Color.White)
            .border(
                width = 1.dp,
                color = if (isSelected) blue200 else Color.Gray,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared by every line except the name, giving 16dp of space above each one.
        val textModifier = Modifier.padding(top = 16.dp)
        Text(
            text = product.name,
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = product.current_price.toString(),
            modifier = textModifier,
            color = blue200,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The original price comes after the label and is struck through to contrast with the
        // current price above it.
        Text(
            text = "原价" + product.original_price,
            modifier = textModifier,
            color = Color.Gray,
            fontSize = 10.sp,
            textDecoration = TextDecoration.LineThrough
        )
        Text(
            text = product.desc,
            modifier = textModifier,
            color = Color.Black,
            fontSize = 12.sp
        )
    }
}

@Composable
fun VipDetail(modifier: Modifier) {
    // Static content with no parameters besides layout, indented 32dp from the start edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "海量Excel模板\n用户文件云存储\nExcel文件在线编辑\n随时随地处理您的Excel表格，赶快加入吧~",
            modifier = Modifier.padding(top = 16.dp),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }
}

@Composable
fun BottomControl(
    modifier: Modifier,
    product: Product,
    pay: (Activity, Float, PayChannel) -> Unit
) {
    // Casting requires the screen to be hosted directly in an Activity context. A wrapped context
    // would throw a ClassCastException here.
    val activity = LocalContext.current as Activity
    Row(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = product.name,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = product.current_price.toString(),
            modifier = Modifier.padding(start = 8.dp),
            color = blue200,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        // Uses the default text colour, unlike the gray original price on the cards.
        Text(
            text = "原价:" + product.original_price,
            modifier = Modifier.padding(start = 16.dp),
            fontSize = 10.sp,
            textDecoration = TextDecoration.LineThrough
        )
        // The weight takes up all remaining row width, and the CenterEnd alignment pushes the
        // button to the right edge whatever the text widths are.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            // Passes the selected product's current price, not its original price, with a fixed
            // AliPay channel.
            Button(
                onClick = { pay(activity, product.current_price, PayChannel.AliPay) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = blue200
                )
            ) { Text(text = "支付宝支付") }
        }
    }
}
