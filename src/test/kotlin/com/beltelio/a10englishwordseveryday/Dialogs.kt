/*
 * Shared helper that lets activity tests confirm or cancel the newest support AlertDialog.
 */
package com.beltelio.a10englishwordseveryday

import android.os.Looper
import android.support.v7.app.AlertDialog
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Presses a button of the latest dialog, runs its posted click and returns the dialog's message. */
fun answerLatestDialog(button: Int): String {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // The message is read before the press, because the click dismisses the dialog.
    val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    dialog.getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return message
}
