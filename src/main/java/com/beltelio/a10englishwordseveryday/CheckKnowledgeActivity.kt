/*
 * Runs a spelling quiz over the words read from the temporary table. For each word the translation
 * is shown, the user types the English word, and the typed text is compared with the stored word,
 * ignoring case. Each word is held in the words list as an immutable CheckingWord that starts with
 * three attempts and result -1. Every check replaces the entry at wordIndex - 1 with a new copy
 * that carries the lowered count and the new result. The previous and next buttons move wordIndex
 * by one step, then checkCorrectWord rebuilds the input area from the stored result and toggleItem
 * moves the highlight stroke between the ten position cells. checkAllCorrectWords runs after each
 * check and shows the score once ten words are settled.
 */
package com.beltelio.a10englishwordseveryday

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent
import com.beltelio.a10englishwordseveryday.Utils.hideKeyboard
import com.beltelio.a10englishwordseveryday.Utils.toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * The quiz state lives only in these fields. onCreate rebuilds it from the temporary table without
 * reading savedInstanceState, so every word is open again and a recreated activity starts the quiz
 * over.
 */
class CheckKnowledgeActivity : AppCompatActivity() {
    /**
     * Words in the order the table returns them, so screen position p shows words[p - 1]. Entries
     * are replaced as a whole and never changed in place, because CheckingWord has only val
     * fields.
     */
    private var words: ArrayList<CheckingWord>? = null
    /**
     * The 1-based position of the word on screen. The navigation handlers keep it between 1 and
     * words.size. It starts at 1, so the first word shown is words[0].
     */
    private var wordIndex: Int = 1
    private var sharPref: SharedPreferences? = null
    /**
     * The last position that toggleItem highlighted. It is 0 until the first call, so that first
     * call hides no stroke.
     */
    private var previousPosition = 0

    //Layout
    private var wordView: TextView? = null
    private var wordTranslateView: TextView? = null
    private var correctTextView: TextView? = null
    private var uncorrectTextView: TextView? = null
    private var edit: EditText? = null
    private var checkBtn: ImageView? = null
    /**
     * Cells for positions 1 to 10. A cell's background turns green or red when the word at that
     * position is settled.
     */
    private var itemOne: ViewGroup? = null
    private var itemTwo: ViewGroup? = null
    private var itemThree: ViewGroup? = null
    private var itemFour: ViewGroup? = null
    private var itemFive: ViewGroup? = null
    private var itemSix: ViewGroup? = null
    private var itemSeven: ViewGroup? = null
    private var itemEight: ViewGroup? = null
    private var itemNine: ViewGroup? = null
    private var itemTen: ViewGroup? = null
    /**
     * Highlight strokes for positions 1 to 10. toggleItem keeps only the stroke for wordIndex
     * visible as the user steps through the list.
     */
    private var itemStroke1: ImageView? = null
    private var itemStroke2: ImageView? = null
    private var itemStroke3: ImageView? = null
    private var itemStroke4: ImageView? = null
    private var itemStroke5: ImageView? = null
    private var itemStroke6: ImageView? = null
    private var itemStroke7: ImageView? = null
    private var itemStroke8: ImageView? = null
    private var itemStroke9: ImageView? = null
    private var itemStroke10: ImageView? = null
    /**
     * Shows how many attempts are left for the current word. It is hidden once the word is
     * answered correctly.
     */
    private var attemptCount: TextView? = null

