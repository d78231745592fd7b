package com.selvinex.excel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StandIns

/**
 * J1, and the README's start command: prints the texts of the home screen and writes its picture
 * to target/home.png.
 */
class StartTest : AppTest() {

    @Test
    fun splashOpensTheHomeScreen() {
        val scenario = startApp()
        compose.onNodeWithText("EXCEL表格").assertExists()
        compose.onNodeWithText("精选模板").assertExists()
        compose.onNodeWithText("文档编辑需要用到文件存取权限，请允许App使用该权限。").assertExists()
        // ContrastInitializer, run by androidx.startup, reported the download once.
        compose.waitUntil(5000) { StandIns.pay.downloads == 1 }
        assertEquals(1, StandIns.pay.downloads)

        compose.waitForIdle()
        println("Screen texts: ${screenTexts()}")
        val picture = File("target/home.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen picture: ${picture.absolutePath}")
    }
}
