/*
 * Main menu that opens the learning, knowledge-check and learned-words screens, and asks for
 * confirmation before leaving the app. The mobile ads SDK is initialized each time this screen is
 * created.
 */
package com.beltelio.a10englishwordseveryday

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds

class MenuActivity : AppCompatActivity() {

    private var learnBtn: ViewGroup? = null
    private var checkKnowledgeBtn: ViewGroup? = null
    private var learnedWordsBtn: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")

        learnBtn = findViewById(R.id.activity_menu_learn)
        // Each button starts its screen on top of the menu without finishing it, so back returns
        // here.
        learnBtn!!.setOnClickListener {
            val learnIntent = Intent(this, LearnActivity::class.java)
            startActivity(learnIntent)
        }


        checkKnowledgeBtn = findViewById(R.id.activity_menu_check_knowledge)
        checkKnowledgeBtn!!.setOnClickListener {
            val checkKnowledgeIntent = Intent(this, CheckKnowledgeActivity::class.java)
            startActivity(checkKnowledgeIntent)
        }


        learnedWordsBtn = findViewById(R.id.activity_menu_learned_words_list)
        learnedWordsBtn!!.setOnClickListener {
            val learnedWordsIntent = Intent(this, ShowLearnedWordsActivity::class.java)
            startActivity(learnedWordsIntent)
        }
    }

    /**
     * Back opens a dialog instead of leaving. Only the positive button runs the default back
     * handling, which finishes this activity, while the negative button just dismisses the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setMessage("Выйти из приложения?")
                .setPositiveButton("Да") { _, _ ->
                    super.onBackPressed()
                }
                .setNegativeButton("Отмена") {
                    dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }
}