    /**
     * Created in onCreate after the text watcher is registered. onTextChanged shows it whenever it
     * has finished loading.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_knowledge)
        // The list is created before any listener is attached, so the !! uses of words in the
        // handlers below never meet null.
        words = ArrayList<CheckingWord>()
        wordView = findViewById(R.id.activity_check_knowledge_word)
        wordTranslateView =
            findViewById(R.id.activity_check_knowledge_word_translate)
        correctTextView = findViewById(R.id.activity_check_knowledge_correct)
        uncorrectTextView =
            findViewById(R.id.activity_check_knowledge_uncorrect)
        edit = findViewById(R.id.activity_check_knowledge_edit_word)
        checkBtn = findViewById(R.id.activity_check_knowledge_check_word)
        itemOne = findViewById(R.id.activity_check_knowledge_test_1)
        itemTwo = findViewById(R.id.activity_check_knowledge_test_2)
        itemThree = findViewById(R.id.activity_check_knowledge_test_3)
        itemFour = findViewById(R.id.activity_check_knowledge_test_4)
        itemFive = findViewById(R.id.activity_check_knowledge_test_5)
        itemSix = findViewById(R.id.activity_check_knowledge_test_6)
        itemSeven = findViewById(R.id.activity_check_knowledge_test_7)
        itemEight = findViewById(R.id.activity_check_knowledge_test_8)
        itemNine = findViewById(R.id.activity_check_knowledge_test_9)
        itemTen = findViewById(R.id.activity_check_knowledge_test_10)
        itemStroke1 =
            findViewById(R.id.activity_check_knowledge_stroke_item_1)
        itemStroke2 =
            findViewById(R.id.activity_check_knowledge_stroke_item_2)
        itemStroke3 =
            findViewById(R.id.activity_check_knowledge_stroke_item_3)
        itemStroke4 =
            findViewById(R.id.activity_check_knowledge_stroke_item_4)
        itemStroke5 =
            findViewById(R.id.activity_check_knowledge_stroke_item_5)
        itemStroke6 =
            findViewById(R.id.activity_check_knowledge_stroke_item_6)
        itemStroke7 =
            findViewById(R.id.activity_check_knowledge_stroke_item_7)
        itemStroke8 =
            findViewById(R.id.activity_check_knowledge_stroke_item_8)
        itemStroke9 =
            findViewById(R.id.activity_check_knowledge_stroke_item_9)
        itemStroke10 =
            findViewById(R.id.activity_check_knowledge_stroke_item_10)
        attemptCount = findViewById(R.id.activity_check_knowledge_attempt_count)
        sharPref = getPreferences(Context.MODE_PRIVATE)
        edit!!.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any text change clears the shown result and shows the interstitial once it has
            // loaded. Changes made in code count too, such as clear() when moving between words
            // and setText in checkCorrectWord. interstitialAd is assigned below, after this
            // listener is registered. The !! holds only because no text change happens before
            // that assignment.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                correctTextView!!.visibility = View.GONE
                uncorrectTextView!!.visibility = View.GONE
                wordView!!.visibility = View.GONE
                if (interstitialAd!!.isLoaded) {
                    interstitialAd!!.show()
                }
            }
        })
        // loadAd works asynchronously. isLoaded stays false until the ad arrives, so text changes
        // made before that show nothing.
        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        interstitialAd?.loadAd(AdRequest.Builder().build())

        // words was assigned just above, so this block always runs. Each pair becomes an open
        // entry: first is the English word, second is its translation, and the entry gets three
        // attempts and result -1.
        words?.let {
            for (word in DataBaseContent.getWordsFromTempTable(this)) {
                words!!.add(CheckingWord(word.first, word.second, 3, -1))
            }
        }
        // With an empty table, the check, next and previous buttons get no listeners and no stroke
        // is shown. Only the back button below is wired.
        if (words != null) {
            if (words!!.isNotEmpty()) {

                //Toggle:
                toggleItem()
                // Here wordIndex is 1 and previousPosition is 0, so the toggleItem call above only
                // fades in stroke 1. Only the translation is set for the first word. The answer
                // text is set later, when a word fails or after navigation.
                wordTranslateView!!.text = words!![0].translate
                // Handles one attempt on the current word. Blank input costs nothing. A match
                // settles the word as correct. A miss uses one attempt, and the miss that brings
                // the count to 0 settles the word as failed. The summary check runs at the end in
                // every case.
                checkBtn!!.setOnClickListener(View.OnClickListener { view ->
                    hideKeyboard()
                    // trim() on the Editable makes input that is only whitespace count as blank,
                    // so it goes to the prompt branch.
                    if (edit!!.text.trim().isNotEmpty()) {
                        val wordEdit = edit!!.text.toString().toLowerCase().trim()
                        // wordIndex - 1 turns the 1-based screen position into the list index.
                        val regWord = words!![wordIndex - 1].word.toLowerCase()

                        // The stored word is lowercased and matched literally, and matches() must
                        // cover the whole input. Characters such as '.' or '(' in the word count
                        // as plain letters. Case is ignored because both sides are lowercased, and
                        // spaces around the input are ignored because only the input is trimmed.
                        if (wordEdit.matches(Regex.fromLiteral(regWord))) {
                            // On success the attempt counter is hidden, because the count no
                            // longer matters for a settled word.
                            attemptCount!!.visibility = View.GONE
                            correctTextView!!.visibility = View.VISIBLE
                            uncorrectTextView!!.visibility = View.GONE
                            setGreenColorToItems(wordIndex)
                            // The copy also lowers the count by one, so an answer that is correct
                            // on the first try stores 2 attempts with result 1.
                            words!![wordIndex - 1] = CheckingWord(
                                    words!![wordIndex - 1].word,
                                    words!![wordIndex - 1].translate,
                                    words!![wordIndex - 1].attemptCount - 1,
                                    1
                            )
                            // Locks the shared field and the button so the settled word cannot be
                            // checked again. checkCorrectWord unlocks both only for entries that
                            // are still at -1.
                            edit!!.isFocusable = false
                            view.isEnabled = false
                        } else {
                            // Worked example starting from 3 attempts. The first miss finds 3 > 1
                            // and stores 2. The second finds 2 > 1 and stores 1. The third finds
                            // 1, falls to the else branch and stores 0 with result 0. A word
                            // therefore fails after exactly three misses.
                            if (words!![wordIndex - 1].attemptCount > 1) {
                                words!![wordIndex - 1] = CheckingWord(
                                        words!![wordIndex - 1].word,
                                        words!![wordIndex - 1].translate,
                                        words!![wordIndex - 1].attemptCount - 1,
                                        -1
                                )
                                // The entry stays open with result -1, so the user can try again
                                // at once, and the counter shows the new lower count.
                                attemptCount!!.text = "Осталось попыток: ${words!![wordIndex - 1].attemptCount}"
                                uncorrectTextView!!.visibility = View.VISIBLE
                                correctTextView!!.visibility = View.GONE
                            } else {
                                // The last attempt is used up. The entry is settled as failed with
                                // 0 attempts, the correct word is revealed in wordView, and the
                                // cell for this position turns red.
                                words!![wordIndex - 1] = CheckingWord(
                                        words!![wordIndex - 1].word,
                                        words!![wordIndex - 1].translate,
                                        words!![wordIndex - 1].attemptCount - 1,
                                        0
                                    )
                                attemptCount!!.text =
                                    "Осталось попыток: ${words!![wordIndex - 1].attemptCount}"
                                uncorrectTextView!!.visibility = View.VISIBLE
                                correctTextView!!.visibility = View.GONE
                                wordView!!.visibility = View.VISIBLE
                                wordView!!.text = words!![wordIndex - 1].word
                                setRedColorToItems(wordIndex)
                                // Same lock as for a correct answer. When the user returns to this
                                // position, checkCorrectWord hides the field and button for result
                                // 0 instead.
                                edit!!.isFocusable = false
                                view.isEnabled = false
                            }
                        }
                    } else {
                        // Blank input only shows a prompt to type the word in English. The entry
                        // and its attempts are not touched.
                        toast("Введите слово на английском языке")
                    }
                    // Runs after every click, including blank input, so the score appears on the
                    // click that settles the tenth word.
                    checkAllCorrectWords()

                })

                // Moves one position forward. The field is cleared before wordIndex changes, and
                // the clear fires onTextChanged, which hides the result views again. Then
                // checkCorrectWord rebuilds the page for the new entry, and toggleItem moves the
                // stroke away from the old position.
                findViewById<View>(R.id.activity_check_knowledge_next).setOnClickListener {
                    hideKeyboard()
                    // Positions run from 1 to the list size (10 for a full set), so
                    // words[wordIndex - 1] always exists here.
                    if (wordIndex < words!!.size) {
                        findViewById<View>(R.id.activity_check_knowledge_content)
                            .startAnimation(
                                AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.slide_in_right
                                )
                            )
                        uncorrectTextView!!.visibility = View.GONE
                        correctTextView!!.visibility = View.GONE
                        wordView!!.visibility = View.GONE
                        edit!!.text.clear()
                        wordIndex++
                        checkCorrectWord()
                        toggleItem()
                        // The answer text is set for every word, but wordView stays hidden unless
                        // checkCorrectWord made it visible for a failed entry.
                        wordView!!.text = words!![wordIndex - 1].word
                        wordTranslateView!!.text = words!![wordIndex - 1].translate

                    }
                }

                // Mirror of the next handler. It moves one position back, stops at 1, and slides
                // the content in from the left.
                findViewById<View>(R.id.activity_check_knowledge_previous).setOnClickListener {
                    hideKeyboard()
                    if (wordIndex > 1) {
                        findViewById<View>(R.id.activity_check_knowledge_content)
                            .startAnimation(
                                AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.slide_in_left
                                )
                            )
                        uncorrectTextView!!.visibility = View.GONE
                        correctTextView!!.visibility = View.GONE
                        wordView!!.visibility = View.GONE
                        edit!!.text.clear()
                        // wordIndex drops by exactly one. toggleItem depends on this to hide the
                        // stroke at the position just left.
                        wordIndex--
                        checkCorrectWord()
                        toggleItem()
                        wordView!!.text = words!![wordIndex - 1].word
                        wordTranslateView!!.text = words!![wordIndex - 1].translate
                    }
                }
            }
        }

        findViewById<View>(R.id.activity_check_knowledge_back).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The views are rebuilt from checkResult: 0 means failed, so the answer is shown and no
     * input is allowed. 1 means correct, so the accepted word is shown read-only. -1 means still
     * open, so input and check are re-enabled.
     */
    fun checkCorrectWord() {
        // Failed entry: the input and check button are hidden, and the stored answer is shown
        // together with the attempt counter, which reads 0.
        if (words!![wordIndex - 1].checkResult == 0) {
            edit!!.visibility = View.GONE
            checkBtn!!.visibility = View.GONE
            uncorrectTextView!!.visibility = View.VISIBLE
            correctTextView!!.visibility = View.GONE
            wordView!!.visibility = View.VISIBLE
            attemptCount!!.visibility = View.VISIBLE
            attemptCount!!.text =
                "Осталось попыток: ${words!![wordIndex - 1].attemptCount}"
            wordView!!.text = words!![wordIndex - 1].word
        } else if (words!![wordIndex - 1].checkResult == 1) {
            edit!!.visibility = View.VISIBLE
            checkBtn!!.visibility = View.VISIBLE
            edit!!.isFocusable = false
            // setText fires onTextChanged, which hides correctTextView, uncorrectTextView and
            // wordView. The visibility lines after it must stay below it, or correctTextView would
            // end up hidden.
            edit!!.setText(words!![wordIndex - 1].word)
            checkBtn!!.visibility = View.GONE
            attemptCount!!.visibility = View.GONE
            uncorrectTextView!!.visibility = View.GONE
            correctTextView!!.visibility = View.VISIBLE
        } else if (words!![wordIndex - 1].checkResult == -1) {
            // Open entry: the input and check button are shown, and the counter shows the attempts
            // left, for example 3 for a word not yet tried.
            edit!!.visibility = View.VISIBLE
            checkBtn!!.visibility = View.VISIBLE
            attemptCount!!.visibility = View.VISIBLE
            attemptCount!!.text =
                "Осталось попыток: ${words!![wordIndex - 1].attemptCount}"
            // The field is shared by all words and may have been locked by a settled one.
            // setFocusable(false) on a View also turns off focus in touch mode, so both flags are
            // restored here.
            edit!!.isFocusable = true
            edit!!.isFocusableInTouchMode = true
            // Re-enables the shared check button, which a settled word disabled through
            // view.isEnabled = false.
            checkBtn!!.isEnabled = true
        }
    }

