/*
 * Static helpers that store and read word and translation pairs in the two DataBase tables. Every
 * call opens its own helper and writable database and closes it before returning, so no connection
 * is held between calls. Reads turn each row into Pair(word, word_translate) in the order the
 * cursor returns them. The temp table can be emptied all at once. No call here removes rows from
 * the learned table.
 */
package com.beltelio.a10englishwordseveryday.DBContent

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

class DataBaseContent {
    companion object {

        /**
         * A new helper is made per call. On a fresh install the first call runs DataBase.onCreate
         * to build both tables.
         */
        private fun getWritableDataBase(context: Context): SQLiteDatabase {
            return DataBase(context).writableDatabase!!
        }

        /**
         * A null pair is silently ignored. Rows are not unique, so adding the same pair twice
         * stores two rows with different ids.
         */
        fun addWordToTempTable(context: Context, word: Pair<String, String>?) {
            if (word != null) {
                val cv = ContentValues()
                cv.put(DataBase.WORD, word.first)
                cv.put(DataBase.WORD_TRANSLATE, word.second)

                // use closes the database after the insert, even if the insert throws.
                getWritableDataBase(context).use { it.insert(DataBase.WORDS_TEMP_TABLE_NAME,
                        null, cv) }
            }
        }

        /**
         * The null where clause deletes every row in the temp table.
         */
        fun removeWordsFromTempTable(context: Context) {
            getWritableDataBase(context).use { it.delete(DataBase.WORDS_TEMP_TABLE_NAME,
                    null, null) }
        }

        /**
         * Nothing here stops duplicates; checkWordInLearnedTable is the only lookup for a pair
         * that is already stored.
         */
        fun addWordToLearnedTable(context: Context, word: Pair<String, String>?) {
            if (word != null) {
                val cv = ContentValues()
                cv.put(DataBase.WORD, word.first)
                cv.put(DataBase.WORD_TRANSLATE, word.second)

                getWritableDataBase(context).use { it.insert(DataBase.WORDS_LEARNED_TABLE_NAME,
                        null, cv) }
            }
        }

        fun getWordsFromTempTable(context: Context): ArrayList<Pair<String, String>> {
            val dataBase = getWritableDataBase(context)
            // Null columns select all columns. getColumnIndex then finds word and word_translate
            // by name, so the column order does not matter.
            val cursor = dataBase.query(DataBase.WORDS_TEMP_TABLE_NAME,
                    null, null, null, null, null, null)

            val words = ArrayList<Pair<String, String>>()

            // moveToFirst returns false on an empty table, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    val word = cursor.getString(cursor.getColumnIndex(DataBase.WORD))
                    val wordTranslate = cursor.getString(cursor.getColumnIndex(DataBase.WORD_TRANSLATE))
                    words.add(Pair(word, wordTranslate))
                } while (cursor.moveToNext())
            }
            // The cursor is closed before the database it reads from.
            cursor.close()
            dataBase.close()
            return words
        }

        fun getWordsFromLearnedTable(context: Context): ArrayList<Pair<String, String>> {
            val dataBase = getWritableDataBase(context)
            val cursor = dataBase.query(DataBase.WORDS_LEARNED_TABLE_NAME,
                    null, null, null, null, null, null)

            val words = ArrayList<Pair<String, String>>()

            if (cursor.moveToFirst()) {
                do {
                    val word = cursor.getString(cursor.getColumnIndex(DataBase.WORD))
                    val wordTranslate = cursor.getString(cursor.getColumnIndex(DataBase.WORD_TRANSLATE))
                    words.add(Pair(word, wordTranslate))
                } while (cursor.moveToNext())
            }
            cursor.close()
            dataBase.close()
            return words
        }

        /**
         * Scans every learned row and matches only when both strings are equal. For example, if
         * the table holds ("bank","shore"), checking ("bank","money") returns false.
         */
        fun checkWordInLearnedTable(context: Context, word: Pair<String, String>): Boolean {
            val dataBase = getWritableDataBase(context)
            val cursor = dataBase.query(DataBase.WORDS_LEARNED_TABLE_NAME,
                    null, null, null, null, null, null)

            var found = false

            if (cursor.moveToFirst()) {
                do {
                    val wordTmp = cursor.getString(cursor.getColumnIndex(DataBase.WORD))
                    // The translation is read only for rows whose word already matches. The scan
                    // goes on after a match, but found stays true.
                    if (word.first == wordTmp) {
                        val wordTranslateTmp = cursor.getString(cursor.getColumnIndex(DataBase.WORD_TRANSLATE))
                        if (word.second == wordTranslateTmp)
                            found = true
                    }
                } while (cursor.moveToNext())
            }

            cursor.close()
            dataBase.close()
            return found

        }
    }
}
