/*
 * Shows a splash screen for 2.5 seconds while speech setup starts, then opens the menu and
 * finishes itself so back does not return to it.
 */
package com.beltelio.a10englishwordseveryday

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.beltelio.a10englishwordseveryday.Utils.TextSpeech

class SplashActivity : AppCompatActivity() {

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Speech setup starts here, before any screen that calls TextSpeech.speak can be opened.
        TextSpeech.initVoice(applicationContext)

        handler.postDelayed({
            val menuIntent = Intent(this, MenuActivity::class.java)
            startActivity(menuIntent)
            finish()
        }, 2500)


    }

    // Leaving during the delay cancels it, so the menu does not open after the user exited.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
