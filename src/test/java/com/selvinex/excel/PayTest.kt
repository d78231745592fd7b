/*
 * Exercises the VIP gate in front of the template list behind "更多", the pay page it leads to, and
 * WeChat's pay answer, against StandIns.pay and the app's DataStore. Each test resets the stored
 * use count and VIP flag, then waits for the stored pay switch before starting, since the gate
 * counts uses only while that switch is on. One free use passes the gate (StartTest finds
 * FREE_TIMES stored as 1), and the next opening shows the pay page. Orders and the VIP state are
 * then read back from StandIns.pay and DataStore.
 */
package com.selvinex.excel

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.selvinex.defray.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.StandIns

/** The VIP gate, the pay page and WeChat's answer. */
class PayTest : AppTest() {

    /**
     * Blocks the test thread for one snapshot of the stored preferences.
     */
    private fun stored() = runBlocking { app.dataStore.data.first() }

    @Before
    fun noUsesYet() = runBlocking {
        app.dataStore.edit {
            it[PreferencesKeys.USE_TIMES] = 0
            it[PreferencesKeys.IS_VIP] = false
        }
        Unit
    }

    /** Starts the app once the pay server's switch is stored. */
    private fun start(): ActivityScenario<MainActivity> {
        // installProviders has already run the startup initializer, which stores the switch from
        // the pay service asynchronously. Starting earlier could meet the gate with the switch
        // still off.
        compose.waitUntil(10_000) { stored()[PreferencesKeys.PAY_SWITCH] == true }
        return startApp().also { waitFor("更多") }
    }

    private fun openPayPage(scenario: ActivityScenario<MainActivity>) {
        // The first opening spends the free use. After going back and opening again, the gate
        // shows the pay page.
        compose.onNodeWithText("更多").performClick()
        waitFor("人事")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("更多").performClick()
        waitFor("支付宝支付")
    }

    @Test
    fun gateRunsTheFreeUseThenAsksToPay() {
        val scenario = start()
        compose.onNodeWithText("更多").performClick()
        waitFor("人事")
        // The use is counted asynchronously, so the test waits for it before going back.
        compose.waitUntil(10_000) { stored()[PreferencesKeys.USE_TIMES] == 1 }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("更多").performClick()
        waitFor("支付宝支付")
        compose.onNodeWithText("人事").assertDoesNotExist()
    }

    @Test
    fun payPageOrdersThroughThePayServerAndStaysUnpaid() {
        val scenario = start()
        openPayPage(scenario)
        waitFor("月度会员")
        compose.onNodeWithText("30天全部模板").assertExists()
        compose.onNodeWithText("原价 30.0").assertExists()
        compose.onNodeWithText("微信支付：").assertExists()
        compose.onNodeWithText("￥12.0").assertExists()

        compose.onNodeWithText("年度会员").performClick()
        compose.onNodeWithText("支付宝支付").performClick()
        compose.onNodeWithText("支付宝支付：").assertExists()
        compose.onNodeWithText("￥68.0").assertExists()
        compose.onNodeWithText("立即支付").performScrollTo().performClick()
        waitForToast("支付失败...")
        // The order reached the pay service with channel AliPay and the yearly amount 68.0, but
        // the payment did not complete, so no VIP is stored.
        assertEquals("AliPay" to "68.0", StandIns.pay.orders.last().let { it["channel"] to it["order_amount"] })
        assertFalse(stored()[PreferencesKeys.IS_VIP] == true)
    }

    /**
     * Passing through STARTED to RESUMED plays the user coming back from the pay app, which makes
     * the pay page show its binding dialog.
     */
    private fun resume(scenario: ActivityScenario<MainActivity>) {
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    @Test
    fun backLeavesAndTheBindingDialogRefreshesTheVipState() {
        val scenario = start()
        openPayPage(scenario)
        compose.onNodeWithContentDescription("back").performClick()
        waitFor("EXCEL表格")

        compose.onNodeWithText("更多").performClick()
        waitFor("支付宝支付")
        resume(scenario)
        waitFor("支付完成后点击“已完成支付”刷新会员状态")
        compose.onNodeWithText("取消").performClick()
        waitGone("支付完成后点击“已完成支付”刷新会员状态")
        // Not paid: the refresh finds no VIP and leaves the page.
        resume(scenario)
        // The refresh asks for the VIP state and leaves to home whether or not it finds one.
        compose.onNodeWithText("已完成支付").performClick()
        waitFor("EXCEL表格")
        assertFalse(stored()[PreferencesKeys.IS_VIP] == true)

        // Paid elsewhere: the pay server now knows this device as a VIP.
        StandIns.pay.setVip("stand-in-device")
        compose.onNodeWithText("更多").performClick()
        waitFor("支付宝支付")
        resume(scenario)
        compose.onNodeWithText("已完成支付").performClick()
        waitFor("EXCEL表格")
        assertTrue(stored()[PreferencesKeys.IS_VIP] == true)
        // A VIP passes the gate.
        compose.onNodeWithText("更多").performClick()
        waitFor("人事")
    }

    @Test
    fun weChatAnswerReachesTheWaitingPayment() {
        val scenario = start()
        openPayPage(scenario)
        waitFor("月度会员")
        compose.onNodeWithText("立即支付").performScrollTo().performClick()
        // Waits for the WeChat order at the pay service, so that a payment is waiting when the
        // answer arrives.
        compose.waitUntil(10_000) { StandIns.pay.orders.any { it["channel"] == "WeChat" } }

        // WeChat answers the payment, here unpaid, at <package>.wxapi.WXPayEntryActivity.
        val answer = Bundle().also { PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it) }
        val content = "weixin://pay"
        // The extras carry the cancelled pay response and the message fields the WeChat SDK reads
        // from an incoming intent.
        val intent = Intent().setClassName(app, "${app.packageName}.wxapi.WXPayEntryActivity")
            .putExtras(answer)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"))
        ActivityScenario.launch<WXPayEntryActivity>(intent)
        // The cancelled answer reaches the waiting payment, which reports failure and leaves VIP
        // unset.
        waitForToast("支付失败...")
        assertFalse(stored()[PreferencesKeys.IS_VIP] == true)
    }
}
