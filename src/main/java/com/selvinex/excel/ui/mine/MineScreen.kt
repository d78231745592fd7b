/*
 * Builds the "mine" page in Compose. It shows tappable feature rows, a login or logout button and,
 * when logged in, a delete-account button, along with the dialogs those open. MineScreen holds the
 * two dialog flags as remembered state and hands them down. FeatureItem, ClearDialog and
 * DeleteAccountDialog keep no state and report taps through callbacks. Login state and the delete
 * result come from UserViewModel flows collected into Compose state, so the buttons and dialog
 * update on each emission.
 */
package com.selvinex.excel.ui.mine

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selvinex.excel.R
import com.selvinex.excel.LocalMainActions
import com.selvinex.excel.backend.UserViewModel
import com.selvinex.excel.theme.brightColor
import com.selvinex.excel.widget.NormalAppBar

@Composable
fun MineScreen(viewModel: UserViewModel) {
    // Navigation callbacks such as feedBack, aboutUs, privacy and login all come from this
    // composition local.
    val actions = LocalMainActions.current
    //是否显示清除缓存的提示
    var showClearDialog by remember { mutableStateOf(false) }
    //是否显示删除账号的对话框
    var showDeleteAccountDialog by remember { mutableStateOf(false) }
    // Each pair maps a string resource id to its icon, and the click handler below switches on
    // that same id. A new row therefore needs a matching branch in the when, or tapping it does
    // nothing.
    val features = listOf(
        R.string.hit_clear to Icons.Default.Delete,
        R.string.title_feed_back to Icons.Default.Forum,
        R.string.hit_about to Icons.Default.Person,
        R.string.hit_privacy to Icons.Default.Shield
    )
    Scaffold(
        topBar = { NormalAppBar(stringResource(R.string.mine)) },
        content = {
            Column {
                // A divider Spacer follows every row, including the last one.
                features.forEach { (hit, imageVector) ->
                    //根据文本显示不同的ImageVector
                    FeatureItem(hit = hit, imageVector = imageVector) {
                        // Branching on the resource id rather than the list index keeps each row's
                        // behavior if the list is reordered.
                        when (hit) {
                            R.string.title_feed_back -> {
                                actions.feedBack()
                            }
                            R.string.hit_about -> {
                                actions.aboutUs()
                            }
                            // This only raises the flag. ClearDialog, drawn after the Scaffold,
                            // reads it.
                            R.string.hit_clear -> {
                                showClearDialog = true
                            }
                            R.string.hit_privacy -> {
                                // Passes the literal key "privacy" to the privacy action.
                                actions.privacy("privacy")
                            }
                        }
                    }
                    //分隔线
                    Spacer(modifier = Modifier
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(Color.LightGray))
                }
                //登录状态
                val isLogin by viewModel.obtainLoginState().collectAsState(initial = false)
                // One button serves both roles, chosen by isLogin. isLogin starts as false until
                // the flow emits, so the first frame always offers login.
                Button(onClick = {
                    if (isLogin) {
                        viewModel.logout()
                    } else {
                        actions.login()
                    }
                }, modifier = Modifier
                    .height(80.dp)
                            //增加相对于父容器的边距 上边距
                    .padding(top = 32.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    //按钮颜色
                    colors = ButtonDefaults.buttonColors(backgroundColor = brightColor)) {
                    // The label is read from the same collected state, so it flips as soon as the
                    // flow reports the new login state after logout or login.
                    Text(text = if(isLogin) "退出登录" else "登录", color = Color.White)
                }
                //如果已经登录
                if (isLogin) {
                    //删除账号的按钮
                    Button(onClick = { showDeleteAccountDialog = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(horizontal = 16.dp)
                        .padding(top = 32.dp),
                        shape = RoundedCornerShape(8.dp),
                        //按钮颜色
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF75E85))
                    ) {
                        Text(text = "删除账号", color = Color.White)
                    }
                }
            }
        })
    /****************弹窗**********************/
    //清除缓存
    ClearDialog(showDialog = showClearDialog) {
        // Confirming only resets the flag, which removes the dialog from composition on the next
        // recomposition.
        showClearDialog = false
    }
    // The initial value false keeps the dialog from being closed before the view model has
    // reported anything.
    val deleteState by viewModel.deleteAccountState.collectAsState(initial = false)
    //观察删除账号的状态
    LaunchedEffect(deleteState) {
        // The effect is keyed on deleteState, so it reruns only when the value changes. A repeated
        // true emission does not run it again.
        if (deleteState) {
            //账号已删除，关闭删除账号的对话框
            showDeleteAccountDialog = false
        }
    }
    //删除账号
    if (showDeleteAccountDialog) {
        // onDelete calls the view model and leaves the dialog open. It closes through the
        // LaunchedEffect above once deleteState turns true, or through dismiss.
        DeleteAccountDialog(onDismiss = {
            showDeleteAccountDialog = false
        }, onDelete = {
            viewModel.deleteAccount()
        })
    }

}
/**
 * Draws a full-width row that is clickable as a whole: leading icon, label, then a chevron pushed
 * to the end.
 */
