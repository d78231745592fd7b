/*
 * Builds a Compose payment screen with a product picker, a two-option channel selector, a pay bar,
 * and dialogs for binding progress and payment confirmation. PayScreen holds the picked product
 * and channel as remembered state. ProductList loads products through the view model and reports
 * the current pick upward, PayChannelList reports taps as channel 0 or 1, and PayController shows
 * the pay bar once a product is known and hands its id to the pay callback. The view model's
 * vipBindState drives a progress dialog and the exit from the screen, while BindingDialog ties a
 * confirmation dialog to the activity's resume listener.
 */
package com.selvinex.excel.backend.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.livedata.observeAsState
import com.selvinex.excel.LocalActivityListener
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.R
import com.selvinex.excel.backend.BackendViewModel
import com.selvinex.excel.theme.themeColor
import com.velrinex.backend.entity.response.MobileProductsResponseData
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding

@Composable
fun PayScreen(
    viewModel: BackendViewModel
) {
    // The screen must be hosted in an AppCompatActivity; any other context makes this cast throw
    // when the screen is composed.
    val activity = LocalContext.current as AppCompatActivity
    val mainActions = LocalMainActions.current
    // Destructures the MutableState into its current value and its setter. The value stays null
    // until ProductList reports a product, and while it is null PayController hides the pay bar.
    val (pickedProduct, chooseProduct) = remember { mutableStateOf<MobileProductsResponseData.Product?>(null) }
    // Channel 0 is the WeChat row and 1 the Alipay row in PayChannelList. PayController labels 0
    // as WeChat and every other value as Alipay.
    val (channel, changeChannel) = remember { mutableStateOf(0) }
    // Reads as BindState.Normal until the LiveData first emits, so nothing in the when block below
    // fires before then.
    val bindState by viewModel.vipBindState.observeAsState(BindState.Normal)
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(start = true, end = true, bottom = true),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(
                    modifier = Modifier
                        .composed { statusBarsPadding() }
                        .align(alignment = Alignment.Start),
                    onClick = { mainActions.upPress() },
                    content = ComposableSingletonsPayScreen.backIcon
                )
                // The scale fills the width, so the image height follows its aspect ratio at the
                // current screen width.
                Image(
                    painter = painterResource(id = R.drawable.ydyx_photo_1),
                    contentDescription = "vip",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp)
                    ,
                    contentScale = ContentScale.FillWidth
                )
                // Receives the setter of pickedProduct, so the product choice made inside
                // ProductList reaches PayController through PayScreen's state.
                ProductList(
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    viewModel, chooseProduct
                )
                // The channel action wraps changeChannel, so a tap on a row writes the new index
                // into PayScreen's channel state.
                PayChannelList(
                    Modifier,
                    channel,
                    PayScreenChannelAction(changeChannel)
                )
                // A new buy action is built on each recomposition with the current channel and
                // activity, so a payment uses the channel selected when the pay bar was last
                // composed.
                PayController(
                    Modifier,
                    product = pickedProduct,
                    payChannel = channel,
                    onPay = PayScreenBuyAction(viewModel, channel, activity)
                )
            }
        }
    )
    // Normal and any other state fall into the else branch, which adds nothing to the screen.
    when (bindState) {
        BindState.Binding -> {
            // Shows a modal spinner over the screen for as long as vipBindState stays Binding, and
            // removes it once the state changes.
            Dialog(
                onDismissRequest = PayScreenNoOp
            ) {
                CircularProgressIndicator(color = themeColor)
            }
        }
        // Both outcomes leave the screen, once per outcome, however often the screen recomposes.
        BindState.Success, BindState.Fail -> LaunchedEffect(bindState) {
            mainActions.upPress()
        }
        else -> {}
    }
    // Composed on every pass regardless of bindState, so its resume listener stays registered for
    // as long as the screen is shown.
    BindingDialog(viewModel)
}

@Composable
fun ProductList(
    modifier: Modifier = Modifier,
    viewModel: BackendViewModel,
    changeProduct: (MobileProductsResponseData.Product) -> Unit
) {
    // The list starts empty, so no product cards are drawn and no product is reported until the
    // products LiveData emits.
    val productListState by viewModel.products.observeAsState(emptyList())
    // Holds an index, not a product. Index 0 means the first product is picked by default as soon
    // as the list loads.
    var pickedOption by remember { mutableStateOf(0) }
    // Runs during composition and pushes the product at the picked index to the caller. For
    // example, with three products and pickedOption 2, the third product is reported. An empty
    // list or an index past the end reports nothing, so the caller keeps its last value. Writing
    // the same list element again is an equal write and does not trigger another recomposition.
    productListState.getOrNull(pickedOption)?.let(changeProduct)
    // Keyed on Unit, so products are requested once each time this list enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.obtainProducts()
    }
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each card gets weight 1f, so the cards share the row width evenly. For example, four
        // products each get a quarter of the width minus padding, and the row does not scroll.
        productListState.forEachIndexed { index, p ->
            val isPicked = index == pickedOption
            // Modifier order matters here. The padding comes first, so the gap lies outside the
            // white card. The clip comes before clickable, so the ripple stays inside the rounded
            // corners. The border switches to themeColor on the picked card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .border(
                        1.dp,
                        if (isPicked) themeColor else Color.LightGray,
                        RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { pickedOption = index },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = p.name, modifier = Modifier
                        .padding(top = 16.dp),
                    fontSize = 14.sp,
                    color = Color.DarkGray
                )
                // Shows the bare price with no currency sign, unlike the pay bar, which prefixes
                // it with ￥.
                Text(
                    text = p.currentPrice.toString(),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color(0xFFCCAC00),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "原价 ${p.originPrice}",
                    modifier = Modifier.padding(top = 16.dp),
                    fontSize = 10.sp,
                    color = Color.DarkGray,
                    textDecoration = TextDecoration.LineThrough
                )
                Text(
                    text = p.desc,
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    fontSize = 10.sp,
                    color = Color.DarkGray,
                )
            }

        }
    }
}

