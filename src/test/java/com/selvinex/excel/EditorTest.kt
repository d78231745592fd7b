/*
 * Opens the editor from the home screen's new-document and phone-file entries and checks, through
 * Robolectric's WebView shadow, which editor URL is loaded for which storage key. The pay switch
 * is turned off in @BeforeClass, before any test starts the app, so no VIP gate comes between.
 * Activities that the app starts for a result (the document picker, the camera and the picture
 * picker) are taken from the activity's shadow and answered with receiveResult, which plays the
 * user's choice.
 */
package com.selvinex.excel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.StandIns

/** The editor opened on new documents and phone files, renaming, and the page's file input. */
class EditorTest : AppTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun noPayGate() {
            StandIns.pay.paySwitch = false
        }
    }

    @Test
    fun newDocumentOpensTheEmptyWorkbook() {
        grantPermissions()
        val scenario = startApp()
        compose.onNodeWithText("新建文档").performClick()
        compose.onNodeWithText("创建文档").assertIsDisplayed()
        assertEquals(editorUrl("public/xlsx_empty.xlsx"), waitForUrl(scenario))
    }

    @Test
    fun editorSaysSoWhenTheDocumentServerFails() {
        grantPermissions()
        // While documents.down is set, the document server fails and the editor shows its failure
        // text. The flag is reset in finally because StandIns outlive each test.
        StandIns.documents.down = true
        try {
            startApp()
            compose.onNodeWithText("新建文档").performClick()
            waitFor("文档加载失败")
        } finally {
            StandIns.documents.down = false
        }
    }

    @Test
    fun phoneFileIsUploadedAndOpened() {
        grantPermissions()
        val scenario = startApp()
        compose.onNodeWithText("手机文件").performClick()
        val picked = File(app.cacheDir, "账本.xlsx").apply { writeBytes(File("stubs/storage/public/xlsx_empty.xlsx").readBytes()) }
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            // The phone-file entry starts ACTION_OPEN_DOCUMENT for a result, and a RESULT_OK
            // answer with the file's Uri plays the user picking it.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        compose.onNodeWithText("编辑文档").assertIsDisplayed()
        // Whatever its own name, the picked file is stored as temp.xlsx in the folder named by the
        // ANDROID_ID that AppTest sets, and the editor opens that key.
        assertEquals(editorUrl("user/stand-in-device/temp.xlsx"), waitForUrl(scenario))
        assertTrue(File(StandIns.storage.root, "user/stand-in-device/temp.xlsx").readBytes().contentEquals(picked.readBytes()))
    }

    @Test
    fun renameSavesTheDocumentUnderTheNewName() {
        grantPermissions()
        val scenario = startApp()
        compose.onNodeWithText("新建文档").performClick()
        waitForUrl(scenario)
        click(icons().last())
        compose.onNodeWithText("文档重命名").assertIsDisplayed()
        compose.onNodeWithText("确定").performClick()
        waitForToast("名称不能为空")
        compose.onNodeWithText("文档重命名").assertIsDisplayed()

        compose.onNode(hasSetTextAction()).performTextInput("季度报表")
        compose.onNodeWithText("确定").performClick()
        // After the rename the app is back on the home screen, titled "EXCEL表格", and the document
        // is saved under the new name plus .xlsx.
        waitFor("EXCEL表格")
        assertTrue(File(StandIns.storage.root, "user/stand-in-device/季度报表.xlsx").isFile)
    }

    @Test
    fun pageFileInputGoesToTheCameraOrThePicturePicker() {
        grantPermissions()
        val scenario = startApp()
        compose.onNodeWithText("新建文档").performClick()
        waitForUrl(scenario)
        // With capture on, the camera opens. Its answer carries no data, so the Uri the page gets
        // is one the app made through its FileProvider.
        val photo = choose(scenario, capture = true, MediaStore.ACTION_IMAGE_CAPTURE) { Intent() }
        assertEquals("com.selvinex.excel.fileprovider", photo.authority)
        val picture = Uri.parse("content://media/external/images/media/7")
        assertEquals(picture, choose(scenario, capture = false, Intent.ACTION_GET_CONTENT) { Intent().setData(picture) })
    }

    /** Lets the page ask for a file, answers the activity that opens, and returns what the page got. */
    private fun choose(scenario: ActivityScenario<MainActivity>, capture: Boolean, action: String, answer: () -> Intent): Uri {
        // Set by the ValueCallback while receiveResult runs, so it is read only after onActivity
        // returns. The !! fails the test when the page got no answer.
        var received: Uri? = null
        scenario.onActivity { activity ->
            val webView = webView(activity)!!
            shadowOf(webView).webChromeClient.onShowFileChooser(
                webView, ValueCallback { received = it.single() }, Params(capture)
            )
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(action, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer())
        }
        return received!!
    }

    /**
     * FileChooserParams declares all these methods abstract, so each gets a fixed value. Only
     * isCaptureEnabled differs between the two calls.
     */
    private class Params(private val capture: Boolean) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
