/*
 * Adapts one stored object, target, to many unrelated callback and provider interfaces, and each
 * method casts target to the type it needs. An instance therefore works only for the methods that
 * match the object it was built with; any other method fails with a ClassCastException or, if
 * target is null, a NullPointerException. The roles include resuming a coroutine from a Retrofit
 * call, wrapping converter results in Optional, naming and writing Lottie network cache files,
 * measuring RecyclerView children, handling a CameraX preview surface request, finding an OkHttp
 * connection, logging profile installer results, building a transport scheduler config, and
 * running purchase and product selection flows in the UI.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.JvmClassMappingKt;

import app.click.CounterTextUpdater;
import app.click.StatusDialogFragment;

import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

import lambdas.ObserverWrapper;

import app.click.PascabayarCallback;
import app.click.ProductActionListener;

import app.purchase.prabayar.PrabayarPurchaseHandler;
import app.purchase.prabayar.VoucherPurchaseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Request;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.KotlinNullPointerException;
import kotlin.ExceptionsKt;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.Logger;
import app.util.CurrencyFormatter;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.collections.ArrayDeque;
import camerax.AddObserverTask;
import camerax.CameraInternal;
import camerax.Config;
import camerax.ImplementationMode;
import camerax.LiveDataObservable;
import camerax.LiveDataObserverWrapper;
import camerax.Option;
import camerax.OptionMatcher;
import camerax.OptionPriority;
import camerax.OptionsBundle;
import camerax.PreviewCallback;
import camerax.PreviewStreamStateObserver;
import camerax.PreviewView;
import camerax.PreviewViewImplementation;
import camerax.ReadableConfig;
import camerax.ReadableConfigDefaults;
import camerax.SurfaceProvider;
import camerax.SurfaceRequest;
import camerax.SurfaceRequestTask;
import camerax.SurfaceViewImplementation;
import camerax.TextureViewImplementation;
import camerax.ValueHolder;
import datatransport.Clock;
import datatransport.ConfigValue;
import datatransport.Factory;
import datatransport.Flag;
import datatransport.Priority;
import datatransport.Provider;
import datatransport.SchedulerConfig;
import datatransport.WallTimeClock;
import lottie.NetworkCacheContext;
import material.TransientBottomBar;
import okhttp.ConnectResult;
import okhttp.ExchangeFinder;
import okhttp.Plan;
import okhttp.RealConnectionPool;
import okhttp.RoutePlanner;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import profileinstaller.DiagnosticsCallback;
import recyclerview.LayoutManager;
import recyclerview.LayoutParams;
import recyclerview.ViewBoundsCheckCallback;
import id.lanmerio.whitelabel.R;

/**
 * Holds no state besides target. The ReadableConfig methods, getConfig, onItemSelected and
 * onDiagnosticReceived never read target, so they work on any instance.
 */
public final class ActivityEventCallback implements ReadableConfig, PascabayarCallback, AsyncFunction, Provider, ExchangeFinder, DiagnosticsCallback, SurfaceProvider, ViewBoundsCheckCallback, ProductActionListener, Callback, Converter, Factory {
    /**
     * Set once by a constructor and read by nearly every method through a cast. Nothing here
     * guards it against concurrent changes.
     */
    public Object target;

    /**
     * Chooses the delegate from a code. 7 builds a RealConnectionPool on the shared TaskRunner
     * with a MINUTES time unit, 8 takes the WallTimeClock singleton, and 10 makes an empty
     * ArrayList. Any other value, such as 0 or 9, wraps a fresh Object in a ValueHolder. For
     * example, new ActivityEventCallback(8) leaves target equal to WallTimeClock.INSTANCE.
     */
    public ActivityEventCallback(int i) {
        switch (i) {
            case 7:
                {
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                    this.target = new RealConnectionPool(TaskRunner.INSTANCE, timeUnit);
                    return;
                }
            case 8:
                this.target = WallTimeClock.INSTANCE;
                return;
            case 10:
                this.target = new ArrayList<>();
                return;
            default:
                this.target = new ValueHolder(new Object());
                return;
        }
    }

