/*
 * A TextWatcher on PurchasePrabayarFragment with two modes chosen by watcherType. Mode 0 handles
 * the destination number: it rewrites the phone prefix, matches the number against the fragment's
 * per-operator prefix strings in requestParams and records the matching names in pendingVouchers.
 * It narrows the operators through PurchaseViewModel.updateOperators and sends an operator request
 * when a single operator matches. Any other mode reacts after an edit of the second voucher field:
 * it builds a voucher range from both fields and shows the voucher count out of 10.
 */
package app.purchase.prabayar;

import app.adapter.HomeMultiAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import com.google.gson.JsonObject;
import lambdas.SharedViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import id.lanmerio.whitelabel.R;

public final class VoucherNumberWatcher implements TextWatcher {
    /**
     * 0 selects the destination-number logic in onTextChanged; every other value selects the
     * voucher-range logic in afterTextChanged.
     */
    public final int watcherType;
    public final PurchasePrabayarFragment this$0;

    public VoucherNumberWatcher(PurchasePrabayarFragment purchasePrabayarFragment, int i) {
        this.watcherType = i;
        this.this$0 = purchasePrabayarFragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The switch has no cases, so no mode does anything before a change.
        switch (this.watcherType) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.watcherType) {
            case 0: {
                PurchasePrabayarFragment fragment = this.this$0;
                String number;
                boolean prefixReplaced;
                if (charSequence != null) {
                    String prefix = fragment.getString(R.string.phone_prefix);
                    Intrinsics.checkNotNullExpressionValue(prefix, "getString(...)");
                    if (StringsKt.startsWith(charSequence, prefix, false)) {
                        number = charSequence.toString();
                        String prefix2 = fragment.getString(R.string.phone_prefix);
                        Intrinsics.checkNotNullExpressionValue(prefix2, "getString(...)");
                        // The leading prefix is written as a single zero.
                        number = StringsKt.replaceFirst(number, prefix2, "0", false);
                        prefixReplaced = true;
                    } else {
                        number = String.valueOf(charSequence);
                        prefixReplaced = false;
                    }
                } else {
                    number = String.valueOf(charSequence);
                    prefixReplaced = false;
                }
                // The rewritten number is written back to the field and the cursor is moved to its
                // end. This watcher is off during setText, so the number is matched once, below.
                if (prefixReplaced) {
                    TextInputEditText destinationNumber = fragment.destinationNumber;
                    if (destinationNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    destinationNumber.removeTextChangedListener(this);
                    destinationNumber.setText(number);
                    // The cursor index uses the rewritten length, which is valid because the field
                    // now holds exactly that text.
                    destinationNumber.setSelection(number.length());
                    destinationNumber.addTextChangedListener(this);
                }
                // An empty number skips all matching and reaches resetInput at the end.
                if (number.length() != 0) {
                    // voucherLimit and pageIndex act here as the shortest and longest lengths
                    // matched whole. Example with 4 and 5: "0812" or "08123" is matched whole,
                    // "081234" goes to the head-matching branch below, and "081" returns
                    // unchanged.
                    int minLength = fragment.voucherLimit;
                    int maxLength = fragment.pageIndex;
                    int length = number.length();
                    if (minLength <= length && length <= maxLength) {
                        // Each key of requestParams is compared below with operator product names.
                        // A key matches when its value string contains the whole number as a
                        // substring.
                        LinkedHashMap prefixes = fragment.requestParams;
                        LinkedHashMap matches = new LinkedHashMap<>();
                        for (Object item : prefixes.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            if (StringsKt.contains((CharSequence) entry.getValue(), number, false)) {
                                matches.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // LinkedHashMap keeps requestParams' order, so categoryList lists the
                        // matched keys in that order.
                        fragment.categoryList = CollectionsKt.toMutableList(matches.keySet());
                        // With no match, or on a deletion, the method returns without resetting
                        // anything.
                        if (fragment.categoryList.isEmpty() || count <= 0) {
                            return;
                        }
                        // pendingVouchers is replaced as a whole, so it holds only the latest
                        // match.
                        fragment.pendingVouchers.clear();
                        fragment.pendingVouchers.addAll(fragment.categoryList);
                        ArrayList matched = new ArrayList<>();
                        // Keeps the operators from serviceList whose product name is among the
                        // matched keys, in serviceList order.
                        for (Object item : fragment.serviceList) {
                            Operator operator = (Operator) item;
                            if (fragment.pendingVouchers.contains(operator.getProduct_name())) {
                                matched.add(item);
                            }
                        }
                        fragment.getViewModel().updateOperators(matched, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                        // Several matches only narrow the list; exactly one match falls through to
                        // the request below.
                        if (fragment.pendingVouchers.size() != 1) {
                            if (fragment.pendingVouchers.isEmpty()) {
                                fragment.getViewModel().updateOperators(null, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                            } else {
                                fragment.getViewModel().updateOperators(matched, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                            }
                            return;
                        }
                        // This branch stores the full typed number as the search query.
                        fragment.getViewModel().searchQuery = number;
                        PurchaseViewModel viewModel = fragment.getViewModel();
                        SharedViewModel sharedViewModel = fragment.getSharedViewModel();
                        JsonObject params = new JsonObject();
                        ArrayList operators = new ArrayList<>();
                        // The first operator whose product name equals the single matched key
                        // supplies operator_id. If serviceList has no such operator,
                        // CollectionsKt.first throws NoSuchElementException.
                        for (Object item : fragment.serviceList) {
                            if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.pendingVouchers))) {
                                operators.add(item);
                            }
                        }
                        params.addProperty("operator_id", ((Operator) CollectionsKt.first(operators)).getId());
                        viewModel.sendRequest(sharedViewModel, params);
                        return;
                    }
                    // Reached when the number is outside the whole-match range; a number shorter
                    // than voucherLimit returns here with no change.
                    if (number.length() <= fragment.pageIndex) {
                        return;
                    }
                    // For a number longer than pageIndex, only a head of it is matched.
                    LinkedHashMap prefixes = fragment.requestParams;
                    // Match on the longer prefix when any operator knows it, else on the shorter one.
                    boolean longPrefixKnown = false;
                    for (Object item : prefixes.entrySet()) {
                        CharSequence value = (CharSequence) ((Map.Entry) item).getValue();
                        // number.length() is greater than pageIndex here, so this substring cannot
                        // go out of range.
                        String longHead = number.substring(0, fragment.pageIndex);
                        Intrinsics.checkNotNullExpressionValue(longHead, "substring(...)");
                        if (StringsKt.contains(value, longHead, false)) {
                            longPrefixKnown = true;
                            break;
                        }
                    }
                    // Example with pageIndex 5 and voucherLimit 4 for "081234567": the head is
                    // "08123" when any value contains it, otherwise "0812".
                    int prefixLength = longPrefixKnown ? fragment.pageIndex : fragment.voucherLimit;
                    String head = number.substring(0, prefixLength);
                    Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
                    LinkedHashMap allPrefixes = fragment.requestParams;
                    LinkedHashMap matches = new LinkedHashMap<>();
                    for (Object item : allPrefixes.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (StringsKt.contains((CharSequence) entry.getValue(), head, false)) {
                            matches.put(entry.getKey(), entry.getValue());
                        }
                    }
                    fragment.categoryList = CollectionsKt.toMutableList(matches.keySet());
                    // Same filtering as above, but on the head rather than the whole number.
                    if (!fragment.categoryList.isEmpty() && count > 0) {
                        ArrayList pending = fragment.pendingVouchers;
                        pending.clear();
                        pending.addAll(fragment.categoryList);
                        ArrayList matched = new ArrayList<>();
                        for (Object item : fragment.serviceList) {
                            Operator operator = (Operator) item;
                            if (fragment.pendingVouchers.contains(operator.getProduct_name())) {
                                matched.add(item);
                            }
                        }
                        fragment.getViewModel().updateOperators(matched, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                        // A request goes out below only when exactly one operator matches and
                        // isInitialized is set or more than one character arrived at once, as in a
                        // paste. Otherwise this branch only narrows the list.
                        if (!fragment.isInitialized && count <= 1 || fragment.pendingVouchers.size() != 1) {
                            if (fragment.pendingVouchers.size() == 1) {
                                HomeMultiAdapter adapter = fragment.adapter;
                                if ((adapter != null ? ((ArrayList) adapter.items).size() : 0) < 0) {
                                    fragment.getViewModel().searchQuery = number;
                                    PurchaseViewModel viewModel = fragment.getViewModel();
                                    SharedViewModel sharedViewModel = fragment.getSharedViewModel();
                                    JsonObject params = new JsonObject();
                                    ArrayList operators = new ArrayList<>();
                                    for (Object item : fragment.serviceList) {
                                        if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.pendingVouchers))) {
                                            operators.add(item);
                                        }
                                    }
                                    params.addProperty("operator_id", ((Operator) CollectionsKt.first(operators)).getId());
                                    viewModel.sendRequest(sharedViewModel, params);
                                    return;
                                }
                            }
                            if (fragment.pendingVouchers.isEmpty()) {
                                fragment.getViewModel().updateOperators(null, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                                return;
                            }
                            fragment.getViewModel().updateOperators(matched, fragment.serviceList, fragment.getSharedViewModel(), number.length(), fragment.pageIndex);
                            return;
                        }
                        // Unlike the whole-number branch, only the matched head is stored as the
                        // search query.
                        fragment.getViewModel().searchQuery = head;
                        PurchaseViewModel viewModel = fragment.getViewModel();
                        SharedViewModel sharedViewModel = fragment.getSharedViewModel();
                        JsonObject params = new JsonObject();
                        ArrayList operators = new ArrayList<>();
                        for (Object item : fragment.serviceList) {
                            if (Intrinsics.areEqual(((Operator) item).getProduct_name(), CollectionsKt.first(fragment.pendingVouchers))) {
                                operators.add(item);
                            }
                        }
                        params.addProperty("operator_id", ((Operator) CollectionsKt.first(operators)).getId());
                        viewModel.sendRequest(sharedViewModel, params);
                        // After this request isInitialized is false, so later single-character
                        // edits with one match only narrow the list until the flag is set again.
                        fragment.isInitialized = false;
                        TextInputEditText destinationNumber = fragment.destinationNumber;
                        if (destinationNumber == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                            throw null;
                        }
                        Editable text = destinationNumber.getText();
                        if (text != null) {
                            String prefix = fragment.getString(R.string.phone_prefix);
                            Intrinsics.checkNotNullExpressionValue(prefix, "getString(...)");
                            if (StringsKt.startsWith(text, prefix, false)) {
                                destinationNumber.setSelection(number.length() + 1);
                                return;
                            }
                        }
                        return;
                    }
                    // A deletion keeps the current state; only an insertion that matched nothing
                    // falls through to the reset.
                    if (!fragment.categoryList.isEmpty() || count <= 0) {
                        return;
                    }
                }
                // Reached for an empty number and for a long number that matched no operator after
                // an insertion.
                PurchasePrabayarFragment.resetInput(fragment);
                return;
            }
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.watcherType) {
            case 0:
                return;
            default: {
                // Only the emptiness of the edited text is used; its content is not read here.
                int length = String.valueOf(editable).length();
                PurchasePrabayarFragment fragment = this.this$0;
                if (length > 0) {
                    TextInputEditText destinationNumber = fragment.destinationNumber;
                    if (destinationNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    Editable text = destinationNumber.getText();
                    // The range is built only when the first field already holds text. Otherwise a
                    // toast asks the user to enter the starting voucher code first.
                    if (text != null && text.length() > 0) {
                        TextInputEditText destinationNumberSecond = fragment.destinationNumberSecond;
                        if (destinationNumberSecond == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                            throw null;
                        }
                        PurchasePrabayarFragment.generateVoucherRange(fragment, destinationNumber, destinationNumberSecond);
                    } else {
                        Toast.makeText(fragment.getContext(), "Silakan masukkan kode voucher awal terlebih dahulu", 0).show();
                    }
                    // The count is read from fragment.vouchers after any range call, so it
                    // reflects that call's effect on the list.
                    ArrayList vouchers = fragment.vouchers;
                    Integer total;
                    // A null or empty list shows 1, as in "1/10", and three vouchers show "3/10".
                    // When the edited field is empty, the branch below shows 0 for a null list
                    // instead.
                    if (vouchers == null || vouchers.isEmpty()) {
                        total = 1;
                    } else {
                        total = vouchers.size();
                    }
                    TextView textView = fragment.textviewTotalVoucherValue;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                    textView.setText(total + "/10");
                } else {
                    TextView textView2 = fragment.textviewTotalVoucherValue;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                        throw null;
                    }
                    ArrayList vouchers2 = fragment.vouchers;
                    textView2.setText((vouchers2 != null ? vouchers2.size() : 0) + "/10");
                }
                return;
            }
        }
    }
}