@Composable
fun FeatureItem(
    @StringRes hit: Int, imageVector: ImageVector,
    onClick: () -> Unit
) {
//创建一个内容排列成一行的布局。每个孩子只被允许占用宽度的一部分。
    Row(
        modifier = Modifier
            //让父节点占满
            .fillMaxWidth()
            //添加点击事件
            .clickable { onClick() },
        //子组件之间的间隔是0
        horizontalArrangement = Arrangement.Start,
        //子组件按照上对齐铺开
        verticalAlignment = Alignment.Top
    ) {
        // Both icons in the row share the same generic description string.
        Icon(
            imageVector = imageVector,
            contentDescription = stringResource(R.string.icon),
            //Modifier.padding在指定的可组合项四周使用指定的填充量填充内容
            modifier = Modifier.padding(16.dp),
            tint = Color.DarkGray
        )
        Text(
            text = stringResource(hit),
            modifier = Modifier
                //将子组件排布在父组件的中轴线，此处表示为居中
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            color = Color.DarkGray
        )
        // weight(1f) takes all leftover width, pinning the chevron to the right edge whatever the
        // label's length.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_baseline_chevron_right_24),
            //perform accessibility services describe the content.
            contentDescription = stringResource(R.string.icon),
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(end = 16.dp),
            tint = Color.DarkGray
        )
    }
}
//清除缓存对话框
@Composable
fun ClearDialog(showDialog: Boolean, confirm: () -> Unit) {
    // The dialog is composed only while showDialog is true, so the caller controls visibility
    // entirely through that flag.
    if (showDialog) {
        // onDismissRequest is an empty lambda, so back presses or taps outside do not close it.
        // Only the confirm button ends it, through the caller's flag reset.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(onClick = confirm) {
                    Text(text = stringResource(R.string.hit_confirm))
                }
            },
            text = { Text(text = stringResource(R.string.msg_clear)) },
            backgroundColor = Color.White
        )
    }
}
//删除账户对话框
//onDismiss: () -> Unit 对话框被消失的回调
//onDelete: () -> Unit 用户进行确实操作的回调
@Composable
fun DeleteAccountDialog(
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    // Visibility is decided by the caller's if. Back or outside taps and the cancel button all
    // route to the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Row(
                //根据指定的可组合项的测量内部内容大小，等幅度测量，大小没有指定的约束。即没有限制 它有权选择！
                modifier = Modifier.wrapContentWidth(),
                //子组件按照尾对齐铺开
                horizontalArrangement = Arrangement.End,
                //子组件按照上对齐铺开
                verticalAlignment = Alignment.Top
            ) {
                //点击以后取消dialog
                TextButton(onClick = onDismiss) { Text("cancel") }
                //点击以后进行删除操作
                TextButton(onClick = onDelete) { Text("delete") }
            }
        },
        text = {
            Text("把账号删除后，您将无法登录示例平台，且您名下所有AppId将被自动释放，无法再次使用，是否确认删除？")
        }
    )
}
