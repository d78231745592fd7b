/*
 * Starts the app from the launcher and checks the home screen and what the startup initializer
 * stored from the pay service, then prints every screen text and writes a PNG of the decor view.
 * No permissions are granted, so the home screen shows its permission card text.
 */
package com.selvinex.excel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import androidx.startup.AppInitializer
import com.selvinex.defray.entity.products
import com.selvinex.defray.service.PreferencesKeys
import com.selvinex.defray.service.dataStore
import com.selvinex.defray.service.productsDataStore
import com.selvinex.defray.start.ContrastInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.StandIns

/**
 * The start from the launcher, and the README's start command: prints the texts of the home
 * screen and writes its picture to target/home.png.
 */
class StartTest : AppTest() {

    @Test
    fun splashOpensTheHomeScreen() {
        val scenario = startApp()
        compose.onNodeWithText("EXCEL表格").assertExists()
        compose.onNodeWithText("精选模板").assertExists()
        compose.onNodeWithText("文档编辑需要用到文件存取权限，请允许App使用该权限。").assertExists()
        // ContrastInitializer, run by androidx.startup, stored the pay server's settings and
        // products, and reported the download once.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(ContrastInitializer::class.java))
        // The download is reported asynchronously. The later check that the count is still 1 shows
        // it was reported only once.
        compose.waitUntil(10_000) { StandIns.pay.downloads == 1 }
        val settings = runBlocking { app.dataStore.data.first() }
        assertEquals(true, settings[PreferencesKeys.PAY_SWITCH])
        assertEquals(1, settings[PreferencesKeys.FREE_TIMES])
        assertEquals(listOf("月度会员", "年度会员"), runBlocking { app.productsDataStore.data.first() }.products.map { it.name })
        assertEquals(1, StandIns.pay.downloads)

        // Idling first lets the printed texts and the picture show the settled screen.
        compose.waitForIdle()
        println("Screen texts: ${screenTexts()}")
        // The path is relative to the test's working directory.
        val picture = File("target/home.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // AppTest's NATIVE graphics mode makes drawing the decor view fill the bitmap with
            // real pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen picture: ${picture.absolutePath}")
    }
}
