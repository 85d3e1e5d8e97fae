/*
 * Drives the knowledge-check screen through Robolectric. Before each test, the first ten resource
 * words go into the temp table, and only then is the activity built, so it starts from them. Views
 * are found by suffixes of the activity_check_knowledge_ id prefix. Each test types an answer and
 * presses check, then asserts on item colours, visibility, the attempt label, toasts and the
 * confirm dialogs.
 */
package com.beltelio.a10englishwordseveryday

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The quiz over today's ten words, as the learn screen leaves them in the temp table. */
@RunWith(RobolectricTestRunner::class)
class CheckKnowledgeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each entry is split on hyphens and only the trimmed first and last parts are kept, so "word
     * - translation" gives ("word", "translation").
     */
    private val today = app.resources.getStringArray(R.array.words).take(10)
            .map { Pair(it.split("-").first().trim(), it.split("-").last().trim()) }
    private lateinit var quiz: CheckKnowledgeActivity

    @Before
    fun open() {
        today.forEach { DataBaseContent.addWordToTempTable(app, it) }
        quiz = Robolectric.buildActivity(CheckKnowledgeActivity::class.java).setup().get()
    }

    /**
     * getIdentifier builds the id from a name, so "next" means activity_check_knowledge_next; an
     * unknown name finds no view and the !! fails the test.
     */
    private fun view(name: String): View = quiz.findViewById(app.resources.getIdentifier(
            "activity_check_knowledge_$name", "id", app.packageName))!!

    private fun text(name: String) = (view(name) as TextView).text.toString()

    private fun shown(name: String) = view(name).visibility == View.VISIBLE

    /**
     * The cast requires the activity to set a plain colour as the item background.
     */
    private fun itemColor(item: Int) = (view("test_$item").background as ColorDrawable).color

    private fun check(answer: String) {
        (view("edit_word") as EditText).setText(answer)
        view("check_word").performClick()
    }

    @Test
    fun rightAnswerSettlesItemAndNavigationKeepsEachState() {
        assertTrue(shown("stroke_item_1"))
        assertFalse(shown("stroke_item_2"))
        assertEquals(today[0].second, text("word_translate"))

        // Padded, upper-case input still turns item 1 green, so the check trims the answer and
        // ignores case.
        check("  ${today[0].first.uppercase()} ")
        assertEquals(ContextCompat.getColor(app, R.color.color_green), itemColor(1))
        assertTrue(shown("correct"))
        assertFalse(view("edit_word").isFocusable)
        assertFalse(view("check_word").isEnabled)

        // Item 2 starts fresh, with three attempts and check enabled.
        view("next").performClick()
        assertTrue(shown("stroke_item_2"))
        assertFalse(shown("stroke_item_1"))
        assertEquals(today[1].second, text("word_translate"))
        assertEquals("Осталось попыток: 3", text("attempt_count"))
        assertTrue(view("check_word").isEnabled)

        // Returning to item 1 restores its saved answer and keeps check hidden, so each item keeps
        // its own state.
        view("previous").performClick()
        assertTrue(shown("stroke_item_1"))
        assertFalse(shown("stroke_item_2"))
        assertEquals(today[0].first, text("edit_word"))
        assertTrue(shown("correct"))
        assertFalse(shown("check_word"))

        // Both system back and the back button ask first; cancelling keeps the quiz open and
        // confirming finishes it.
        quiz.onBackPressed()
        assertEquals("Завершить проверку?", answerLatestDialog(DialogInterface.BUTTON_NEGATIVE))
        assertFalse(quiz.isFinishing)
        view("back").performClick()
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun emptyAnswerUsesNoAttemptAndThirdWrongAnswerFailsItem() {
        // A blank answer only shows a toast and uses no attempt, since the first wrong answer
        // still leaves 2.
        check(" ")
        assertEquals("Введите слово на английском языке", ShadowToast.getTextOfLatestToast())
        check("wrong")
        assertEquals("Осталось попыток: 2", text("attempt_count"))
        assertTrue(shown("uncorrect"))
        check("wrong")
        assertEquals("Осталось попыток: 1", text("attempt_count"))
        assertFalse(shown("word"))
        assertTrue(view("check_word").isEnabled)

        // The third miss uses the last attempt: it reveals the word, turns item 1 red and disables
        // check.
        check("wrong")
        assertEquals("Осталось попыток: 0", text("attempt_count"))
        assertTrue(shown("word"))
        assertEquals(today[0].first, text("word"))
        assertEquals(ContextCompat.getColor(app, R.color.color_red), itemColor(1))
        assertFalse(view("check_word").isEnabled)

        view("next").performClick()
        view("previous").performClick()
        assertTrue(shown("word"))
        assertFalse(shown("edit_word"))
    }

    @Test
    fun resultAppearsOnceAllTenAreSettled() {
        for (i in 0 until 10) {
            // Seven items are answered right and three are failed by three misses each; next is
            // pressed after every item except the tenth.
            if (i < 7) check(today[i].first) else repeat(3) { check("wrong") }
            if (i < 9) view("next").performClick()
        }
        assertEquals("Завершено. Результат: 7 из 10", ShadowToast.getTextOfLatestToast())
        // A single toast shows that the result appears only once, after the tenth item is settled.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun fewerThanTenWordsStopsNextAtTheLast() {
        DataBaseContent.removeWordsFromTempTable(app)
        today.take(3).forEach { DataBaseContent.addWordToTempTable(app, it) }
        quiz = Robolectric.buildActivity(CheckKnowledgeActivity::class.java).setup().get()
        // With three words, ten presses of next must stop at the third word instead of running
        // past it.
        repeat(10) { view("next").performClick() }
        assertEquals(today[2].second, text("word_translate"))
        assertTrue(shown("stroke_item_3"))
    }
}
