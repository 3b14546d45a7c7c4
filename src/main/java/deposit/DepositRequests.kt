package deposit

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import app.click.StatusDialogFragment
import app.payment.PaymentFragment
import app.util.CurrencyFormatter

import com.google.gson.Gson
import com.google.gson.JsonObject

import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.Bank
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lambdas.SharedViewModel

import retrofit2.Response

/**
 * Server calls of the deposit screens: the payment methods, a new deposit, the member's
 * report that a deposit is paid, and the status check of the payment page.
 */

/** How long the payment page waits before asking again while a deposit is still pending. */
private const val PENDING_RECHECK_MS = 2000L

private val gson = Gson()

/**
 * Reads the reply's data as one deposit. It is null when data is missing or not an object, so
 * callers treat a success without a deposit as a failure.
 */
private fun Response<JsonObject>.deposit(): DataHistoryDeposit? =
    data()?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, DataHistoryDeposit::class.java) }

/**
 * Dismisses only while the sheet is attached, so a sheet already gone with its fragment is left
 * alone.
 */
private fun StatusDialogFragment.close() {
    if (isAdded) {
        dismiss()
    }
}

/** Loads the deposit methods into viewModel.methods: an empty list when there are none or the load failed. */
suspend fun loadDepositMethods(shared: SharedViewModel, viewModel: DepositViewModel) {
    // The flag is raised and the old message cleared first, so a message from an earlier load
    // never shows beside new rows.
    viewModel.loading.value = true
    viewModel.error.value = null
    val response = call { shared.accountApi().depositMethods().execute() }
    // Stays empty on every branch but success, so observers always get a list once a load ends.
    var methods: List<Bank> = emptyList()
    when {
        response == null -> viewModel.error.value = NO_CONNECTION
        // A 401 signs the member out and sets no error message.
        response.unauthenticated() -> shared.setAuthenticated(false)
        response.succeeded() -> methods = response.data()?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { gson.fromJson(it, Bank::class.java) }.orEmpty()
        else -> viewModel.error.value = response.replyMessage("Gagal memuat metode pembayaran")
    }
    // A new list is posted on every load, also when there are no methods.
    viewModel.methods.value = ArrayList(methods)
    viewModel.loading.value = false
}

/**
 * Creates a deposit of nominal (digits) paid with bank and opens its detail (payment instructions);
 * the fragment's loading sheet is showing and gets the failure message.
 */
fun createDeposit(fragment: DepositFeatureFragment, nominal: String, bank: Bank) {
    val shared = fragment.sharedViewModel
    val body = JsonObject()
    body.addProperty("nominal", nominal)
    body.addProperty("payment_name", bank.payment_name)
    // The call runs in the fragment's lifecycle scope and is cancelled when the fragment is
    // destroyed.
    fragment.lifecycleScope.launch {
        val response = call { shared.accountApi().createDeposit(body).execute() }
        val sheet = fragment.loadingSheet
        when {
            // With no connection the sheet stays open and shows the message; only the other
            // branches close it.
            response == null -> StatusDialogFragment.showStatus(sheet, "Gagal", NO_CONNECTION, "error")
            response.unauthenticated() -> {
                sheet.close()
                shared.setAuthenticated(false)
            }
            // A success whose data is not a deposit falls through to the failure message.
            response.succeeded() && response.deposit() != null -> {
                sheet.close()
                val args = Bundle()
                // The detail page gets the raw data JSON under "customer" and the session token.
                args.putString("customer", response.data().toString())
                args.putString("token", shared.token)
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_depositFeatureFragment_to_depositDetailFragment, args)
            }
            else -> StatusDialogFragment.showStatus(sheet, "Gagal", response.replyMessage("Deposit gagal dibuat"), "error")
        }
    }
}

/**
 * Tells the server that the member paid the deposit shown by fragment, then opens the payment page,
 * which follows the deposit until it is no longer pending.
 */