@Composable
fun PayController(
    modifier: Modifier,
    product: MobileProductsResponseData.Product?,
    payChannel: Int,
    onPay: (Int) -> Unit
) {
    // Read here so the agreement link can open the user agreement through the shared main actions.
    val mainActions = LocalMainActions.current
    // The outer column uses a fresh Modifier. The modifier parameter is applied only to the pay
    // bar row below.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextButton(
            onClick = {
                mainActions.privacy("user")
            }
        ) {
            Text(text = "支付即表示同意《用户协议》", color = Color.Gray, fontSize = 12.sp)
        }
        // Because product is a parameter, the null check smart-casts it inside the click lambda,
        // so product.id needs no further null handling.
        if (product != null) {
            // The background is drawn before both paddings, so they fall inside the colored bar.
            // Together they give 24dp above the content and 16dp below it.
            Row(
                modifier = modifier
                    .background(themeColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .padding(top = 8.dp)
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (payChannel == 0) "微信支付：" else "支付宝支付：",
                    color = Color.White,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(start = 16.dp)
                )
                Text(
                    text = "￥${product.currentPrice}",
                    color = Color(0xFFF85921),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "原价${product.originPrice}",
                    color = Color.DarkGray,
                    modifier = Modifier.padding(start = 8.dp),
                    textDecoration = TextDecoration.LineThrough,
                )
                // Weight 1f takes the width left after the three texts, and aligning to CenterEnd
                // pushes the button to the right edge.
                Box(modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                ) {
                    // Passes only the product id. The payment channel travels inside the onPay
                    // callback that PayScreen built.
                    Button(
                        onClick = {
                            onPay(product.id)
                        },
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.DarkGray)
                    ) {
                        Text(text = "立即支付", color = Color.White)
                    }
                }

            }
        }

    }
}

@Composable
fun PayChannelList(
    modifier: Modifier,
    payChannel: Int,
    pickChannel: (Int) -> Unit
) {
    // The row click handlers report fixed indices, 0 for WeChat and 1 for Alipay. The selected row
    // is shown only by the dot color driven by payChannel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color.LightGray, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    pickChannel(0)
                }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pay_channel_wechat),
                contentDescription = "wechat"
            )
            Text(text = "微信支付", modifier = Modifier.padding(start = 16.dp), color = Color.DarkGray)
            // The weighted box fills the remaining row width, which places the indicator dot at
            // the far end of the row.
            Box(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .background(
                            if (payChannel == 0) themeColor else Color.Gray,
                            CircleShape
                        )
                )
            }

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    pickChannel(1)
                }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pay_channel_alipay),
                contentDescription = "wechat"
            )
            Text(
                text = "支付宝支付",
                modifier = Modifier.padding(start = 16.dp),
                color = Color.DarkGray
            )
            Box(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .background(
                            if (payChannel == 1) themeColor else Color.Gray,
                            CircleShape
                        )
                )
            }

        }
    }
}

@Composable
fun BindingDialog(viewModel: BackendViewModel) {
    // The state object itself, not its current value, is handed to the open, close and refresh
    // helpers below.
    val showState = remember { mutableStateOf(false) }
    // Delegated read, so changing showState through any holder of the object recomposes this
    // function.
    val show by showState
    val activityListener = LocalActivityListener.current
    // Keyed on Unit, so the listener is set once per entry into composition. From then on, every
    // resume of the activity shows the dialog, until the screen leaves the composition.
    DisposableEffect(
        key1 = Unit,
        effect = {
            activityListener.setOnResumeListener(BindingDialogOpen(showState))
            onDispose { activityListener.setOnResumeListener(BindingDialogNoOp) }
        }
    )
    // The AlertDialog exists only while show is true. Clearing the state removes it on the next
    // composition.
    if (show) {
        AlertDialog(
            onDismissRequest = BindingDialogNoOp,
            buttons = {
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = BindingDialogClose(showState),
                        contentPadding = PaddingValues(0.dp, 8.dp),
                    ) {
                        Text(text = "取消", color = Color.Gray)
                    }
                    // Receives both the view model and the visibility state, so this button's
                    // action has access to the view model as well as the dialog state.
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = BindingDialogDismissAndRefresh(viewModel, showState),
                        contentPadding = PaddingValues(0.dp, 8.dp)
                    ) {
                        Text(text = "已完成支付", color = themeColor)
                    }
                }
            },
            text = {
                Text(text = "支付完成后点击“已完成支付”刷新会员状态", color = Color.DarkGray)
            },
            backgroundColor = Color.White
        )
    }
}
