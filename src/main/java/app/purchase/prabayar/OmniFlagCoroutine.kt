package app.purchase.prabayar

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import io.flipt.api.evaluation.models.EvaluationRequest

/**
 * Without a flag client, falls back to the loadingState value; an evaluation error yields false,
 * so the flag fails closed.
 */
suspend fun PurchasePrabayarFragment.OmniFlagCoroutine(fragment: PurchasePrabayarFragment): Boolean {
    val manager = fragment.flagClient
        ?: return fragment.loadingState.value == true

    return try {
        val req = EvaluationRequest.builder()
            .namespaceKey("default")
            .flagKey("FF_OMNI")
            .context(manager.evaluationContext)
            .build()
        manager.client.evaluation().evaluateBoolean(req).isEnabled
    } catch (e: Exception) {
        false
    }
}