    /**
     * Counts settled and correct entries over the whole list. The score toast appears only when
     * exactly ten entries are settled, so the list must have ten words. For example, 7 correct and
     * 3 failed give 10 settled and a result of 7 out of 10.
     */
    fun checkAllCorrectWords() {
        var correctAnswer = 0
        var settledAnswer = 0
        words!!.forEach {
            // settledAnswer counts every word with a final state, correct (1) or failed (0).
            // correctAnswer counts only the correct ones.
            if (it.checkResult == 1 || it.checkResult == 0) settledAnswer++
            if (it.checkResult == 1) correctAnswer++
        }
        if (settledAnswer == 10) {
            Toast.makeText(this, "Завершено. Результат: $correctAnswer из 10",
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Paints the cell at the given position red. It is called with wordIndex when an entry fails.
     * Positions outside 1 to 10 match no branch, so nothing changes for them.
     */
    fun setRedColorToItems(number: Int) {
        when (number) {
            1 -> itemOne!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            2 -> itemTwo!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            3 -> itemThree!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            4 -> itemFour!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            5 -> itemFive!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            6 -> itemSix!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            7 -> itemSeven!!.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red))
            8 -> itemEight!!.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red))
            9 -> itemNine!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
            10 -> itemTen!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_red
                )
            )
        }
    }



    /**
     * Same position-to-cell mapping as setRedColorToItems, using the green color. It is called
     * with wordIndex when an entry is answered correctly, and positions above 10 change nothing.
     */
    fun setGreenColorToItems(number: Int) {
        when (number) {
            1 -> itemOne!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            2 -> itemTwo!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            3 -> itemThree!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            4 -> itemFour!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            5 -> itemFive!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            6 -> itemSix!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            7 -> itemSeven!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            8 -> itemEight!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            9 -> itemNine!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
            10 -> itemTen!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green
                )
            )
        }
    }

    /**
     * Moves the highlight stroke to wordIndex and assumes each move is a single step. For
     * positions 2 to 9, it hides the stroke one above when previousPosition equals that position,
     * and otherwise the stroke one below. Example: going from 4 to 5, previousPosition is 4, not
     * 6, so stroke 4 fades out, stroke 5 fades in, and previousPosition becomes 5.
     */
    fun toggleItem() {
        when (wordIndex) {
            1 -> {
                // Position 1 is reached only from 2, or at start when previousPosition is 0. At
                // start nothing is hidden.
                if (previousPosition == 2) {
                    itemStroke2!!.visibility = View.GONE
                    itemStroke2!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke1!!.visibility = View.VISIBLE
                itemStroke1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 1
            }
            2 -> {
                // A previousPosition of 3 means the user stepped back. Any other value is treated
                // as a step forward from 1, and the same pattern repeats for positions 3 to 9.
                if (previousPosition == 3) {
                    itemStroke3!!.visibility = View.GONE
                    itemStroke3!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke1!!.visibility = View.GONE
                    itemStroke1!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke2!!.visibility = View.VISIBLE
                itemStroke2!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 2
            }
            3 -> {
                if (previousPosition == 4) {
                    itemStroke4!!.visibility = View.GONE
                    itemStroke4!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke2!!.visibility = View.GONE
                    itemStroke2!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke3!!.visibility = View.VISIBLE
                itemStroke3!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 3
            }
            4 -> {
                if (previousPosition == 5) {
                    itemStroke5!!.visibility = View.GONE
                    itemStroke5!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke3!!.visibility = View.GONE
                    itemStroke3!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke4!!.visibility = View.VISIBLE
                itemStroke4!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 4
            }
            5 -> {
                if (previousPosition == 6) {
                    itemStroke6!!.visibility = View.GONE
                    itemStroke6!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke4!!.visibility = View.GONE
                    itemStroke4!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke5!!.visibility = View.VISIBLE
                itemStroke5!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 5
            }
            6 -> {
                if (previousPosition == 7) {
                    itemStroke7!!.visibility = View.GONE
                    itemStroke7!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke5!!.visibility = View.GONE
                    itemStroke5!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke6!!.visibility = View.VISIBLE
                itemStroke6!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 6
            }
            7 -> {
                if (previousPosition == 8) {
                    itemStroke8!!.visibility = View.GONE
                    itemStroke8!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke6!!.visibility = View.GONE
                    itemStroke6!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke7!!.visibility = View.VISIBLE
                itemStroke7!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 7
            }
            8 -> {
                if (previousPosition == 9) {
                    itemStroke9!!.visibility = View.GONE
                    itemStroke9!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke7!!.visibility = View.GONE
                    itemStroke7!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke8!!.visibility = View.VISIBLE
                itemStroke8!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 8
            }
            9 -> {
                if (previousPosition == 10) {
                    itemStroke10!!.visibility = View.GONE
                    itemStroke10!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                } else {
                    itemStroke8!!.visibility = View.GONE
                    itemStroke8!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke9!!.visibility = View.VISIBLE
                itemStroke9!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 9
            }
            10 -> {
                // Position 10 can be reached only from 9, because the next handler never goes
                // beyond the list size, so no other stroke needs hiding.
                if (previousPosition == 9) {
                    itemStroke9!!.visibility = View.GONE
                    itemStroke9!!.startAnimation(
                            AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.alpha_out
                            )
                    )
                }
                itemStroke10!!.visibility = View.VISIBLE
                itemStroke10!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in))
                previousPosition = 10
            }
        }


    }

    /**
     * Both the system back action and the on-screen back button come through this dialog, which
     * asks whether to finish the check. Only the positive button runs the default back handling.
     * The negative button only dismisses the dialog and leaves the quiz as it was.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage("Завершить проверку?")
            .setPositiveButton("Да") { dialog, which ->
                super.onBackPressed()
            }
            .setNegativeButton("Отмена") { dialogInterface, i -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * checkResult is -1 while open, 1 when answered correctly, and 0 when all attempts are used
     * up. attemptCount is the number of attempts left.
     */
    data class CheckingWord(
        val word: String,
        val translate: String,
        val attemptCount: Int,
        val checkResult: Int
    )
}
