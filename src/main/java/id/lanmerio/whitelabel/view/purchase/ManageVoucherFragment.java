/*
 * Lets the user edit a list of up to ten voucher serial numbers and passes the filled ones back to
 * the previous screen as a fragment result. onCreate reads a source label, an optional serial
 * number and any earlier voucher list from the arguments. onViewCreated seeds one row when the
 * list is empty, loads it into the adapter and routes the buttons to onClick. The vouchers field
 * and the adapter's items hold the same Voucher objects, and each add appends to both. Leaving
 * through the back arrow or the save button posts the vouchers that have a serial under the result
 * key voucher, then pops the back stack.
 */
package id.lanmerio.whitelabel.view.purchase;

import common.BarcodeResultListener;

import app.click.StatusDialogFragment;

import androidx.fragment.app.FragmentKt;

import app.adapter.HomeMultiAdapter;

import navigation.BackPressCallback;

import androidx.core.os.BundleKt;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.model.Voucher;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;
import id.lanmerio.whitelabel.R;

public final class ManageVoucherFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerviewDetailVoucher;
    public ImageButton toolbarBack;
    public ImageButton toolbarMore;
    public HomeMultiAdapter adapterManageInjectVoucher;
    /**
     * The from argument; it is forwarded to the help screen, which uses it to pick its text.
     */
    public String source;
    public MaterialButton buttonAddVoucher;
    public MaterialButton buttonSaveVoucher;
    public TextView textviewTotalVoucherValue;
    /**
     * Starts empty and is replaced from the arguments in onCreate. Rows whose serial is null or
     * empty are dropped whenever a result is posted.
     */
    public ArrayList<Voucher> vouchers = new ArrayList<>();
    /**
     * Upper bound on rows: updateCount hides the add button once the count reaches this value.
     */
    public final int maxVoucher = 10;
    public StatusDialogFragment baseDialogFragment;
    /**
     * Serial taken from the arguments and used only for the single row seeded when no vouchers
     * were passed in; onCreate turns a missing value into an empty string.
     */
    public String serialNumber = "";

    /**
     * Handles the back arrow. It posts only vouchers with a non-empty serial, and only when at
     * least one exists, through the parent fragment manager as the save path does, then leaves the
     * screen in every case. Example: serials 123 and an empty one post a list holding just the
     * first; two empty serials post nothing but still pop.
     */
    public final void submitVouchers() {
        ArrayList arrayList2 = new ArrayList();
        for (Voucher voucher : this.vouchers) {
            String serialNumber2 = voucher.getSerial_number();
            if (serialNumber2 != null && serialNumber2.length() > 0) {
                arrayList2.add(voucher);
            }
        }
        if (this.vouchers.size() > 0 && !arrayList2.isEmpty()) {
            FragmentKt.setFragmentResult(this, "voucher", BundleKt.bundleOf(new Pair("data_voucher", arrayList2)));
        }
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Example: totalVoucher 9 keeps the add button visible and shows 9/10; 10 hides it and shows
     * 10/10. Both checks throw if this runs before onViewCreated has bound the views.
     */
    public final void updateCount(int totalVoucher) {
        MaterialButton materialButton = this.buttonAddVoucher;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
            throw null;
        }
        materialButton.setVisibility(totalVoucher < this.maxVoucher ? View.VISIBLE : View.GONE);
        TextView textView = this.textviewTotalVoucherValue;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        }
        textView.setText(totalVoucher + "/" + this.maxVoucher);
    }

    /**
     * Checks the clicked view in order: back arrow, save, add, then help. Each comparison first
     * reads its field and throws if that view is unbound, so all four must be bound before any
     * click arrives.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageButton imageButton = this.toolbarBack;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        if (Intrinsics.areEqual(view, imageButton)) {
            submitVouchers();
        } else {
            MaterialButton materialButton = this.buttonSaveVoucher;
            if (materialButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
                throw null;
            }
            if (Intrinsics.areEqual(view, materialButton)) {
                ArrayList arrayList = this.vouchers;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    String serialNumber = ((Voucher) obj).getSerial_number();
                    if (serialNumber != null && serialNumber.length() != 0) {
                        arrayList2.add(obj);
                    }
                }
                // Save is refused with an information dialog when no voucher in the field list has
                // a serial.
                if (CollectionsKt.toMutableList(arrayList2).isEmpty()) {
                    StatusDialogFragment statusDialogFragment = this.baseDialogFragment;
                    if (statusDialogFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("baseDialogFragment");
                        throw null;
                    }
                    StatusDialogFragment.showStatus(statusDialogFragment, "Informasi", "Silakan masukkan kode voucher minimal satu", "wait");
                    DialogFragment dialogFragment = this.baseDialogFragment;
                    if (dialogFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("baseDialogFragment");
                        throw null;
                    }
                    // Shown on the child fragment manager, so the dialog belongs to this screen.
                    dialogFragment.show(getChildFragmentManager(), "");
                } else {
                    // On success the field list is rebuilt from the adapter's items, keeping only
                    // rows that have a serial. That list is posted through the parent fragment
                    // manager, and then the screen pops back.
                    this.vouchers.clear();
                    ArrayList arrayList3 = this.vouchers;
                    HomeMultiAdapter homeMultiAdapter = this.adapterManageInjectVoucher;
                    if (homeMultiAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                        throw null;
                    }
                    ArrayList items = (ArrayList) homeMultiAdapter.items;
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj2 : items) {
                        String serialNumber2 = ((Voucher) obj2).getSerial_number();
                        if (serialNumber2 != null && serialNumber2.length() != 0) {
                            arrayList4.add(obj2);
                        }
                    }
                    arrayList3.addAll(CollectionsKt.toMutableList(arrayList4));
                    getParentFragmentManager().setFragmentResult("voucher", BundleKt.bundleOf(new Pair("data_voucher", this.vouchers)));
                    NavHostFragment.findNavController(this).popBackStack();
                }
            } else {
                MaterialButton materialButton2 = this.buttonAddVoucher;
                if (materialButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
                    throw null;
                }
                if (Intrinsics.areEqual(view, materialButton2)) {
                    HomeMultiAdapter homeMultiAdapter2 = this.adapterManageInjectVoucher;
                    if (homeMultiAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                        throw null;
                    }
                    // The new row is numbered one past the current row count: with 3 rows it
                    // becomes voucher 4 and the counter reads 4/10.
                    int size = ((ArrayList) homeMultiAdapter2.items).size() + 1;
                    Voucher voucher = new Voucher(Integer.valueOf(size), "", null, 4, null);
                    HomeMultiAdapter homeMultiAdapter3 = this.adapterManageInjectVoucher;
                    if (homeMultiAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                        throw null;
                    }
                    ArrayList voucherItems = (ArrayList) homeMultiAdapter3.items;
                    voucherItems.add(voucher);
                    // Only the appended position is announced, so existing rows are not rebound.
                    homeMultiAdapter3.notifyItemInserted(voucherItems.size() - 1);
                    // The same object goes into both lists, which keeps the field list in step
                    // with the adapter.
                    this.vouchers.add(voucher);
                    updateCount(size);
                } else {
                    ImageButton imageButton2 = this.toolbarMore;
                    if (imageButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                        throw null;
                    }
                    if (Intrinsics.areEqual(view, imageButton2)) {
                        // Opens the help screen; PanduanFragment reads from to choose which guide
                        // to show.
                        NavHostFragment.findNavController(this).navigate(R.id.panduanFragment, BundleKt.bundleOf(new Pair("from", this.source)));
                    }
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment instance, so both survive view recreation and onViewCreated
        // reuses them.
        this.baseDialogFragment = new StatusDialogFragment(requireContext());
        this.adapterManageInjectVoucher = new HomeMultiAdapter();
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            this.source = bundle2.getString("from");
            String string = bundle2.getString("serial_number");
            if (string == null) {
                string = "";
            }
            this.serialNumber = string;
            // The typed getter is used on API 33 and up and the untyped one below that; in both
            // cases a missing list becomes an empty one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ArrayList arrayListI = bundle2.getParcelableArrayList("data_voucher", Voucher.class);
                if (arrayListI == null) {
                    arrayListI = new ArrayList();
                }
                this.vouchers = arrayListI;
            } else {
                ArrayList<Voucher> parcelableArrayList = bundle2.getParcelableArrayList("data_voucher");
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList<>();
                }
                this.vouchers = parcelableArrayList;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_manage_voucher, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.toolbar_back);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.toolbarBack = (ImageButton) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.toolbar_more);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.toolbarMore = (ImageButton) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.recyclerview_detail_voucher);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.recyclerviewDetailVoucher = (RecyclerView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.button_add_voucher);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.buttonAddVoucher = (MaterialButton) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.button_save_voucher);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.buttonSaveVoucher = (MaterialButton) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.textview_total_voucher_value);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.textviewTotalVoucherValue = (TextView) viewFindViewById6;
        // When no list was passed in, one row numbered 1 is seeded with the serial from the
        // arguments, which may be empty.
        ArrayList<Voucher> arrayList = this.vouchers;
        if (arrayList.isEmpty()) {
            arrayList.add(new Voucher(1, this.serialNumber, null, 4, null));
        }
        RecyclerView recyclerView = this.recyclerviewDetailVoucher;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerviewDetailVoucher");
            throw null;
        }
        HomeMultiAdapter homeMultiAdapter = this.adapterManageInjectVoucher;
        if (homeMultiAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
            throw null;
        }
        ArrayList<? extends Voucher> arrayList2 = this.vouchers;
        Intrinsics.checkNotNullParameter(arrayList2, "items");
        ArrayList items = (ArrayList) homeMultiAdapter.items;
        // Clearing before adding keeps rows from doubling when the view is recreated with the same
        // adapter.
        items.clear();
        items.addAll(arrayList2);
        int size = arrayList2.size();
        homeMultiAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(homeMultiAdapter);
        TextView textView = this.textviewTotalVoucherValue;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        }
        int i = this.maxVoucher;
        textView.setText(this.vouchers.size() + "/" + i);
        ImageButton imageButton = this.toolbarMore;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
            throw null;
        }
        // The toolbar's more button is reused as a help button with its own icon.
        imageButton.setVisibility(View.VISIBLE);
        ImageButton imageButton2 = this.toolbarMore;
        if (imageButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
            throw null;
        }
        imageButton2.setImageResource(R.drawable.ic_help);
        ArrayList arrayList4 = new ArrayList();
        for (Voucher voucher : this.vouchers) {
            String serialNumber = voucher.getSerial_number();
            if (serialNumber != null && serialNumber.length() != 0) {
                arrayList4.add(voucher);
            }
        }
        // Save starts enabled only if some row already has a serial.
        ArrayList arrayListR = new ArrayList(arrayList4);
        MaterialButton materialButton = this.buttonSaveVoucher;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
            throw null;
        }
        materialButton.setEnabled(!arrayListR.isEmpty());
        HomeMultiAdapter homeMultiAdapter2 = this.adapterManageInjectVoucher;
        if (homeMultiAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
            throw null;
        }
        updateCount(((ArrayList) homeMultiAdapter2.items).size());
        // Barcode results arrive through the parent fragment manager under the key barcode.
        // Passing this fragment as owner ties the listener to its lifecycle, and a later
        // registration for the same key replaces this one.
        getParentFragmentManager().setFragmentResultListener("barcode", this, new BarcodeResultListener(21, this));
        BackPressCallback backPressCallback = new BackPressCallback(this);
        // Added with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and a fresh one is added with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
        ImageButton imageButton3 = this.toolbarBack;
        if (imageButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        imageButton3.setOnClickListener(this);
        ImageButton imageButton4 = this.toolbarMore;
        if (imageButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
            throw null;
        }
        imageButton4.setOnClickListener(this);
        MaterialButton materialButton2 = this.buttonAddVoucher;
        if (materialButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonAddVoucher");
            throw null;
        }
        materialButton2.setOnClickListener(this);
        MaterialButton materialButton3 = this.buttonSaveVoucher;
        if (materialButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSaveVoucher");
            throw null;
        }
        materialButton3.setOnClickListener(this);
        HomeMultiAdapter homeMultiAdapter3 = this.adapterManageInjectVoucher;
        if (homeMultiAdapter3 != null) {
            homeMultiAdapter3.extra = this;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
            throw null;
        }
    }
}
