package com.selvinex.excel

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.Optional
import java.util.concurrent.TimeUnit
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import stubs.StandIns

/**
 * Starts the app as a user does: the launcher intent opens SplashActivity, whose 2 s pass, then the
 * MainActivity it starts. The stand-ins of stubs/ run for the whole JVM.
 */
@RunWith(RobolectricTestRunner::class)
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

    fun startApp(): ActivityScenario<MainActivity> {
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        ActivityScenario.launch<SplashActivity>(launch)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }
}
