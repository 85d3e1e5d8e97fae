/*
 * Tests how the learn screen chooses the day's words from the words resource. The choice depends
 * on a last-run time kept in the LearnActivity shared preferences under LearnActivity.SHARED_KEY.
 * storeTime sets that time relative to now. Less than a day ago means today's temp table is
 * reused; more than a day ago means new words are drawn from those not yet in the learned table.
 * Each test then compares the temp and learned tables with the shown text.
 */
package com.beltelio.a10englishwordseveryday

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val list = app.resources.getStringArray(R.array.words)
            .map { Pair(it.split("-").first().trim(), it.split("-").last().trim()) }
    /**
     * One hour in milliseconds; 25 * hour puts the stored time more than a day back.
     */
    private val hour = 3600000L

    private fun open() = Robolectric.buildActivity(LearnActivity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.click(id: Int, times: Int = 1) = repeat(times) { findViewById<View>(id)!!.performClick() }

    /**
     * Writes now minus ago with commit, so the value is stored synchronously before open() builds
     * the activity.
     */
    private fun storeTime(ago: Long) {
        app.getSharedPreferences("LearnActivity", Context.MODE_PRIVATE).edit()
                .putLong(LearnActivity.SHARED_KEY, System.currentTimeMillis() - ago).commit()
    }

    @Test
    fun firstRunDrawsTenWordsAndStepsThroughThem() {
        // TextSpeech.tts is read through shadowOf below, so initVoice must create it before the
        // screen opens.
        TextSpeech.initVoice(app)
        val learn = open()
        val today = DataBaseContent.getWordsFromTempTable(app)
        // A first run yields ten distinct resource words, and the same list is also stored as
        // learned.
        assertEquals(10, today.toSet().size)
        assertTrue(list.containsAll(today))
        assertEquals(today, DataBaseContent.getWordsFromLearnedTable(app))
        assertEquals("1 из 10", learn.text(R.id.activity_learn_words_count))
        assertEquals(today[0], Pair(learn.text(R.id.activity_learn_word), learn.text(R.id.activity_learn_word_translate)))

        // Ten presses from 1 of 10 end at 10 of 10, so next stops at the last word, and previous
        // likewise stops at the first.
        learn.click(R.id.activity_learn_next, 10)
        assertEquals("10 из 10", learn.text(R.id.activity_learn_words_count))
        assertEquals(today[9].first, learn.text(R.id.activity_learn_word))
        learn.click(R.id.activity_learn_previous, 10)
        assertEquals("1 из 10", learn.text(R.id.activity_learn_words_count))

        learn.click(R.id.activity_learn_voice)
        assertEquals(today[0].first, shadowOf(TextSpeech.tts).lastSpokenText)
        learn.click(R.id.activity_learn_back)
        assertTrue(learn.isFinishing)
    }

    @Test
    fun sameDayReloadsTodaysWords() {
        storeTime(hour)
        val today = list.take(10)
        today.forEach { DataBaseContent.addWordToTempTable(app, it) }
        val learn = open()
        assertEquals(today[0].first, learn.text(R.id.activity_learn_word))
        assertEquals(today, DataBaseContent.getWordsFromTempTable(app))
        // On the same day nothing new is drawn, so the learned table stays empty.
        assertTrue(DataBaseContent.getWordsFromLearnedTable(app).isEmpty())
    }

    @Test
    fun newDayDrawsOnlyWordsNotLearnedBefore() {
        storeTime(25 * hour)
        // All but the last ten words are learned, so only the last ten can be drawn, and they must
        // replace the old temp rows.
        list.dropLast(10).forEach { DataBaseContent.addWordToLearnedTable(app, it) }
        list.take(10).forEach { DataBaseContent.addWordToTempTable(app, it) }
        open()
        assertEquals(list.takeLast(10).toSet(), DataBaseContent.getWordsFromTempTable(app).toSet())
        // Learned rows are sorted by their resource position before comparing, since drawn words
        // may be stored in any order.
        assertEquals(list, DataBaseContent.getWordsFromLearnedTable(app).sortedBy { list.indexOf(it) })
    }

    @Test
    fun newDayWithFewWordsLeftDrawsThemAndStopsAtTheLast() {
        storeTime(25 * hour)
        // Only three words remain unlearned, so the day gets three and next stops at the third.
        list.dropLast(3).forEach { DataBaseContent.addWordToLearnedTable(app, it) }
        val learn = open()
        assertEquals(list.takeLast(3).toSet(), DataBaseContent.getWordsFromTempTable(app).toSet())
        learn.click(R.id.activity_learn_next, 10)
        assertEquals(DataBaseContent.getWordsFromTempTable(app)[2].first, learn.text(R.id.activity_learn_word))
    }
}
