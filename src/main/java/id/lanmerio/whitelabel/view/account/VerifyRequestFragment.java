/*
 * Runs the identity verification screen: three cards collect "KTP", "Selfie" and "Dokumen" photos,
 * whose file paths onPhotoTaken stores on the shared AccountViewModel. The submit button sends two
 * trimmed text fields, plus those photos, through VerificationCoroutine on the fragment's
 * lifecycle scope. Both sheets are built once in onCreate and then reused. The LoadingSheet in
 * alertDialog covers a running submission and also shows failure text from showServerErrors. The
 * SecurityQuestionSheet in loadingSheet is refilled by showCaptureTip with a tip for each photo
 * type, and each method does nothing with a sheet while its field is null.
 */
package id.lanmerio.whitelabel.view.account;

import kotlin.Lazy;
import common.ResultCallback;

import app.click.BaseFragment;
import app.click.DispatchingClickListener;
import app.click.StatusDialogFragment;

import app.deposit.ActionClickListener;

import app.click.LoadingSheet;
import app.click.SecurityQuestionSheet;

import app.util.AppConfig;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.account.AccountViewModel;
import account.OptionClickListener;
import account.OwnerProducer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listener.ClickHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import id.lanmerio.whitelabel.R;

public final class VerifyRequestFragment extends BaseFragment {

  /**
   * Kotlin Lazy, so the AccountViewModel is created on the first getViewModel call and the same
   * instance is returned afterwards; the photo paths written by onPhotoTaken live there, not in
   * this fragment.
   */
  public final Lazy viewModel =
      FragmentViewModelLazyKt.createViewModelLazy(
          this,
          Reflection.getOrCreateKotlinClass(AccountViewModel.class),
          new OwnerProducer(3, this),
          new OwnerProducer(4, this),
          new OwnerProducer(5, this));

