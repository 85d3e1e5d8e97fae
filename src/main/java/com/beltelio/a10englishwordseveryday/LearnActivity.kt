/*
 * Shows a daily set of up to ten word and translation pairs, one at a time, with next and previous
 * navigation, speech playback and an interstitial ad. onCreate must call checkTime before
 * findWordsFromList, because checkTime sets isNextDay. That flag decides between two paths: draw a
 * fresh set from the string-array resource into the temp and learned tables, or reload the stored
 * temp-table set. The click handlers then share the filled words list and the 1-based wordIndex to
 * show the current pair.
 */
package com.beltelio.a10englishwordseveryday

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech
import com.beltelio.a10englishwordseveryday.Utils.toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.Random

class LearnActivity : AppCompatActivity() {

    companion object {
        const val SHARED_KEY = "CURRENT_TIME"
    }

    private var wordCount: TextView? = null
    private var wordView: TextView? = null
    private var wordTranslateView: TextView? = null
    /**
     * A 1-based position shown in the counter, so the current pair is always words[wordIndex - 1].
     */
    private var wordIndex = 1
    private var wordList: Array<String>? = null

    private var words: ArrayList<Pair<String, String>>? = null
    private var sharPref: SharedPreferences? = null
    /**
     * Only checkTime sets this flag; while it stays false, findWordsFromList reuses the set stored
     * in the temp table.
     */
    private var isNextDay = false

    private var interstitialAd: InterstitialAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn)

        words = ArrayList()

        wordCount = findViewById(R.id.activity_learn_words_count)
        wordView = findViewById(R.id.activity_learn_word)
        wordTranslateView = findViewById(R.id.activity_learn_word_translate)

        wordList = resources.getStringArray(R.array.words)

        // Private preferences for this activity, holding the time of the last draw under
        // SHARED_KEY.
        sharPref = getPreferences(Context.MODE_PRIVATE)

        checkTime()

        findWordsFromList()


        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = "YOUR_AD_UNIT_ID"
        interstitialAd?.loadAd(AdRequest.Builder().build())


        // With an empty list, the navigation and voice handlers are never attached, and only the
        // back button below works.
        if (words != null && words!!.isNotEmpty()) {
            wordCount!!.text = "$wordIndex из 10"
            wordView!!.text = words!![0].first
            wordTranslateView!!.text = words!![0].second


            findViewById<View>(R.id.activity_learn_next).setOnClickListener {
                // Next stops at the last loaded word; previous stops at the 1st.
                if (wordIndex < words!!.size) {
                    findViewById<View>(R.id.activity_learn_content).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right))
                    wordIndex++
                    wordCount!!.text = "$wordIndex из 10"
                    wordView!!.text = words!![wordIndex - 1].first
                    wordTranslateView!!.text = words!![wordIndex - 1].second
                    // While an ad is loaded, it is shown on each forward step; the previous button
                    // never shows one.
                    if (interstitialAd!!.isLoaded) {
                        interstitialAd!!.show()
                    }
                }
            }
            findViewById<View>(R.id.activity_learn_previous).setOnClickListener {
                if (wordIndex > 1) {
                    findViewById<View>(R.id.activity_learn_content).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left))
                    wordIndex--
                    wordCount!!.text = "$wordIndex из 10"
                    wordView!!.text = words!![wordIndex - 1].first
                    wordTranslateView!!.text = words!![wordIndex - 1].second
                }
            }

            findViewById<View>(R.id.activity_learn_voice).setOnClickListener {
                TextSpeech.speak(words!![wordIndex - 1].first)
            }

        }

        findViewById<View>(R.id.activity_learn_back).setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Fills words either with a new random draw or from the temp table, so wordList, words and
     * isNextDay must already be set.
     */
    fun findWordsFromList() {
        if (isNextDay) {
            // The earlier set is cleared before drawing, so the temp table then holds only this
            // draw's words.
            DataBaseContent.removeWordsFromTempTable(this)
            if (wordList == null || words == null) return
            // Draws until 10 words are collected, or until every word of the list has been drawn.
            // Words already in the learned table are skipped, and each accepted word goes into
            // both tables.
            val drawnIndexes = HashSet<Int>()
            do {
                try {
                    // A new Random is made for each draw, so indexes may repeat; drawnIndexes
                    // counts distinct indexes, so the loop still ends once every index has been
                    // seen.
                    val drawnIndex = Random().nextInt(wordList!!.size)
                    drawnIndexes.add(drawnIndex)
                    val currentWord = wordList!![drawnIndex]
                    // Each entry is split on "-" and both parts trimmed, so "a - b" becomes (a,
                    // b); with more dashes, "a-b-c" gives (a, c).
                    if (!DataBaseContent.checkWordInLearnedTable(this,
                                    Pair(currentWord.split("-").first().trim(), currentWord.split("-").last().trim()))) {
                        words!!.add(Pair(currentWord.split("-").first().trim(), currentWord.split("-").last().trim()))
                        DataBaseContent.addWordToTempTable(this,
                                Pair(currentWord.split("-").first().trim(), currentWord.split("-").last().trim()))
                        DataBaseContent.addWordToLearnedTable(this,
                                Pair(currentWord.split("-").first().trim(), currentWord.split("-").last().trim()))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Any failure stops the draw and keeps the words already collected.
                    toast(this, "Слово не найдено, перезапустите приложение")
                    break
                }
            } while (words!!.size != 10 && drawnIndexes.size < wordList!!.size)

        } else {

            if (words == null) return
            for (word in DataBaseContent.getWordsFromTempTable(this))
                words!!.add(word)
        }
    }


    /**
     * Decides whether a new set is due. A stored 0 means no draw was recorded, so the time is
     * saved and isNextDay is set. Otherwise a set is due only after more than DAY_IN_MILLIS
     * (86,400,000 ms). For example, a draw at 10:00 and a return at 09:00 the next day is 23 h
     * apart, so the old set stays.
     */
    fun checkTime() {
        if (sharPref != null) {
            if (sharPref!!.getLong(SHARED_KEY, 0L) != 0L) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - sharPref!!.getLong(SHARED_KEY, 0L) > DateUtils.DAY_IN_MILLIS) {
                    // The timestamp moves only when a new set is drawn, so the day counts from the
                    // last draw, not from the last visit.
                    sharPref!!.edit().putLong(SHARED_KEY, System.currentTimeMillis()).apply()
                    isNextDay = true
                }
            } else {
                sharPref!!.edit().putLong(SHARED_KEY, System.currentTimeMillis()).apply()
                isNextDay = true
            }
        }
    }
}
