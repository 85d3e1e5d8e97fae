package com.beltelio.a10englishwordseveryday.Utils

import android.content.Context
import android.speech.tts.TextToSpeech

import java.util.Locale

class TextSpeech {
    companion object {

        /**
         * Null until initVoice runs. Before then, speak does nothing.
         */
        var tts: TextToSpeech? = null

        fun initVoice(context: Context) {
            // A new splash screen replaces the engine, so the old connection is shut down first.
            tts?.shutdown()
            tts = TextToSpeech(context, null)
        }

        fun speak(word: String) {
            if (tts != null) {
                // stop plus QUEUE_FLUSH makes a new request cut off any word still being spoken.
                tts!!.stop()
                tts!!.setLanguage(Locale.ENGLISH)
                tts!!.speak(word, TextToSpeech.QUEUE_FLUSH, null)
            }
        }

    }
}
