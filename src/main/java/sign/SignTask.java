package sign;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import java.util.concurrent.CancellationException;

import app.click.StatusDialogFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Response;

/** Coroutine body of a sign screen action: runs its blocking request on the IO dispatcher, then handles the reply on the caller's (main) thread. */
abstract class SignTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the request starts; 1 after withContext suspended and this body was resumed with
     * its result.
     */
    private int label;

    SignTask(Continuation continuation) {
        super(2, continuation);
    }

    /** The blocking request (a Sign*Request body), run on IO; it returns the Retrofit Response. */
    abstract Function2 request();

    abstract void onResponse(Response<JsonObject> response);

    abstract void onFailure(String message);

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SignTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object response;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                try {
                    // The blocking request runs on IO, and everything after it runs back on the
                    // caller's dispatcher.
                    response = BuildersKt.withContext(Dispatchers.getIO(), request(), this);
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    // An exception thrown before any suspension is shown as a failure message.
                    onFailure(describe(e));
                    return Unit.INSTANCE;
                }
                if (response == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return response;
                }
                break;
            case 1:
                // Resumed with the outcome of withContext, which may be a failed Result; it is
                // checked below.
                response = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            // Both paths join here.
            ResultKt.throwOnFailure(response);
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable e) {
            onFailure(describe(e));
            return Unit.INSTANCE;
        }
        // Unchecked cast: request() must yield a Response<JsonObject>.
        onResponse((Response<JsonObject>) response);
        return Unit.INSTANCE;
    }

    private static String describe(Throwable e) {
        // With no message the exception's toString is used, e.g.
        // "java.net.SocketTimeoutException".
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /** Shows "Gagal" with the message in the screen's sheet (replacing the loading content when it is already up or about to be). */
    static void showFailure(StatusDialogFragment sheet, FragmentActivity activity, String message) {
        if (sheet == null) {
            return;
        }
        StatusDialogFragment.showStatus(sheet, "Gagal", message, "error");
        // Pending transactions run first so isAdded counts a show that is still queued; showing an
        // added sheet again would throw.
        activity.getSupportFragmentManager().executePendingTransactions();
        if (!sheet.isAdded()) {
            sheet.show(activity.getSupportFragmentManager(), "sheet_loading");
        }
    }

    /** Dismisses the sheet, also when its show is still waiting in the fragment manager (a reply faster than a frame). */
    static void hide(StatusDialogFragment sheet) {
        FragmentManager manager = sheet != null ? sheet.getFragmentManager() : null;
        if (manager != null) {
            // Runs a queued show first so the dismiss below reaches the sheet.
            manager.executePendingTransactions();
        }
        if (sheet != null && sheet.isAdded()) {
            sheet.dismiss();
        }
    }
}
