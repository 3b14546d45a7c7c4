/*
 * Converts a fetched list into Downline rows and loads them into a DownlineHistoryAdapter. Kind 0
 * maps DataDownlineKomisi records, and any other kind maps DataDownlinePenarikan records. Both
 * paths first clear the adapter's list and announce the removal. Only when the input is non-empty
 * do they append the mapped rows and announce them as inserted.
 */
package app.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import id.lanmerio.whitelabel.model.Downline;
import id.lanmerio.whitelabel.modelnetwork.DataDownlineKomisi;
import id.lanmerio.whitelabel.modelnetwork.DataDownlinePenarikan;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;

public final class DownlineLambda extends Lambda implements Function1 {
    public final int kind;
    public final DownlineHistoryAdapter owner;

    public DownlineLambda(DownlineHistoryAdapter downlineHistoryAdapter, int i) {
        super(1);
        this.kind = i;
        this.owner = downlineHistoryAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        DownlineHistoryAdapter downlineHistoryAdapter = this.owner;
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // The size is read before clearing. For example, 4 old rows give
                // notifyItemRangeRemoved(0, 4), and an empty old list gives a zero-length notice.
                int size = downlineHistoryAdapter.items.size();
                ArrayList arrayList2 = downlineHistoryAdapter.items;
                arrayList2.clear();
                downlineHistoryAdapter.notifyItemRangeRemoved(0, size);
                if (!arrayList.isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        DataDownlineKomisi dataDownlineKomisi = (DataDownlineKomisi) it.next();
                        // Only a type of exactly "+" stays green. Any other type turns red, and
                        // the chosen id fills both colour slots of the row.
                        int i = R.color.status_green;
                        if (!Intrinsics.areEqual(dataDownlineKomisi.getType(), "+")) {
                            i = R.color.status_red;
                        }
                        // getNominal() and getKomisi() are unboxed here, so a null amount throws
                        // before the row is built.
                        String nominalText = CurrencyFormatter.formatCurrency(dataDownlineKomisi.getNominal().longValue(), true);
                        String komisiText = CurrencyFormatter.formatCurrency(dataDownlineKomisi.getKomisi().longValue(), true);
                        // The komisi text is the type, a space and the formatted amount. A type of
                        // "+" therefore gives "+ " followed by formatCurrency of the komisi.
                        arrayList3.add(new Downline(dataDownlineKomisi.getCreated_at(), dataDownlineKomisi.getDescription(), nominalText, dataDownlineKomisi.getType() + " " + komisiText, "komisi", i, i));
                    }
                    // Rows are built in a separate list and appended in one call. If a record
                    // throws during mapping, the adapter's list stays empty rather than half
                    // filled.
                    arrayList2.addAll(arrayList3);
                    downlineHistoryAdapter.notifyItemRangeInserted(0, arrayList.size());
                }
                return Unit.INSTANCE;
            default:
                ArrayList arrayList4 = (ArrayList) obj;
                int size2 = downlineHistoryAdapter.items.size();
                ArrayList arrayList5 = downlineHistoryAdapter.items;
                arrayList5.clear();
                downlineHistoryAdapter.notifyItemRangeRemoved(0, size2);
                if (!arrayList4.isEmpty()) {
                    Iterator it2 = arrayList4.iterator();
                    while (it2.hasNext()) {
                        DataDownlinePenarikan dataDownlinePenarikan = (DataDownlinePenarikan) it2.next();
                        // Amounts are written with String.valueOf, without the currency formatting
                        // the komisi path applies. The description puts "Denom Saldo Rp " before
                        // the raw nominal.
                        arrayList5.add(new Downline(dataDownlinePenarikan.getUpdated_at(), "Denom Saldo Rp " + dataDownlinePenarikan.getNominal(), String.valueOf(dataDownlinePenarikan.getKomisi_after()), String.valueOf(dataDownlinePenarikan.getNominal()), "penarikan", R.color.status_green, R.color.status_green));
                    }
                    // The new rows are announced as inserted after the cleared ones were removed.
                    downlineHistoryAdapter.notifyItemRangeInserted(0, arrayList4.size());
                }
                return Unit.INSTANCE;
        }
    }
}
