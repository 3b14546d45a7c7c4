package app.deposit

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager

import id.lanmerio.whitelabel.component.CpPrabayarSelector

import kotlinx.coroutines.delay

/**
 * Hides the soft keyboard, waits briefly, then prepares and shows the selector's deposit sheet.
 */
suspend fun showDepositSheet(selector: CpPrabayarSelector, fragmentManager: FragmentManager) {
    // The keyboard is hidden using the selector's window token, so this must run while the
    // selector is still attached to a window.
    val imm = selector.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(selector.windowToken, 0)

    // Waits before the sheet is shown; this suspends and gives the keyboard time to hide instead
    // of blocking the thread.
    delay(100)

    // Hand the current context and purchase view model to the sheet
    selector.sheet?.showOperatorPicker(selector.context, selector.purchaseViewModel)

    // The sheet is read again after the delay, so a sheet cleared meanwhile is skipped instead of
    // shown.
    val depositSheet = selector.sheet
    depositSheet?.show(fragmentManager, "sheet_deposit")
}
