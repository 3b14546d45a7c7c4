/*
 * Runs one deferred action after a 500 ms countdown, chosen by kind. The actions are filtering a
 * dialog's Pascabayar, Operator or BankTransfer list by the typed name, starting PaymentCoroutine,
 * or reloading transfers. The search kinds read txtName from the owner's dialog, build a filtered
 * copy of the owner's items and hand it to the owner's SelectableAdapter. An empty query restores
 * the full list and makes txtLayoutName visible. All work happens in onFinish, because onTick does
 * nothing for any kind.
 */
package app.click;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import android.app.Dialog;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.adapter.SelectableAdapter;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.payment.PaymentCoroutine;
import app.payment.PaymentFragment;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;

/**
 * Each constructor passes a tick interval longer than the 500 ms total, and onTick is empty, so
 * only onFinish has an effect.
 */
public final class DelayedActionTimer extends CountDownTimer {
    /**
     * Chooses the onFinish branch: 0 is the Pascabayar search, 1 the Operator search, 2 the
     * BankTransfer search, 3 the payment launch, and any other value reloads transfers.
     */
    public final int kind;
    /**
     * Held as a Fragment but cast in onFinish to ActionCallback (kinds 0 and 1), BankTransferSheet
     * (2), PaymentFragment (3) or TransferHistoryFragment (others). If the kind does not fit the
     * object passed in, onFinish throws ClassCastException.
     */
    public final Fragment owner;

    /**
     * Fires onFinish 500 ms after start, with a 2000 ms tick interval.
     */
    public DelayedActionTimer(BaseFragment baseFragment, int kind) {
        super(500L, 2000L);
        this.kind = kind;
        this.owner = baseFragment;
    }

    /**
     * Same 500 ms delay as the other constructor, but with a 1000 ms tick interval.
     */
    public DelayedActionTimer(StatusDialogFragment statusDialogFragment, int kind) {
        super(500L, 1000L);
        this.kind = kind;
        this.owner = statusDialogFragment;
    }

    private final void onTickPhaseFive(long millis) {
    }

    private final void onTickPhaseFour(long millis) {
    }

    private final void onTickPhaseOne(long millis) {
    }

    private final void onTickPhaseThree(long millis) {
    }