  /**
   * Registered in a field initializer because AndroidX requires registerForActivityResult to be
   * called before the fragment is created.
   */
  public final ActivityResultLauncher resultLauncher =
      (ActivityResultLauncher)
          registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(18, this));

  /**
   * Bound in onViewCreated; until then these stay null, and onPhotoTaken still stores a path but
   * shows no image.
   */
  public ImageView ktpImage;
  public ImageView selfieImage;
  public ImageView documentImage;
  /**
   * Serves both as the busy sheet during submission and as the sheet that showServerErrors fills
   * with a failure status.
   */
  public LoadingSheet alertDialog;
  /**
   * Its item listener is set in onCreate; showCaptureTip replaces its dialog content with the
   * capture tip layout before showing it.
   */
  public SecurityQuestionSheet loadingSheet;

  /**
   * tipType is matched exactly against "KTP", "Selfie" and "Dokumen"; any other value leaves the
   * image and text as sheet_capture_tip defines them, but still wires the confirm button and shows
   * the sheet.
   */
  public final void showCaptureTip(String tipType) {
    if (loadingSheet == null) {
      return;
    }
    // Skips everything while the sheet reports isAdded() as true, so a second tap does not stack
    // another copy of the sheet.
    if (!loadingSheet.isAdded()) {
      StatusDialogFragment statusFragment =
          (StatusDialogFragment) loadingSheet;
      if (statusFragment != null) {
        BottomSheetDialog dialog =
            statusFragment.dialog;
        // Setting the content view on every call means the lookups below find the tip layout's
        // views, whatever the sheet held before.
        dialog.setContentView(R.layout.sheet_capture_tip);
        ImageView imageView =
            (ImageView) dialog.findViewById(R.id.img_capture_tip);
        TextView textView =
            (TextView) dialog.findViewById(R.id.tv_capture_tip);
        switch (tipType) {
          case "KTP":
            if (imageView != null) {
              imageView.setImageResource(R.drawable.img_tip_ktp);
            }
            if (textView != null) {
              textView.setText("Saat foto KTP, seluruh tulisan dapat dibaca dengan jelas.");
            }
            break;
          case "Selfie":
            if (imageView != null) {
              imageView.setImageResource(R.drawable.img_tip_selfie);
            }
            if (textView != null) {
              textView.setText("Saat foto selfie, seluruh wajah terlihat utuh dan tidak tertutup.");
            }
            break;
          case "Dokumen":
            if (imageView != null) {
              imageView.setImageResource(R.drawable.img_tip_dokumen);
            }
            if (textView != null) {
              textView.setText("Pastikan lembar konfirmasi dan KTP tidak menutupi wajah.");
            }
            break;
        }
        // Rebound on every call with the current tipType, which replaces the listener from any
        // earlier call.
        MaterialButton button =
            (MaterialButton) dialog.findViewById(R.id.btn_confirm);
        if (button != null) {
          button.setOnClickListener(
              new ActionClickListener(button, statusFragment, tipType, 1));
        }
      }
      DialogFragment sheet =
          (DialogFragment) loadingSheet;
      if (sheet != null) {
        sheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
      }
    }
  }

  // Shows the first non-empty message from "errors", or the raw response when "errors" is empty.
  public static final void showServerErrors(VerifyRequestFragment fragment, String message) throws JSONException {
    // message must be a JSON object with an "errors" key, or JSONException is thrown; "errors" is
    // read as text and parsed again, so it may hold a nested object or a string containing one.
    JSONObject jsonObject = new JSONObject(message);
    JSONObject jsonErrorObject = new JSONObject(jsonObject.getString("errors"));
    if (jsonErrorObject.length() < 1) {
      LoadingSheet alertDialog = fragment.alertDialog;
      if (alertDialog != null) {
        StatusDialogFragment.showStatus(alertDialog, "Gagal", message, "error");
      }
      return;
    }
    Iterator<String> iterator = jsonErrorObject.keys();
    Intrinsics.checkNotNullExpressionValue(iterator, "keys(...)");

    while (iterator.hasNext()) {
      // Each value is taken as text: for {"errors":{"nik":["taken"]}} the value reads as
      // ["taken"], and removing every [" and "] leaves taken, which is shown. A value that strips
      // to nothing, such as [""], is skipped, and if every value does, no status is shown.
      String string = jsonErrorObject.getString(iterator.next());
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      String str = string.replace("[\"", "").replace("\"]", "");
      if (str.length() > 0) {
        LoadingSheet alertDialog = fragment.alertDialog;
        if (alertDialog != null) {
          StatusDialogFragment.showStatus(alertDialog, "Gagal", str, "error");
        }
        return;
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The image views are kept so onPhotoTaken can update a card later; the cards get
    // OptionClickListener indexes 0, 1 and 2, and the submit button gets a
    // DispatchingClickListener with code 11.
    ktpImage = (ImageView) view.findViewById(R.id.img_ktp);
    selfieImage = (ImageView) view.findViewById(R.id.img_selfie);
    documentImage = (ImageView) view.findViewById(R.id.img_document);
    ((CardView) view.findViewById(R.id.card_ktp)).setOnClickListener(new OptionClickListener(this, 0));
    ((CardView) view.findViewById(R.id.card_selfie)).setOnClickListener(new OptionClickListener(this, 1));
    ((CardView) view.findViewById(R.id.card_document)).setOnClickListener(new OptionClickListener(this, 2));
    ((MaterialButton) view.findViewById(R.id.submit_verification)).setOnClickListener(new DispatchingClickListener(view, 11, this));
  }

  public final AccountViewModel getViewModel() {
    return (AccountViewModel) viewModel.getValue();
  }

  /** Keeps a photo taken by CameraActivity for "KTP", "Selfie" or "Dokumen" and shows it on its card. */
  public final void onPhotoTaken(String type, String path) {
    // type must match exactly, case included; any other value stores nothing and leaves every card
    // unchanged.
    ImageView target = null;
    if ("KTP".equals(type)) {
      getViewModel().ktpImage = path;
      target = ktpImage;
    } else if ("Selfie".equals(type)) {
      getViewModel().selfieImage = path;
      target = selfieImage;
    } else if ("Dokumen".equals(type)) {
      getViewModel().documentImage = path;
      target = documentImage;
    }
    // A null path is still stored on the view model, but the image stays as it was; if decodeFile
    // cannot read the file it returns null, which clears the card's image.
    if (target != null && path != null) {
      target.setImageBitmap(android.graphics.BitmapFactory.decodeFile(path));
    }
  }

  /**
   * The submit button (DispatchingClickListener 11): uploads the two fields and the three photos (VerificationCoroutine) behind the loading sheet.
   */
  public final void submitVerification(View view) {
    TextInputEditText nikInput = (TextInputEditText) view.findViewById(R.id.verify_input_1);
    TextInputEditText nameInput = (TextInputEditText) view.findViewById(R.id.verify_input_2);
    // A missing field yields an empty string rather than null, and text is trimmed, so "  123 "
    // becomes "123" before it reaches VerificationCoroutine.
    String nik = nikInput != null ? String.valueOf(nikInput.getText()).trim() : "";
    String name = nameInput != null ? String.valueOf(nameInput.getText()).trim() : "";
    // Nothing is launched while the loading sheet is already added, so repeated taps start no
    // second upload.
    if (alertDialog == null || alertDialog.isAdded()) {
      return;
    }
    alertDialog.showLoading();
    // The coroutine runs on lifecycleScope, so it is cancelled when the fragment is destroyed; the
    // loading state is set before the launch and the sheet is shown after it.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.account.VerificationCoroutine(this, nik, name, null));
    alertDialog.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      bundle.getString("param1");
      bundle.getString("param2");
    }
    // Created here because requireContext needs an attached fragment; the same instances then
    // serve every later click.
    alertDialog = new LoadingSheet(requireContext());
    loadingSheet = new SecurityQuestionSheet(requireContext(), 0);
    loadingSheet.onItemClickListener = new ClickHandler(20, this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View root = inflater.inflate(R.layout.fragment_verify_request, container, false);
    if (root != null) {
      CpToolbar toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
      if (toolbar != null) {
        toolbar.setActivity(requireActivity());
      }
      TextView firstLabel = (TextView) root.findViewById(R.id.verify_input_1_error);
      if (firstLabel != null) {
        // Both labels start hidden.
        firstLabel.setVisibility(View.GONE);
      }
      TextView secondLabel = (TextView) root.findViewById(R.id.verify_input_2_error);
      if (secondLabel != null) {
        secondLabel.setVisibility(View.GONE);
      }
      TextView firstInput = (TextInputEditText) root.findViewById(R.id.verify_input_1);
      if (firstInput != null) {
        firstInput.setTypeface(AppConfig.getTypeface(requireContext()));
      }
      TextView secondInput = (TextInputEditText) root.findViewById(R.id.verify_input_2);
      if (secondInput != null) {
        secondInput.setTypeface(AppConfig.getTypeface(requireContext()));
      }
    }

    return root;
  }
}
