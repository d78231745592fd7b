package com.selvinex.excel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.URLEncoder
import java.util.Optional
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.StandIns

/**
 * Starts the app as a user does: the launcher intent opens SplashActivity, whose 2 s pass, then the
 * MainActivity it starts. The stand-ins of stubs/ run for the whole JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    val app: Application get() = ApplicationProvider.getApplicationContext()

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            StandIns.start()
            // Robolectric's device has no ANDROID_ID, which every phone has and the app reads.
            @Suppress("UNCHECKED_CAST")
            val defaults = ShadowSettings.ShadowSecure::class.java.getDeclaredField("SECURE_DEFAULTS")
                .apply { isAccessible = true }.get(null) as HashMap<String, Optional<String>>
            defaults[Settings.Secure.ANDROID_ID] = Optional.of("stand-in-device")
            ShadowSettings.ShadowSecure.reset()
        }
    }

    /**
     * Creates the manifest's content providers (androidx.startup's among them), as Android does
     * when the app's process starts; Robolectric leaves that out.
     */
    @Before
    fun installProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Grants what the home screen's permission card asks for, as a user who said yes before. */
    fun grantPermissions() =
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun startApp(): ActivityScenario<MainActivity> {
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        ActivityScenario.launch<SplashActivity>(launch)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    /** The clickable nodes of the activity's window, top to bottom, then left to right. */
    fun clickables(): List<SemanticsNode> {
        val window = compose.onAllNodes(isRoot()).fetchSemanticsNodes().maxBy { it.size.width * it.size.height }.root
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.root == window && it.size.width > 0 }
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
    }

    /** The clickable pictures and icons, which show no text. */
    fun icons() = clickables().filter { SemanticsProperties.Text !in it.config }

    fun click(node: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()

    /** Taps [part] inside the text node that shows [text], as on a link. */
    fun clickTextPart(text: String, part: String) {
        val node = compose.onNodeWithText(text)
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val box = layouts.first().getBoundingBox(text.indexOf(part) + part.length / 2)
        node.performTouchInput { click(box.center) }
    }

    /** The URL that the screen's WebView was last asked to load. */
    fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        var url: String? = null
        scenario.onActivity { activity -> url = webView(activity)?.let { shadowOf(it).lastLoadedUrl } }
        return url
    }

    /** The WebView on the activity's screen, if any. */
    fun webView(activity: Activity): WebView? {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    /** Waits until [text] shows (results reach the screen from other threads). */
    fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitGone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /** Every text on the screen, its dialogs included. */
    fun screenTexts(): List<String> = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
    }

    /** Waits until the screen's WebView is asked to load a page, and returns its URL. */
    fun waitForUrl(scenario: ActivityScenario<MainActivity>): String {
        compose.waitUntil(10_000) { loadedUrl(scenario) != null }
        return loadedUrl(scenario)!!
    }

    /** The editor page that the document server gives for the stored file [key]. */
    fun editorUrl(key: String) = "http://127.0.0.1:18083/office?file=" + URLEncoder.encode(key, "UTF-8")

    fun waitForToast(text: String) = compose.waitUntil(10_000) {
        compose.waitForIdle()
        ShadowToast.getTextOfLatestToast() == text
    }
}
