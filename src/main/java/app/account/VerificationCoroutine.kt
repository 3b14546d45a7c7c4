/*
 * Builds the identity-verification request from the typed NIK and name plus the three photo paths
 * held by the fragment's view model, and submits it as a coroutine started in the caller's scope.
 * Photo reading, scaling, JPEG compression and the call itself all run together on the IO
 * dispatcher. A 401 signs the session out; success stores the returned user and shows a success
 * status. Other failures go to the fragment's field-error display when the body carries errors, or
 * else show one error status.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Uploads the identity verification (KYC): NIK, name and the KTP, selfie and document photos as
 * base64 JPEG (account/verification). Field errors {"errors":{..}} show their first message.
 */
class VerificationCoroutine(
    private val fragment: VerifyRequestFragment,
    private val nik: String,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    /** The photo file as base64 JPEG, scaled down to at most 1280 px on its long side. */
    private fun encode(path: String?): String {
        // A null or absent photo is sent as an empty field instead of failing the whole request.
        if (path == null || !File(path).exists()) {
            return ""
        }
        // When the file can't be decoded as an image, its raw bytes are encoded unchanged and
        // unscaled.
        var bitmap = BitmapFactory.decodeFile(path) ?: return Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        val longSide = maxOf(bitmap.width, bitmap.height)
        if (longSide > 1280) {
            // Both sides scale by 1280/longSide with integer math, keeping the aspect ratio; e.g.
            // 4000×3000 becomes 1280×960, since 3000*1280/4000 is 960. Images of 1280 px or less
            // are kept as they are.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 1280 / longSide, bitmap.height * 1280 / longSide, true)
        }
        val out = ByteArrayOutputStream()
        // JPEG at quality 85; NO_WRAP keeps the base64 on one line inside the JSON string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        val model = fragment.getViewModel()
        // alertDialog serves as the status sheet here; without it no request is made.
        val sheet: StatusDialogFragment = fragment.alertDialog ?: return
        try {
            val response = withContext(Dispatchers.IO) {
                val body = JsonObject()
                body.addProperty("nik", nik)
                body.addProperty("name", name)
                body.addProperty("ktp", encode(model.ktpImage))
                body.addProperty("selfie", encode(model.selfieImage))
                body.addProperty("document", encode(model.documentImage))
                ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
                    .submitVerification(body).execute()
            }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                AccountResponses.user(response)?.let { shared.setUserInfo(it) }
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Data verifikasi terkirim", "success")
                return
            }
            // The error body text is taken once and used both for the errors check and, with the
            // status code, for the message.
            val text = AccountResponses.text(response)
            if (AccountResponses.hasErrors(text)) {
                // Field errors go to the fragment's own display instead of the status sheet.
                VerifyRequestFragment.showServerErrors(fragment, text)
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(text, response.code()), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
