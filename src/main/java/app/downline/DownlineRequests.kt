package app.downline

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.click.StatusDialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject

import deposit.NO_CONNECTION
import deposit.accountApi
import deposit.call
import deposit.data
import deposit.replyMessage
import deposit.succeeded
import deposit.unauthenticated

import id.lanmerio.whitelabel.view.downline.DownlineNewFragment
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment

import kotlinx.coroutines.launch

/**
 * Server calls of the downline screens: commission withdrawal and registering a new downline
 * member. Both report in the fragment's loading sheet, which is showing when they start.
 */

/** Withdraws nominal (digits) of the commission to the balance, confirmed with pin (WithdrawCoroutine). */
suspend fun withdrawCommission(fragment: DownlineWithdrawFragment, nominal: String, pin: String) {
    val shared = fragment.sharedViewModel
    val body = JsonObject()
    body.addProperty("nominal", nominal)
    body.addProperty("pin", pin)
    // A null response is reported as no connection.
    val response = call { shared.accountApi().withdrawCommission(body).execute() }
    val sheet = fragment.loadingSheet
    when {
        response == null -> StatusDialogFragment.showStatus(sheet, "Gagal", NO_CONNECTION, "error")
        // On an unauthenticated reply the sheet is closed only if it is still attached, and the
        // session is marked signed out. No message is shown.
        response.unauthenticated() -> {
            if (sheet.isAdded) {
                sheet.dismiss()
            }
            shared.setAuthenticated(false)
        }
        response.succeeded() -> {
            StatusDialogFragment.showStatus(sheet, "Berhasil", response.replyMessage("Penarikan komisi berhasil"), "success")
            // komisi_after is used only when data is a JSON object holding a non-null value;
            // otherwise the shown commission is left unchanged.
            val left = response.data()?.takeIf { it.isJsonObject }?.asJsonObject?.get("komisi_after")
            if (left != null && !left.isJsonNull) {
                fragment.showCommission(left.asLong)
            }
            // The shared account data is refreshed only after a successful withdrawal.
            shared.refresh(false)
        }
        else -> StatusDialogFragment.showStatus(sheet, "Gagal", response.replyMessage("Penarikan komisi gagal"), "error")
    }
}

/**
 * Registers a new member (name, phone) with the signed-in user as referrer; on success the two
 * fields are emptied. view is the form, whose keyboard is closed first.
 */
fun registerDownline(fragment: DownlineNewFragment, view: View, nameField: TextInputEditText, phoneField: TextInputEditText) {
    val shared = fragment.sharedViewModel
    val body = JsonObject()
    // Both fields are trimmed and a missing text is sent as "". Nothing here rejects empty values
    // before sending.
    body.addProperty("full_name", nameField.text?.toString()?.trim().orEmpty())
    body.addProperty("phone_number", phoneField.text?.toString()?.trim().orEmpty())
    view.clearFocus()
    // Unlike withdrawCommission, this launches its own coroutine in the fragment's lifecycle scope
    // and returns at once; destroying the fragment cancels it.
    fragment.lifecycleScope.launch {
        val response = call { shared.accountApi().registerDownline(body).execute() }
        // The sheet is read after the reply arrives, so whatever loadingSheet the fragment holds
        // at that moment is used.
        val sheet = fragment.loadingSheet
        when {
            response == null -> StatusDialogFragment.showStatus(sheet, "Gagal", NO_CONNECTION, "error")
            response.unauthenticated() -> {
                if (sheet.isAdded) {
                    sheet.dismiss()
                }
                shared.setAuthenticated(false)
            }
            response.succeeded() -> {
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.replyMessage("Downline berhasil didaftarkan"), "success")
                // The fields are cleared only on success, so after an error the entered values
                // stay for another attempt.
                nameField.setText("")
                phoneField.setText("")
            }
            else -> StatusDialogFragment.showStatus(sheet, "Gagal", response.replyMessage("Pendaftaran downline gagal"), "error")
        }
    }
}