    private final void onTickPhaseTwo(long millis) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        CharSequence charSequence;
        switch (this.kind) {
            // Kind 0 filters the owner's Pascabayar entries by product_name.
            case 0:
                ActionCallback actionCallback = (ActionCallback) this.owner;
                Dialog dialog = actionCallback.dialog;
                TextInputLayout textInputLayout = (TextInputLayout) dialog.findViewById(R.id.txtLayoutName);
                TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(R.id.txtName);
                CharSequence text = textInputEditText != null ? textInputEditText.getText() : null;
                ArrayList arrayList = actionCallback.items;
                // The query counts as present when the field exists and holds at least one
                // character. Whitespace counts, so a single space keeps every name that contains a
                // space.
                boolean hasText = text != null && text.length() != 0;
                StringBuilder sb = new StringBuilder();
                sb.append(textInputEditText != null ? textInputEditText.getText() : null);
                // Empty or missing query: the input layout is made visible and the adapter gets
                // the unfiltered list back.
                if (!hasText || sb.toString().length() <= 0) {
                    if (textInputLayout != null) {
                        textInputLayout.setVisibility(View.VISIBLE);
                    }
                    SelectableAdapter selectableAdapter = (SelectableAdapter) actionCallback.adapter;
                    if (selectableAdapter != null) {
                        selectableAdapter.updateItems(arrayList);
                    }
                } else {
                    // The query is the field's current text. Lowercasing both sides with
                    // Locale.ROOT makes the match case-insensitive and independent of device
                    // language; for example, "bc" matches "ABC Def".
                    String obj = String.valueOf(textInputEditText != null ? textInputEditText.getText() : null);
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    // index only counts elements so that a wrap past Integer.MAX_VALUE raises an
                    // error. It plays no part in the match.
                    int index = 0;
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Pascabayar pascabayar = (Pascabayar) next;
                            // A product is kept when its lowercased name matches the lowercased
                            // query (contains); list order is preserved and no entry is
                            // added twice.
                            if (pascabayar.getProduct_name().toLowerCase(Locale.ROOT).contains(obj.toLowerCase(Locale.ROOT))) {
                                arrayList2.add(pascabayar);
                            }
                            index = nextIndex;
                        } else {
                            // Runs once the iterator is exhausted. The filtered copy, possibly
                            // empty, replaces the adapter's items while the owner's items list
                            // stays unchanged.
                            SelectableAdapter selectableAdapter2 = (SelectableAdapter) actionCallback.adapter;
                            if (selectableAdapter2 != null) {
                                selectableAdapter2.updateItems(arrayList2);
                            }
                            break;
                        }
                    }
                }
                return;
            // Kind 1 repeats kind 0 on the owner's list of Operator entries.
            case 1:
                ActionCallback actionCallback2 = (ActionCallback) this.owner;
                Dialog dialog2 = actionCallback2.dialog;
                TextInputLayout textInputLayout2 = (TextInputLayout) dialog2.findViewById(R.id.txtLayoutName);
                TextInputEditText textInputEditText2 = (TextInputEditText) dialog2.findViewById(R.id.txtName);
                CharSequence text2 = textInputEditText2 != null ? textInputEditText2.getText() : null;
                ArrayList arrayList3 = actionCallback2.items;
                boolean hasText2 = text2 != null && text2.length() != 0;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(textInputEditText2 != null ? textInputEditText2.getText() : null);
                if (!hasText2 || sb2.toString().length() <= 0) {
                    if (textInputLayout2 != null) {
                        textInputLayout2.setVisibility(View.VISIBLE);
                    }
                    SelectableAdapter selectableAdapter3 = (SelectableAdapter) actionCallback2.adapter;
                    if (selectableAdapter3 != null) {
                        selectableAdapter3.updateItems(arrayList3);
                    }
                } else {
                    String obj2 = String.valueOf(textInputEditText2 != null ? textInputEditText2.getText() : null);
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it2 = arrayList3.iterator();
                    int index = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            Object next2 = it2.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Operator operator = (Operator) next2;
                            if (operator.getProduct_name().toLowerCase(Locale.ROOT).contains(obj2.toLowerCase(Locale.ROOT))) {
                                arrayList4.add(operator);
                            }
                            index = nextIndex;
                        } else {
                            SelectableAdapter selectableAdapter4 = (SelectableAdapter) actionCallback2.adapter;
                            if (selectableAdapter4 != null) {
                                selectableAdapter4.updateItems(arrayList4);
                            }
                            break;
                        }
                    }
                }
                return;
            // Kind 2 works on the BankTransferSheet's items and adds a second, initials-based pass
            // when the name search finds nothing.
            case 2:
                BankTransferSheet bankTransferSheet = (BankTransferSheet) this.owner;
                Dialog dialog3 = bankTransferSheet.dialog;
                TextInputLayout textInputLayout3 = (TextInputLayout) dialog3.findViewById(R.id.txtLayoutName);
                TextInputEditText textInputEditText3 = (TextInputEditText) dialog3.findViewById(R.id.txtName);
                if (textInputEditText3 != null) {
                    charSequence = textInputEditText3.getText();
                } else {
                    charSequence = null;
                }
                // Only a non-empty query reaches the search. Anything else falls through to the
                // reset further down.
                if (charSequence != null && charSequence.length() != 0) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(textInputEditText3 != null ? textInputEditText3.getText() : null);
                    if (sb3.toString().length() > 0) {
                        String obj3 = String.valueOf(textInputEditText3 != null ? textInputEditText3.getText() : null);
                        Iterable iterable = bankTransferSheet.items;
                        ArrayList arrayList5 = new ArrayList();
                        Iterator it3 = iterable.iterator();
                        int index = 0;
                        while (true) {
                            if (it3.hasNext()) {
                                Object next3 = it3.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                BankTransfer bankTransfer = (BankTransfer) next3;
                                if (bankTransfer.getProduct_name().toLowerCase(Locale.ROOT).contains(obj3.toLowerCase(Locale.ROOT))) {
                                    arrayList5.add(bankTransfer);
                                }
                                index = nextIndex;
                            } else {
                                // No direct match: fall back to matching the capital letters of the name
                                if (arrayList5.isEmpty()) {
                                    Iterable iterable2 = bankTransferSheet.items;
                                    arrayList5 = new ArrayList();
                                    Iterator it4 = iterable2.iterator();
                                    int index2 = 0;
                                    while (true) {
                                        if (it4.hasNext()) {
                                            Object next4 = it4.next();
                                            int nextIndex2 = index2 + 1;
                                            if (index2 < 0) {
                                                CollectionsKt.throwIndexOverflow();
                                                throw null;
                                            }
                                            BankTransfer bankTransfer2 = (BankTransfer) next4;
                                            String product_name = bankTransfer2.getProduct_name();
                                            Intrinsics.checkNotNullParameter(product_name, "text");
                                            StringBuilder sb4 = new StringBuilder();
                                            // Keeps only uppercase letters. For example, "Bank
                                            // Central Asia" gives "BCA", lowercased to "bca", so
                                            // the query "ca" selects it in this pass. A query like
                                            // "bank" would already have matched in the first pass,
                                            // which skips this one.
                                            int length = product_name.length();
                                            for (int charIndex = 0; charIndex < length; charIndex++) {
                                                char charAt = product_name.charAt(charIndex);
                                                if (Character.isUpperCase(charAt)) {
                                                    sb4.append(charAt);
                                                }
                                            }
                                            String sb5 = sb4.toString();
                                            Intrinsics.checkNotNullExpressionValue(sb5, "toString(...)");
                                            String replace = sb5.replace(" ", "");
                                            Locale locale = Locale.ROOT;
                                            if (replace.toLowerCase(locale).contains(obj3.toLowerCase(locale))) {
                                                arrayList5.add(bankTransfer2);
                                            }
                                            index2 = nextIndex2;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                // The adapter receives the direct matches, or the initials
                                // matches, or an empty list when neither pass found anything.
                                SelectableAdapter selectableAdapter5 = bankTransferSheet.adapter;
                                if (selectableAdapter5 != null) {
                                    selectableAdapter5.updateItems(arrayList5);
                                }
                                break;
                            }
                        }
                        // Returning here skips the reset below, which runs only for an empty or
                        // missing query.
                        return;
                    }
                }
                // Empty query: show the layout and restore every item.
                if (textInputLayout3 != null) {
                    textInputLayout3.setVisibility(View.VISIBLE);
                }
                SelectableAdapter selectableAdapter6 = bankTransferSheet.adapter;
                if (selectableAdapter6 != null) {
                    selectableAdapter6.updateItems(bankTransferSheet.items);
                }
                return;
            // The Job returned by launch is not kept, so nothing here can cancel the payment
            // coroutine.
            case 3:
                // Starts PaymentCoroutine on GlobalScope, not the fragment's own lifecycle
                // scope.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentCoroutine((PaymentFragment) this.owner, null));
                return;
            // Any other kind asks TransferHistoryFragment to load its transfers again.
            default:
                ((TransferHistoryFragment) this.owner).loadTransfers();
                return;
        }
    }

    /**
     * No kind does anything per tick.
     */
    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
        }
    }
}
