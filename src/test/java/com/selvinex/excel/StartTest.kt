package com.selvinex.excel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stubs.StandIns

/**
 * J1, and the README's start command: prints the texts of the home screen and writes its picture
 * to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
        }
        println("Screen texts: $texts")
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
