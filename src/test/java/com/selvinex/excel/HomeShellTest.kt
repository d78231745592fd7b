/*
 * Checks the home screen's shell: the policy dialog at start, the permission card that hides the
 * function entries until camera and storage are granted, the tools banner above the featured
 * templates, and the rows of the mine screen. Closing a scenario and starting the app again shows
 * which choices last between starts. The pay switch is off for the whole class.
 */
package com.selvinex.excel

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.StandIns

/** The policy dialog, the permission card, hotkeys, the mine rows and the privacy texts. */
class HomeShellTest : AppTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun noPayGate() {
            StandIns.pay.paySwitch = false
        }
    }

    /**
     * Must equal the dialog's whole text, since waitFor and clickTextPart find the node by exact
     * text and clickTextPart locates the links inside it.
     */
    private val policy = "感谢您使用本应用！请您在使用前仔细阅读《用户协议》和《隐私政策》，点击“同意”即表示您已阅读并同意上述协议。"

    @Test
    fun policyDialogAsksUntilAgreedAndOpensTheAgreements() {
        var scenario = startApp()
        waitFor(policy)
        // The agreement names are links within one text, so they are tapped at their place in its
        // layout.
        clickTextPart(policy, "《用户协议》")
        waitFor("Excel表格用户协议", substring = true)
        compose.onNodeWithText("本协议是您与赛文表格科技有限公司之间", substring = true).assertExists()
        compose.onNodeWithContentDescription("back").performClick()
        waitFor(policy)
        clickTextPart(policy, "《隐私政策》")
        waitFor("Excel表格隐私协议", substring = true)
        compose.onNodeWithText("隐私协议").assertIsDisplayed()
        // The privacy text must not contain the literal "app_name".
        compose.onNodeWithText("app_name", substring = true).assertDoesNotExist()
        compose.onNodeWithContentDescription("back").performClick()

        compose.onNodeWithText("拒绝").performClick()
        waitGone("欢迎使用")
        // Rejected only for now: the next start asks again.
        scenario.close()
        scenario = startApp()
        waitFor("欢迎使用")
        compose.onNodeWithText("同意").performClick()
        waitGone("欢迎使用")
        scenario.close()
        // Agreeing is kept, so the third start reaches the templates, "月度预算" among them, with no
        // dialog.
        startApp()
        waitFor("月度预算")
        compose.onNodeWithText("欢迎使用").assertDoesNotExist()
    }

    @Test
    fun permissionCardAsksForCameraAndStorageThenShowsTheFunctions() {
        val scenario = startApp()
        compose.onNodeWithText("新建文档").assertDoesNotExist()
        // The card's "确定" asks for permissions, and Robolectric records the request on the
        // activity's shadow instead of showing a prompt.
        compose.onNodeWithText("确定").performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(
                setOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                request.requestedPermissions.toSet()
            )
            // Granted on the shadow before the result arrives, so a permission check made while
            // handling the result also finds them granted.
            grantPermissions()
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            )
        }
        compose.onNodeWithText("新建文档").assertExists()
        compose.onNodeWithText("手机文件").assertExists()
        compose.onNodeWithText("我的编辑").assertExists()
    }

    @Test
    fun toolsBannerOpensTheHotkeysPage() {
        val scenario = startApp()
        // The banner is the last icon ending above the "精选模板" heading, compared in root
        // coordinates.
        val templatesTop = compose.onNodeWithText("精选模板").fetchSemanticsNode().boundsInRoot.top
        click(icons().last { it.boundsInRoot.bottom <= templatesTop })
        compose.onNodeWithText("快捷键").assertIsDisplayed()
        assertTrue(loadedUrl(scenario)!!.startsWith("https://hotkeys.example/"))
    }

    @Test
    fun mineRowsOpenTheirScreens() {
        startApp()
        // The first icon in top-to-bottom, left-to-right order opens mine.
        click(icons().first())
        compose.onNodeWithText("我的").assertIsDisplayed()
        compose.onNodeWithText("清除缓存").performClick()
        compose.onNodeWithText("确定清除缓存吗？").assertExists()
        compose.onNodeWithText("确认").performClick()
        compose.onNodeWithText("确定清除缓存吗？").assertDoesNotExist()

        compose.onNodeWithText("意见反馈").performClick()
        compose.onNodeWithText("提交").assertIsDisplayed()
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("关于").performClick()
        compose.onNodeWithText("Excel表格").assertIsDisplayed()
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("隐私").performClick()
        compose.onNodeWithText("隐私协议").assertIsDisplayed()
        compose.onNodeWithContentDescription("back").performClick()
        compose.onNodeWithText("清除缓存").assertIsDisplayed()
    }
}
