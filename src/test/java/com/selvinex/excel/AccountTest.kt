/*
 * Drives registration, login, password reset, logout, account deletion and feedback through the
 * mine screen, then checks both the screen and StandIns.accounts, whose accounts map and feedback
 * list the app's requests change. Each test starts logged out because of the @Before step, and
 * writes any account it needs into StandIns.accounts first, each test using its own mobile number.
 * Text is entered by field index, so enter and retype depend on the order of the fields on each
 * screen.
 */
package com.selvinex.excel

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.StandIns

/** Register, login, password change, logout, account deletion and feedback. */
class AccountTest : AppTest() {

    /**
     * Removing the stored mobile makes the mine screen show its "登录" button rather than the
     * logged-in rows.
     */
    @Before
    fun loggedOut() = runBlocking {
        app.dataStore.edit { it.remove(PreferencesKeys.MOBILE) }
        // runBlocking returns its last expression, so Unit makes the method return nothing instead
        // of the edited preferences, as JUnit needs of a @Before method.
        Unit
    }

    /**
     * Mine is reached through the first icon in top-to-bottom order, and its "清除缓存" row shows that
     * it has opened.
     */
    private fun openMine() {
        startApp()
        click(icons().first())
        waitFor("清除缓存")
    }

    /**
     * Requiring a click action keeps plain texts with the same words out of the match, where
     * onNode would fail on more than one node.
     */
    private fun clickButton(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    /**
     * Values go to the editable fields in the order onAllNodes returns them, and fields past the
     * last value are left as they are.
     */
    private fun enter(vararg values: String) = values.forEachIndexed { index, value ->
        compose.onAllNodes(hasSetTextAction())[index].performTextInput(value)
    }

    private fun login(mobile: String, password: String) {
        clickButton("登录")
        waitFor("忘记密码？")
        enter(mobile, password)
        clickButton("登录")
    }

    /**
     * Clears first because performTextInput adds to the text already in the field.
     */
    private fun retype(index: Int, value: String) = compose.onAllNodes(hasSetTextAction())[index].run {
        performTextClearance()
        performTextInput(value)
    }

    @Test
    fun registerChecksBothEntriesThenRegisters() {
        openMine()
        clickButton("登录")
        clickButton("注册")
        waitFor("注册账号")
        // Both pairs differ, and the mobile check comes first, so the password check is only seen
        // after the mobiles are made equal.
        enter("13800000001", "13800000002", "secret", "secret2")
        clickButton("注册")
        waitForToast("两次输入的手机号不一致")
        retype(1, "13800000001")
        clickButton("注册")
        waitForToast("两次输入的密码不一致")
        assertFalse("13800000001" in StandIns.accounts.accounts)

        retype(3, "secret")
        clickButton("注册")
        // A successful registration returns to the login screen.
        waitFor("忘记密码？")
        waitForToast("注册成功...")
        assertEquals("secret", StandIns.accounts.accounts["13800000001"])
    }

    @Test
    fun loginIsCheckedByTheServer() {
        StandIns.accounts.accounts["13800000011"] = "right"
        openMine()
        login("13800000011", "wrong")
        waitForToast("密码错误")
        compose.onNodeWithText("忘记密码？").assertIsDisplayed()

        compose.onNodeWithText("《用户协议》").performClick()
        waitFor("Excel表格用户协议", substring = true)
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("忘记密码？").performClick()
        waitFor("确认修改")
        compose.onNodeWithContentDescription("back").performClick()

        enter("13800000011", "right")
        clickButton("登录")
        // Back on mine, logged in.
        waitFor("退出登录")
        compose.onNodeWithText("删除账号").assertIsDisplayed()
    }

    @Test
    fun forgottenPasswordIsChangedAndThenLogsIn() {
        StandIns.accounts.accounts["13800000021"] = "old"
        openMine()
        clickButton("登录")
        clickButton("忘记密码？")
        waitFor("确认修改")
        enter("13800000021", "new", "new")
        clickButton("确认修改")
        waitFor("忘记密码？")
        assertEquals("new", StandIns.accounts.accounts["13800000021"])
        enter("13800000021", "new")
        clickButton("登录")
        waitFor("退出登录")
    }

    @Test
    fun logoutAndDeleteAccount() {
        StandIns.accounts.accounts["13800000031"] = "pass"
        openMine()
        login("13800000031", "pass")
        waitFor("退出登录")
        clickButton("退出登录")
        waitGone("退出登录")

        // Logging out brings back mine's "登录" button, so login runs again from the same screen.
        login("13800000031", "pass")
        waitFor("删除账号")
        clickButton("删除账号")
        waitFor("把账号删除后", substring = true)
        clickButton("delete")
        waitGone("删除账号")
        compose.onNodeWithText("把账号删除后", substring = true).assertDoesNotExist()
        compose.onNode(hasText("登录") and hasClickAction()).assertIsDisplayed()
        assertFalse("13800000031" in StandIns.accounts.accounts)
    }

    @Test
    fun feedbackIsSent() {
        openMine()
        compose.onNodeWithText("意见反馈").performClick()
        waitFor("提交")
        enter("模板再多一些")
        clickButton("提交")
        waitFor("提交成功，谢谢您的反馈~")
        assertEquals(listOf("模板再多一些"), StandIns.accounts.feedback)
        clickButton("确认")
        waitFor("清除缓存")
    }
}