    public static String getCacheFileName(String url, FileType fileType, boolean temporary) {
        String suffix = fileType.extension;
        // Temporary names put ".temp" before the real extension, so a temporary JSON file ends in
        // ".temp.json" and differs from its final name.
        if (temporary) {
            suffix = ".temp" + suffix;
        }
        String strReplaceAll = url.replaceAll("\\W+", "");
        // With a ".json" suffix (5 characters) the key may hold 237 characters before it is
        // hashed.
        int length = 242 - suffix.length();
        if (strReplaceAll.length() > length) {
            // Keys that are too long are replaced by their MD5 hex digest
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException unused) {
                // Used only when the runtime offers no MD5. The over-long key is then cut to the
                // allowed length, so two URLs that share that prefix get the same name.
                return "lottie_cache_" + strReplaceAll.substring(0, length) + suffix;
            }
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, and a negative byte such as -1
            // gives "ff". The 16-byte MD5 digest therefore gives a fixed 32-character key.
            for (byte b : messageDigest.digest(strReplaceAll.getBytes())) {
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            strReplaceAll = sb.toString();
        }
        return "lottie_cache_" + strReplaceAll + suffix;
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public boolean containsOption(Option option) {
        return ReadableConfigDefaults.containsOption(this, option);
    }

    /**
     * The right edge of the usable area is the layout width minus the right padding. For example,
     * a width of 1080 with padding 16 gives 1064.
     */
    @Override
    public int getParentEnd() {
        LayoutManager layoutManager = (LayoutManager) this.target;
        return layoutManager.mWidth - layoutManager.getPaddingRight();
    }

    @Override
    public int getParentStart() {
        // The usable area starts after the left padding, which pairs with getParentEnd.
        return ((LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public Object retrieveOption(Option option, Object valueIfMissing) {
        return ReadableConfigDefaults.retrieveOption(this, option, valueIfMissing);
    }

    @Override
    public int getChildEnd(View view) {
        // Each child must carry the LayoutManager's own LayoutParams type, or the cast throws. The
        // decoration insets come from those params.
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        // Measured outward: the view's bottom plus the decoration inset plus the bottom margin.
        // getChildStart mirrors this for the top.
        return view.getBottom() + ((LayoutParams) view.getLayoutParams()).mDecorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        return ReadableConfigDefaults.retrieveOptionWithPriority(this, option, priority);
    }

    /**
     * Always returns the shared empty options bundle. The option lookups in this class pass this
     * object to ReadableConfigDefaults.
     */
    @Override
    public Config getConfig() {
        return OptionsBundle.EMPTY_BUNDLE;
    }

    @Override
    public RoutePlanner getRoutePlanner() {
        return (RoutePlanner) this.target;
    }

    @Override
    public void onVoucherSelected(ArrayList destinations, Product product, String reference, String remark, Number number) {
        // A null total price is rejected at once, before any sheet is shown.
        Intrinsics.checkNotNullParameter(number, "totalPriceVoucher");
        PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) this.target;
        DialogFragment loadingSheet = purchasePrabayarFragment.loadingSheet;
        if (loadingSheet != null) {
            loadingSheet.show(purchasePrabayarFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
        Account account = purchasePrabayarFragment.userAccount;
        // A missing userAccount ends the call with an exception.
        if (account == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAccount");
            throw null;
        }
        String balance = account.getBalance();
        // The balance is a decimal string. A null balance fails the checkNotNull below, and text
        // that is not a number throws NumberFormatException from parseDouble.
        Double dValueOf = balance != null ? Double.valueOf(Double.parseDouble(balance)) : null;
        Intrinsics.checkNotNull(dValueOf);
        // Stops when the balance is below the voucher total, showing an error status instead. For
        // example, a balance of "50000" against a total of 60000 shows the error and launches
        // nothing; equal amounts pass.
        if (dValueOf.doubleValue() < number.doubleValue()) {
            StatusDialogFragment statusSheet = purchasePrabayarFragment.loadingSheet;
            if (statusSheet != null) {
                StatusDialogFragment.showStatus(statusSheet, "Gagal", "Saldo Anda tidak cukup.", "error");
            }
            return;
        }
        // This map and the LiveData are handed to the purchase coroutine. The LiveData is how that
        // coroutine reports progress back to the sheet built below.
        HashMap hashMap = new HashMap<>();
        MutableLiveData progressLiveData = new MutableLiveData();
        // With null destinations the method ends after the balance check and launches nothing.
        if (destinations != null) {
            Fragment fragment = purchasePrabayarFragment.loadingSheet;
            // Continues only when the loading sheet exists and is not currently added.
            if (fragment == null || fragment.isAdded()) {
                return;
            }
            // Several destinations get a progress sheet with a counter; a single destination only
            // gets the plain loading state.
            if (destinations.size() > 1) {
                StatusDialogFragment statusDialogFragment = purchasePrabayarFragment.loadingSheet;
                if (statusDialogFragment != null) {
                    int size = destinations.size();
                    BottomSheetDialog sheetDialog = statusDialogFragment.dialog;
                    sheetDialog.setContentView(R.layout.sheet_progress_purchase);
                    // The progress sheet cannot be dismissed by the back action or by touching
                    // outside it, so it stays up while the purchases run.
                    sheetDialog.setCancelable(false);
                    sheetDialog.setCanceledOnTouchOutside(false);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) sheetDialog.findViewById(R.id.loader);
                    ImageView imageView = (ImageView) sheetDialog.findViewById(R.id.img_progress_status);
                    TextView textView = (TextView) sheetDialog.findViewById(R.id.tv_progress);
                    MaterialButton materialButton = (MaterialButton) sheetDialog.findViewById(R.id.btn_close);
                    MaterialButton materialButton2 = (MaterialButton) sheetDialog.findViewById(R.id.btn_confirm);
                    if (textView != null) {
                        // The counter starts at zero out of the destination count, for example 0
                        // of 3.
                        textView.setText(sheetDialog.getContext().getString(R.string.info_status, Integer.valueOf(0), Integer.valueOf(size)));
                    }
                    CounterTextUpdater counterTextUpdater = new CounterTextUpdater(textView, statusDialogFragment, size);
                    // The observer is tied to the fragment's lifecycle, so counter updates stop
                    // once the fragment's view is gone.
                    progressLiveData.observe(purchasePrabayarFragment, new ObserverWrapper(counterTextUpdater, 3));
                    if (lottieAnimationView != null) {
                        // The animation is shown, the image hidden but keeping its space, and both
                        // buttons removed.
                        lottieAnimationView.setVisibility(View.VISIBLE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                    if (materialButton != null) {
                        materialButton.setVisibility(View.GONE);
                    }
                    if (materialButton2 != null) {
                        materialButton2.setVisibility(View.GONE);
                    }
                    sheetDialog.show();
                }
            } else {
                StatusDialogFragment statusDialogFragment2 = purchasePrabayarFragment.loadingSheet;
                if (statusDialogFragment2 != null) {
                    statusDialogFragment2.showLoading();
                }
            }
            // Runs the purchases in the fragment's lifecycle scope, which cancels them when the
            // fragment is destroyed. The handler gets the same progress LiveData the counter
            // observes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePrabayarFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoucherPurchaseHandler((PurchasePrabayarFragment) this.target, destinations, progressLiveData, hashMap, remark, reference, product, null));
        }
    }

    @Override
    public void onProductSubmitted(String destination, Product product, String reference, String remark) {
        PurchasePrabayarFragment purchasePrabayarFragment = (PurchasePrabayarFragment) this.target;
        Fragment fragment = purchasePrabayarFragment.loadingSheet;
        // The same guard as in the voucher flow: nothing happens unless the loading sheet exists
        // and is not added.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        StatusDialogFragment statusDialogFragment = purchasePrabayarFragment.loadingSheet;
        if (statusDialogFragment != null) {
            // The sheet is switched to its loading state before it is shown, so it appears already
            // in that state.
            statusDialogFragment.showLoading();
        }
        DialogFragment loadingSheet = purchasePrabayarFragment.loadingSheet;
        if (loadingSheet != null) {
            loadingSheet.show(purchasePrabayarFragment.requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
        // The authorization comes from the shared view model at submit time and is passed to the
        // purchase handler.
        String authorization = purchasePrabayarFragment.getSharedViewModel().authorization();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePrabayarFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrabayarPurchaseHandler((PurchasePrabayarFragment) this.target, authorization, destination, remark, reference, product, null));
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.target).getClass();
        // Mirrors getChildEnd outward from the top. For example, a top of 100 with an inset of 8
        // and a margin of 4 gives 88.
        return view.getTop() - ((LayoutParams) view.getLayoutParams()).mDecorInsets.top - layoutParams.topMargin;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Object result = ResultKt.createFailure(throwable);
        ((CancellableContinuation) this.target).resumeWith(result);
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        return Optional.ofNullable(((Converter) this.target).convert(body));
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // Requests can arrive on any thread. They are re-posted to the main executor with the same
        // request, because the view state below must only be touched on the main thread.
        if (!Threads.isMainThread()) {
            ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()).execute(new SurfaceRequestTask(this, 16, request));
            return;
        }
        Logger.d("PreviewView", "Surface requested by Preview.");
        CameraInternal camera = request.mCamera;
        ((PreviewView) this.target).mCameraInfoInternal = camera.getCameraInfoInternal();
        // Transformation updates are delivered on the main executor through a PreviewCallback
        // bound to this camera and request.
        request.setTransformationInfoListener(ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()), new PreviewCallback(this, camera, request, 6));
        PreviewView previewView = (PreviewView) this.target;
        PreviewViewImplementation implementation = previewView.mImplementation;
        ImplementationMode mode = previewView.mImplementationMode;
        // An existing SurfaceViewImplementation is kept only while shouldUseTextureView is false;
        // otherwise a new one is chosen below.
        if (!(implementation instanceof SurfaceViewImplementation) || PreviewView.shouldUseTextureView(request, mode)) {
            PreviewView view = (PreviewView) this.target;
            PreviewViewImplementation replacement;
            // A TextureView implementation is built with fresh per-request state: it is not yet
            // detached from its view and has an empty next-frame slot.
            if (PreviewView.shouldUseTextureView(request, view.mImplementationMode)) {
                PreviewView owner;
                TextureViewImplementation created = new TextureViewImplementation(owner = (PreviewView) this.target, owner.mOnFrameUpdateListener);
                replacement = created;
                created.mIsSurfaceTextureDetachedFromView = false;
                created.mNextFrameCompleter = new AtomicReference<>();
            } else {
                PreviewView owner;
                replacement = new SurfaceViewImplementation(owner = (PreviewView) this.target, owner.mOnFrameUpdateListener);
            }
            view.mImplementation = replacement;
        }
        PreviewView current;
        // Built after the swap above so it captures the implementation now in mImplementation.
        PreviewStreamStateObserver streamObserver = new PreviewStreamStateObserver(camera.getCameraInfoInternal(), (current = (PreviewView) this.target).mPreviewStreamStateLiveData, current.mImplementation);
        ((PreviewView) this.target).mActiveStreamStateObserver.set(streamObserver);
        LiveDataObservable cameraState = camera.getCameraState();
        Executor executor = ContextCompat.getMainExecutor(((PreviewView) this.target).getContext());
        // The observer map is read and replaced under its own lock, so the lookup and the put
        // happen as one step.
        synchronized ((HashMap) cameraState.mObservers) {
            LiveDataObserverWrapper previous = (LiveDataObserverWrapper) ((HashMap) cameraState.mObservers).get(streamObserver);
            if (previous != null) {
                // Any wrapper already registered for this observer is deactivated, so only the new
                // one delivers camera state.
                previous.mActive.set(false);
            }
            LiveDataObserverWrapper wrapper = new LiveDataObserverWrapper(executor, streamObserver);
            ((HashMap) cameraState.mObservers).put(streamObserver, wrapper);
            // Both the old and the new wrapper go to the main thread, where the registration
            // itself is done.
            CameraXExecutors.mainThreadExecutor().execute(new AddObserverTask(cameraState, previous, wrapper, 0));
        }
        ((PreviewView) this.target).mImplementation.onSurfaceRequested(request, new PreviewCallback(this, streamObserver, camera, 7));
        ((PreviewView) this.target).getClass();
    }

    @Override
    public ListenableFuture apply(Object obj) {
        return Futures.immediateFuture(((Function) this.target).apply(obj));
    }

    @Override
    public OptionPriority getOptionPriority(Option option) {
        return ReadableConfigDefaults.getOptionPriority(this, option);
    }

    public void dismissView(View view) {
        // The view is hidden only while it has a parent, but dispatchDismiss(0) always runs.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((TransientBottomBar) this.target).dispatchDismiss(0);
    }

    @Override
    public void onResultReceived(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only the codes for a missing profile, an IO error and a parse error log as errors. For
        // those, serializable must be a Throwable or null, or the cast throws.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * Returns the directory "lottie_network_cache" inside the app's cache directory. A plain file
     * already holding that name is deleted first, so the directory can be created in its place.
     */
    public File getNetworkCacheDir() {
        NetworkCacheContext contextHolder = (NetworkCacheContext) this.target;
        contextHolder.getClass();
        File file = new File(contextHolder.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        boolean isSuccessful = response.isSuccessful();
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        Object result;
        if (isSuccessful) {
            Object body = response.body();
            if (body != null) {
                // A non-null body resumes the continuation directly as its success value.
                continuation.resumeWith(body);
                return;
            }
            Request request = call.request();
            request.getClass();
            kotlin.reflect.KClass invocationClass = Reflection.getOrCreateKotlinClass(Invocation.class);
            // The Invocation tag names the interface method that made the call, so the error below
            // can name it.
            Object invocation = request.tag(JvmClassMappingKt.getJavaObjectType(invocationClass));
            // A request without an Invocation tag throws here instead of resuming the caller.
            if (invocation == null) {
                Intrinsics.throwNpe();
            }
            Method method = ((Invocation) invocation).method();
            Intrinsics.checkNotNullExpressionValue(method, "method");
            Class declaringClass = method.getDeclaringClass();
            Intrinsics.checkNotNullExpressionValue(declaringClass, "method.declaringClass");
            // For example, a method load declared on app.network.Api gives "Response from
            // app.network.Api.load was null but response body type was declared as non-null".
            String message = "Response from " + declaringClass.getName() + "." + method.getName()
                    + " was null but response body type was declared as non-null";
            result = ResultKt.createFailure(new KotlinNullPointerException(message));
        } else {
            // Any status outside 2xx becomes an HttpException carrying the whole response.
            result = ResultKt.createFailure(new HttpException(response));
        }
        continuation.resumeWith(result);
    }

    public File writeCacheFile(String url, InputStream inputStream, FileType fileType) throws IOException {
        // Data is written under the temporary name, with ".temp" before the extension, not under
        // the final name.
        String cacheFileName = getCacheFileName(url, fileType, true);
        File file = new File(getNetworkCacheDir(), cacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1. A short read writes only the
                // bytes actually read.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // The output stream is closed even when copying fails, and the outer finally then
                // closes the input. A failure can leave a partly written temporary file behind.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override // Factory
    public Object get() {
        Clock clock = (Clock) ((Provider) this.target).get();
        HashMap hashMap = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Long defaultDelta = 30000L;
        Long defaultMaxDelay = 86400000L;
        hashMap.put(defaultPriority, new ConfigValue(defaultDelta, defaultMaxDelay, defaultFlags));
        Priority highestPriority = Priority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Long highestDelta = 1000L;
        Long highestMaxDelay = 86400000L;
        hashMap.put(highestPriority, new ConfigValue(highestDelta, highestMaxDelay, highestFlags));
        Priority veryLowPriority = Priority.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        Long veryLowDelta = 86400000L;
        Long veryLowMaxDelay = 86400000L;
        Flag[] veryLowFlagValues = {Flag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(veryLowFlagValues)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(veryLowPriority, new ConfigValue(veryLowDelta, veryLowMaxDelay, veryLowFlags));
        // The clock is checked only after the map is built, so a null clock still throws before
        // any config is returned.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant needs an entry above; adding a constant without one makes this
        // throw.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, hashMap);
    }

    @Override
    public Set listOptions() {
        return ReadableConfigDefaults.listOptions(this);
    }

    @Override
    public Set getPriorities(Option option) {
        return ReadableConfigDefaults.getPriorities(this, option);
    }

    /**
     * This class ignores item selections.
     */
    @Override
    public void onItemSelected(String destination, String reference, String remark) {}

    @Override
    public void findOptions(OptionMatcher matcher) {
        ReadableConfigDefaults.findOptions(this, matcher);
    }

    @Override
    public void onPascabayarSelected(Pascabayar pascabayar) {
        // A null pascabayar is rejected at once.
        Intrinsics.checkNotNullParameter(pascabayar, "pascabayar");
        CpPascabayarSelector cpPascabayarSelector = (CpPascabayarSelector) this.target;
        PascabayarCallback pascabayarCallback = cpPascabayarSelector.onItemClickListener;
        if (pascabayarCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
            throw null;
        }
        // The listener runs first. If it is unset, the exception leaves the selector sheet open
        // and the views unchanged.
        pascabayarCallback.onPascabayarSelected(pascabayar);
        DialogFragment selectorSheet = cpPascabayarSelector.selectorSheet;
        if (selectorSheet != null) {
            selectorSheet.dismiss();
        }
        ImageView imageView = (ImageView) cpPascabayarSelector.findViewById(R.id.ivOperator);
        if (imageView != null) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView.getContext());
            // Glide drops any pending or shown image for the operator icon, since a pascabayar
            // item carries no operator image.
            requestManager.clear(imageView);
        }
        TextView textView = (TextView) cpPascabayarSelector.findViewById(R.id.tvTitle);
        if (textView != null) {
            textView.setText("Produk");
        }
        TextView textView2 = (TextView) cpPascabayarSelector.findViewById(R.id.tvValue);
        if (textView2 != null) {
            textView2.setText(pascabayar.getProduct_name());
            Context context = textView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The value text turns to the selected colour to show that a product has been chosen.
            textView2.setTextColor(CurrencyFormatter.getColor(context, R.color.text_selected));
        }
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public RealConnection find() {
        try {
            IOException iOException = null;
            while (!((RealCall) ((RoutePlanner) this.target).call).isCanceled()) {
                try {
                    Plan plan = ((RoutePlanner) this.target).plan();
                    if (!plan.isReady()) {
                        ConnectResult connectResult = plan.connectTcp();
                        // When connectTcp yields neither a next plan nor a failure, connectTlsEtc
                        // is tried.
                        if (connectResult.nextPlan == null && connectResult.throwable == null) {
                            connectResult = plan.connectTlsEtc();
                        }
                        Plan nextPlan = connectResult.nextPlan;
                        Throwable failure = connectResult.throwable;
                        if (failure != null) {
                            // Throwing the failure here lets an IOException reach the catch below
                            // and move on to another route. Any other throwable leaves the loop.
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((ArrayDeque) ((RoutePlanner) this.target).deferredPlans).addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.handleSuccess();
                } catch (IOException e) {
                    // The first IOException is kept, and each later one is attached to it as
                    // suppressed. For example, if two routes are both refused and the planner has
                    // no more, the first error is thrown with the second inside it.
                    if (iOException == null) {
                        iOException = e;
                    } else {
                        ExceptionsKt.addSuppressed(iOException, e);
                    }
                    if (!((RoutePlanner) this.target).hasNext(null)) {
                        throw iOException;
                    }
                }
            }
            // Reached only when the call is cancelled between attempts.
            throw new IOException("Canceled");
        } catch (Throwable thrown) {
            // Passes every throwable on unchanged, checked ones included, even though find
            // declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Object retrieveOption(Option option) {
        return ReadableConfigDefaults.retrieveOption(this, option);
    }

    /**
     * The usual constructor: target takes the given delegate as is, which decides which methods
     * can be used.
     */
    public ActivityEventCallback(Object obj) {
        this.target = obj;
    }

    /** The bank picked in TransferBankFragment's transfer selector becomes the fragment's selected bank. */
    public void onBankTransferSelected(BankTransfer bankTransfer) {
        ((TransferBankFragment) this.target).selectedBankTransfer = bankTransfer;
    }

    /**
     * Leaves target null, so only the methods that never read target can be used.
     */
    public ActivityEventCallback() {}

    // Rethrows any throwable without declaring it as a checked exception
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
