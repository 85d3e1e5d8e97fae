/*
 * Shows word and translation pairs in a RecyclerView, one learned_words_item row per pair.
 * onBindViewHolder hands the pair at the row's position to the holder's bind. bind looks up the
 * row's two text views and its voice icon, fills in the texts, and makes the icon speak the word
 * through TextSpeech. The adapter keeps a reference to the list it was given, so getItemCount
 * follows changes to that list once the adapter is notified.
 */
package com.beltelio.a10englishwordseveryday.Components.Adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.beltelio.a10englishwordseveryday.R
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech

class LearnedWordsAdapter(val wordsList: ArrayList<Pair<String, String>>) :
        RecyclerView.Adapter<LearnedWordsAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the inflated row to the parent
        // itself.
        return ItemViewHolder(LayoutInflater.from(parent?.context)
                .inflate(R.layout.learned_words_item, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder?, position: Int) {
        holder?.bind(wordsList[position].first, wordsList[position].second)
    }

    override fun getItemCount() = wordsList.size

    class ItemViewHolder(view: View?) : RecyclerView.ViewHolder(view) {

        private var wordView: TextView? = null
        private var wordViewTranslate: TextView? = null
        private var voice: ImageView? = null

        /**
         * Each bind sets a new listener that captures this call's word, so a recycled holder
         * speaks the word of its current row.
         */
        fun bind(word: String, wordTranslate: String) {

            wordView = itemView.findViewById(R.id.learned_words_item_word)
            wordViewTranslate = itemView.findViewById(R.id.learned_words_item_word_translate)

            voice = itemView.findViewById(R.id.learned_words_item_voice)

            voice!!.setOnClickListener {
                // Nothing is spoken until TextSpeech.initVoice has created the engine, since speak
                // checks for a null tts.
                TextSpeech.speak(word)
            }

            wordView?.text = word
            wordViewTranslate?.text = wordTranslate

        }

    }
}
