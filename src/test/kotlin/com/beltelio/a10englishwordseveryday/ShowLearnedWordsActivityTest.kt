/*
 * Tests the learned-words list, which is filled by running the learn screen once so that its
 * first-run draw stores ten learned words. The list starts empty. Afterwards its rows must show
 * those words in table order, and each row's voice button must speak that row's word.
 */
package com.beltelio.a10englishwordseveryday

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowLearnedWordsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openList(): RecyclerView {
        val list = Robolectric.buildActivity(ShowLearnedWordsActivity::class.java).setup().get()
                .findViewById<RecyclerView>(R.id.activity_show_learned_words_content)!!
        // RecyclerView creates rows only after measure and layout, and a 10000-pixel height lets
        // all ten rows exist as children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 10000)
        return list
    }

    @Test
    fun listsLearnedWordsAndSpeaksARowsWord() {
        assertEquals(0, openList().childCount)

        TextSpeech.initVoice(app)
        // The learn screen is built only for its side effect of storing the day's words as
        // learned.
        Robolectric.buildActivity(LearnActivity::class.java).setup()
        val learned = DataBaseContent.getWordsFromLearnedTable(app)
        val list = openList()
        assertEquals(10, list.childCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(learned, rows.map { row ->
            Pair(row.findViewById<TextView>(R.id.learned_words_item_word)!!.text.toString(),
                    row.findViewById<TextView>(R.id.learned_words_item_word_translate)!!.text.toString())
        })

        rows[3].findViewById<View>(R.id.learned_words_item_voice)!!.performClick()
        assertEquals(learned[3].first, shadowOf(TextSpeech.tts).lastSpokenText)
    }
}
