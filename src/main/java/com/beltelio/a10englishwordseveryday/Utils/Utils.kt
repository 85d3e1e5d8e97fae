/*
 * Shared Android helpers: a short toast from any Context or Activity, and hiding the soft
 * keyboard.
 */
package com.beltelio.a10englishwordseveryday.Utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun Activity.toast(text: String) {
    toast(this, text)
}

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view gives the same window's token, so the keyboard can
    // still be hidden.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
}