fun confirmDeposit(fragment: DepositDetailFragment, deposit: DataHistoryDeposit) {
    val shared = fragment.sharedViewModel
    fragment.lifecycleScope.launch {
        val response = call { shared.accountApi().confirmDeposit(deposit.id.toString()).execute() }
        val sheet = fragment.loadingSheet
        // Null for a failed reply or a success without a deposit; 401 and no connection have their
        // own branches above.
        val confirmed = response?.takeIf { it.succeeded() }?.deposit()
        when {
            response == null -> StatusDialogFragment.showStatus(sheet, "Gagal", NO_CONNECTION, "error")
            response.unauthenticated() -> {
                sheet.close()
                shared.setAuthenticated(false)
            }
            confirmed != null -> {
                sheet.close()
                // The detail shows the server's copy of the deposit before the payment page opens.
                fragment.showDeposit(confirmed)
                val args = Bundle()
                // The payment page gets the confirmed deposit serialized again with Gson.
                args.putString("customer", gson.toJson(confirmed))
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_deposit_detail_Fragment_to_paymentFragment, args)
            }
            else -> StatusDialogFragment.showStatus(sheet, "Gagal", response.replyMessage("Konfirmasi pembayaran gagal"), "error")
        }
    }
}

/**
 * One status check of the payment page (PaymentCoroutine): shows the deposit as the server has it;
 * while it is pending the next check is planned, once paid the balance is fetched again.
 */
suspend fun checkPayment(fragment: PaymentFragment) {
    // The fragment is read on the main thread. shared is null once the fragment is detached, and
    // then no check runs.
    val (deposit, shared) = withContext(Dispatchers.Main) {
        Pair(fragment.deposit, if (fragment.isAdded) fragment.sharedViewModel else null)
    }
    if (deposit == null || shared == null) {
        return
    }
    val response = call { shared.accountApi().depositDetail(deposit.id.toString()).execute() }
    val current = response?.takeIf { it.succeeded() }?.deposit()
    // Waits only when another check follows (no connection, or still PENDING); a final status is
    // shown at once. A pending deposit is asked again about every 2 s.
    if (response == null || (current != null && current.status == "PENDING")) {
        delay(PENDING_RECHECK_MS)
    }
    withContext(Dispatchers.Main) {
        // The fragment may have left during the call or the delay; then nothing is shown and no
        // check is planned.
        if (!fragment.isAdded) {
            return@withContext
        }
        when {
            // No connection shows nothing and just plans the next check.
            response == null -> fragment.scheduleCheck()
            response.unauthenticated() -> shared.setAuthenticated(false)
            current == null -> fragment.showFailure(response.replyMessage("Status pembayaran tidak dapat dimuat"))
            current.status == "PENDING" -> {
                fragment.showDeposit(current)
                fragment.scheduleCheck()
            }
            else -> {
                fragment.showDeposit(current)
                // Only SUCCESS fetches the balance again; every other final status still shows its
                // result.
                if (current.status == "SUCCESS") {
                    shared.refresh(false)
                }
                fragment.showResult(current)
            }
        }
    }
}

/** The rows of a deposit's detail: id, time, method, where to pay, amount and status. */
fun depositDetails(deposit: DataHistoryDeposit): ArrayList<Detail> {
    // A missing nominal_transfer shows "-" instead of a formatted amount.
    val amount = deposit.nominal_transfer?.let { CurrencyFormatter.formatCurrency(it, true) } ?: "-"
    return arrayListOf(
        Detail("ID Deposit", deposit.id?.toString() ?: "-"),
        Detail("Waktu", deposit.created_at ?: "-"),
        Detail("Metode Pembayaran", deposit.payment?.payment_name ?: "-"),
        Detail("Nomor Pembayaran", deposit.payment_number ?: "-", false, true),
        Detail("Nominal Transfer", amount, false, true),
        Detail("Status", CurrencyFormatter.statusOf(deposit.status).optString("status"))
    )
}
