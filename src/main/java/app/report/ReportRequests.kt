/*
 * Hides the keyboard first, then sends the trimmed text as {"message": ...} through
 * SharedApi.sendReport inside deposit.call. The response is sorted into four outcomes: no
 * response, unauthenticated, succeeded, or any other failure.
 */
package app.report

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import api.SharedApi

import app.click.StatusDialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject

import deposit.NO_CONNECTION
import deposit.call
import deposit.replyMessage
import deposit.succeeded
import deposit.unauthenticated

import id.lanmerio.whitelabel.view.helper.ReportFragment

import network.ApiClient

/**
 * Sends the problem report or feedback typed in field (ReportSubmitCoroutine); the result shows
 * in the fragment's loading sheet, and a sent report empties the field.
 */
suspend fun submitReport(field: TextInputEditText, fragment: ReportFragment, view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    val sheet = fragment.loadingSheet
    // A null text becomes "", and an empty message is still sent.
    val message = field.text?.toString()?.trim().orEmpty()
    val shared = fragment.sharedViewModel
    val body = JsonObject()
    body.addProperty("message", message)
    // A null result from call is reported as NO_CONNECTION.
    val response = call {
        ApiClient.create(shared.baseUrl, shared.authorization(), true, SharedApi::class.java).sendReport(body).execute()
    }
    when {
        response == null -> StatusDialogFragment.showStatus(sheet, "Gagal", NO_CONNECTION, "error")
        // Checked before succeeded. The sheet is dismissed only if it is attached, and then the
        // session is marked signed out.
        response.unauthenticated() -> {
            if (sheet.isAdded) {
                sheet.dismiss()
            }
            shared.setAuthenticated(false)
        }
        response.succeeded() -> {
            StatusDialogFragment.showStatus(sheet, "Berhasil", response.replyMessage("Terima kasih, laporan Anda sudah kami terima"), "success")
            // Only a successful send clears the field, so a failed report keeps its text for
            // another try.
            field.setText("")
        }
        else -> StatusDialogFragment.showStatus(sheet, "Gagal", response.replyMessage("Laporan gagal dikirim"), "error")
    }
}
