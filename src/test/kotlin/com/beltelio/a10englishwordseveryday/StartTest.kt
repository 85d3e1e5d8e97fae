/*
 * Covers the splash screen's timed hand-off to the menu. Started through the manifest's launch
 * intent, the splash must set up TextSpeech and open the menu only after 2.5 seconds of
 * main-looper time. A second test checks that pressing back and destroying the splash prevents
 * that delayed start.
 */
package com.beltelio.a10englishwordseveryday

import android.app.Activity
import android.os.Looper
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, then the menu. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsSplashWhichOpensMenu() {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the launcher activity from the manifest instead of naming SplashActivity
        // directly.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val start = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(start, launch).setup().get()
        assertTrue(splash is SplashActivity)
        assertNotNull(TextSpeech.tts)

        // After 2400 ms nothing has started; 100 ms more reaches 2500 ms, when the menu intent
        // appears and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(2400, TimeUnit.MILLISECONDS)
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val menu = shadowOf(splash).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, menu.component!!.className)
        assertTrue(splash.isFinishing)

        Robolectric.buildActivity(MenuActivity::class.java, menu).setup()
        println("Launcher started ${start.simpleName}; after 2.5 s it opened ${menu.component!!.shortClassName}")
    }

    @Test
    fun backDuringSplashOpensNoMenu() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressed()
        // The lifecycle runs down to destroy before the clock advances, so the pending start must
        // already be cancelled by then.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
