package app.purchase.prabayar

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import lambdas.SharedViewModel
import retrofit2.Response

/*
 * Kotlin call forms (without the Continuation) of the Java request bodies: each runs the body at
 * once on the calling thread (callers wrap them in withContext(Dispatchers.IO)) and returns the
 * Retrofit response.
 */

/** POST prabayar/operator with params; the operators of a category. */
@Suppress("UNCHECKED_CAST")
fun SharedRequestCoroutine(shared: SharedViewModel, cid: String, params: JsonObject): Response<JsonObject> =
    SharedRequestCoroutine(shared, cid, params, null).invokeSuspend(Unit) as Response<JsonObject>

/** POST pascabayar/product with params; the postpaid products of a category. */
@Suppress("UNCHECKED_CAST")
fun SharedQueryCoroutine(shared: SharedViewModel, cid: String, params: JsonObject): Response<JsonObject> =
    SharedQueryCoroutine(shared, cid, params, null).invokeSuspend(Unit) as Response<JsonObject>

/** POST prabayar/product with params; the products of an operator. */
@Suppress("UNCHECKED_CAST")
fun SharedFetchCoroutine(shared: SharedViewModel, cid: String, params: JsonObject): Response<JsonObject> =
    SharedFetchCoroutine(shared, cid, params, null).invokeSuspend(Unit) as Response<JsonObject>

/** POST prabayar/purchase for one prepaid product. */
@Suppress("UNCHECKED_CAST")
fun PrabayarPurchaseRequest(
    fragment: PurchasePrabayarFragment,
    authorization: String,
    destination: String,
    pin: String,
    priceSelling: String,
    product: Product
): Response<JsonObject> =
    PrabayarPurchaseRequest(fragment, authorization, destination, pin, priceSelling, product, null)
        .invokeSuspend(Unit) as Response<JsonObject>

/** POST prabayar/purchase for one voucher code (the code is the destination). */
@Suppress("UNCHECKED_CAST")
fun VoucherPurchaseCoroutine(
    fragment: PurchasePrabayarFragment,
    authorization: String,
    voucher: Voucher,
    pin: String,
    priceSelling: String,
    product: Product?
): Response<JsonObject> =
    VoucherPurchaseCoroutine(fragment, authorization, voucher, pin, priceSelling, product, null)
        .invokeSuspend(Unit) as Response<JsonObject>

/** GET history/{type}/{id}: one prepaid or postpaid transaction. */
@Suppress("UNCHECKED_CAST")
fun BillPaymentCoroutine(
    fragment: DetailPurchaseFragment,
    authorization: String,
    type: String,
    id: Number
): Response<JsonObject> =
    BillPaymentCoroutine(fragment, authorization, type, id, null).invokeSuspend(Unit) as Response<JsonObject>
