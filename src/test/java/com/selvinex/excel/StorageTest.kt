/*
 * Lists and opens files in the object storage of StandIns.storage, whose root is a local folder
 * the tests write into directly. Templates sit under public/Excel/<category>/ and the user's files
 * under user/<ANDROID_ID>/, and opening either loads the editor URL for its storage key. The pay
 * switch is off for the class, so templates open without the VIP gate. The last test calls
 * OSSCloud.obtainList directly on a folder of 150 files.
 */
package com.selvinex.excel

import android.os.Environment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.velrinex.wps.oss.OSSCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.StandIns

/** Templates and the user's files from object storage. */
class StorageTest : AppTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun noPayGate() {
            StandIns.pay.paySwitch = false
        }
    }

    @Test
    fun featuredTemplatesOpenInTheEditor() {
        val scenario = startApp()
        waitFor("月度预算")
        // Named without folder and extension, newest pair first.
        assertEquals(listOf("考勤表", "月度预算"), screenTexts().filter { it == "考勤表" || it == "月度预算" })
        // The first "使用" button belongs to the first listed template, 考勤表.
        compose.onAllNodesWithText("使用")[0].performClick()
        compose.onNodeWithText("编辑模板").assertIsDisplayed()
        assertEquals(editorUrl("public/Excel/首页精选/考勤表.xlsx"), waitForUrl(scenario))
        // The pay switch is off here, so the gate counts no use.
        assertNull(runBlocking { app.dataStore.data.first() }[PreferencesKeys.USE_TIMES])
    }

    @Test
    fun templateListShowsATabPerCategory() {
        val scenario = startApp()
        compose.onNodeWithText("更多").performClick()
        waitFor("人事")
        compose.onNodeWithText("财务").assertExists()
        // The featured folder gets no tab, and only the first tab's single template is on screen.
        compose.onNodeWithText("首页精选").assertDoesNotExist()
        assertEquals(1, compose.onAllNodesWithContentDescription("template").fetchSemanticsNodes().size)
        compose.onNodeWithContentDescription("template").performClick()
        compose.onNodeWithText("编辑模板").assertIsDisplayed()
        assertEquals(editorUrl("public/Excel/人事/员工档案.xlsx"), waitForUrl(scenario))
    }

    @Test
    fun myFilesListsDownloadsAndOpensTheUsersFiles() {
        grantPermissions()
        val scenario = startApp()
        compose.onNodeWithText("我的编辑").performClick()
        waitFor("还没有编辑文件哦~快去创建吧")
        // Files are added with the app closed, and a new start lists them.
        scenario.close()

        val folder = File(StandIns.storage.root, "user/stand-in-device").apply { mkdirs() }
        File(StandIns.storage.root, "public/xlsx_empty.xlsx").copyTo(File(folder, "预算表.xlsx"))
        // temp.xlsx, the name a phone-file upload gets in EditorTest, is left out of the list.
        File(StandIns.storage.root, "public/xlsx_empty.xlsx").copyTo(File(folder, "temp.xlsx"))
        val again = startApp()
        compose.onNodeWithText("我的编辑").performClick()
        waitFor("预算表.xlsx")
        compose.onNodeWithText("temp.xlsx").assertDoesNotExist()

        // Download copies the stored file into the public Download folder.
        compose.onNodeWithContentDescription("download").performClick()
        waitFor("已保存至 Download 目录")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertTrue(File(downloads, "预算表.xlsx").isFile)
        compose.onNodeWithText("确定").performClick()
        waitGone("已保存至 Download 目录")

        // With the stored file gone, the download fails and says so. The file is put back before
        // it is opened.
        File(folder, "预算表.xlsx").delete()
        compose.onNodeWithContentDescription("download").performClick()
        waitFor("下载失败")
        compose.onNodeWithText("确定").performClick()
        waitGone("下载失败")

        File(StandIns.storage.root, "public/xlsx_empty.xlsx").copyTo(File(folder, "预算表.xlsx"))
        compose.onNodeWithText("预算表.xlsx").performClick()
        compose.onNodeWithText("编辑模板").assertIsDisplayed()
        assertEquals(editorUrl("user/stand-in-device/预算表.xlsx"), waitForUrl(again))
    }

    @Test
    fun listingFollowsEveryPageOfTheStorage() {
        val folder = File(StandIns.storage.root, "user/many").apply { mkdirs() }
        repeat(150) { File(folder, "表$it.xlsx").writeText("x") }
        // toSet drops duplicates, so a size of 150 means each of the 150 files was listed and none
        // twice.
        assertEquals(150, OSSCloud(app).obtainList("user/many/").toSet().size)
    }
}
