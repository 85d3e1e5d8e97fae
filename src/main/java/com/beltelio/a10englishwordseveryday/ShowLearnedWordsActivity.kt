/*
 * Lists every pair from the learned table in a vertical RecyclerView.
 */
package com.beltelio.a10englishwordseveryday

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.beltelio.a10englishwordseveryday.Components.Adapters.LearnedWordsAdapter
import com.beltelio.a10englishwordseveryday.DBContent.DataBaseContent

class ShowLearnedWordsActivity : AppCompatActivity() {

    private var contentList: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_learned_words)

        contentList = findViewById(R.id.activity_show_learned_words_content)
        contentList?.layoutManager = LinearLayoutManager(this)
        // The list is read once in onCreate, so words learned later appear only when this screen
        // is created again.
        contentList?.adapter = LearnedWordsAdapter(DataBaseContent.getWordsFromLearnedTable(this))
    }
}
