/*
 * Defines the SQLite database WordsDB at version 1. It has two tables of the same shape,
 * temp_words and learned_words, each with an integer primary key id and word and word_translate
 * text columns.
 */
package com.beltelio.a10englishwordseveryday.DBContent

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DataBase(context: Context) : SQLiteOpenHelper(context, "WordsDB", null, 1) {

    /**
     * DataBaseContent builds every insert, delete and query from these same names.
     */
    companion object {
        val WORDS_TEMP_TABLE_NAME = "temp_words"
        val WORDS_LEARNED_TABLE_NAME = "learned_words"
        val WORD = "word"
        val WORD_TRANSLATE = "word_translate"
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("create table $WORDS_TEMP_TABLE_NAME(id integer primary key, " +
                "$WORD text, $WORD_TRANSLATE text);")
        db?.execSQL("create table $WORDS_LEARNED_TABLE_NAME(id integer primary key, " +
                "$WORD text, $WORD_TRANSLATE text);")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("not implemented")
    }
}
