/*
 * Checks the menu screen: each tile must start its screen, and back must confirm before leaving.
 * Tile ids map to the expected activity classes. Each click's intent is taken from the shadow's
 * started-activity queue, so every assertion sees only that tile's intent.
 */
package com.beltelio.a10englishwordseveryday

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    @Test
    fun tilesOpenScreensAndBackAsksBeforeLeaving() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val tiles = mapOf(
                R.id.activity_menu_learn to LearnActivity::class.java,
                R.id.activity_menu_check_knowledge to CheckKnowledgeActivity::class.java,
                R.id.activity_menu_learned_words_list to ShowLearnedWordsActivity::class.java)
        for ((tile, screen) in tiles) {
            menu.findViewById<View>(tile)!!.performClick()
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }

        menu.onBackPressed()
        assertEquals("Выйти из приложения?", answerLatestDialog(DialogInterface.BUTTON_NEGATIVE))
        // Cancelling hides the dialog and leaves the menu running; the second back press confirms
        // and finishes it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(menu.isFinishing)
        menu.onBackPressed()
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(menu.isFinishing)
    }
}
