/*
 * Turns one page of network records into History rows for a DownlineHistoryAdapter and replaces
 * the rows it held. The kind chosen at construction fixes the record type: DataHistoryDeposit for
 * 0, DataDownline for 1, DataPascabayar for 2, DataPrabayar for 3, TransferBank for 4, and
 * TransferSesama for any other value. Every branch follows the same order: read the old size,
 * clear the adapter's shared items list, notify the removal, then append one row per record and
 * notify an insertion of the page size. Any Throwable inside, including checked ones such as
 * JSONException, leaves invoke unchanged through sneakyThrow.
 */
package app.adapter;

import app.util.CurrencyFormatter;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.History;
import id.lanmerio.whitelabel.modelnetwork.DataDownline;
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.modelnetwork.TransferBank;
import id.lanmerio.whitelabel.modelnetwork.TransferSesama;
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaMember;

import java.util.ArrayList;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Every branch rewrites this adapter's items list in place; the mapper keeps no list of its
     * own.
     */
    public final DownlineHistoryAdapter adapter;

    /**
     * kind must match the element type of every list later passed to invoke, because each branch
     * casts the elements without checking.
     */
    public HistoryMapper(DownlineHistoryAdapter adapter, int kind) {
        super(1);
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object historyPage) {
        try {
            switch (this.kind) {
                case 0: {
                    ArrayList list = (ArrayList) historyPage;
                    // The size is read before clear so the removal notice covers all old rows;
                    // read after clear, it would be 0.
                    int size = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size);
                    if (!list.isEmpty()) {
                        for (DataHistoryDeposit dataDeposit : (ArrayList<DataHistoryDeposit>) list) {
                            // statusOf yields an object that holds a label under "status" and a
                            // colour resource under "back"; both are read back when the row is
                            // built.
                            JSONObject formatStatus = CurrencyFormatter.statusOf(dataDeposit.getStatus());
                            Number nominalTransfer = dataDeposit.getNominal_transfer();
                            String nominal;
                            // A null nominal falls back to "0" and shows as zero. A value whose
                            // toString is not a whole number, such as 25000.0, makes parseLong
                            // throw.
                            if (nominalTransfer == null || (nominal = nominalTransfer.toString()) == null) {
                                nominal = "0";
                            }
                            items.add(new History(dataDeposit.getCreated_at(), dataDeposit.getPayment().getPayment_name(), dataDeposit.getPayment_number(), "#" + dataDeposit.getId(), CurrencyFormatter.formatCurrency(Long.valueOf(Long.parseLong(nominal)), true), formatStatus.get("status").toString(), formatStatus.getInt("back")));
                        }
                        // One row is added per record, so the page size equals the number of rows
                        // inserted at position 0.
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ArrayList list = (ArrayList) historyPage;
                    int size2 = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size2);
                    if (!list.isEmpty()) {
                        for (DataDownline networkDownline : (ArrayList<DataDownline>) list) {
                            final String status = networkDownline.getStatus();
                            // A member with no status throws here and stops the page after the old
                            // rows have already been cleared.
                            Intrinsics.checkNotNullParameter(status, "status");
                            String str;
                            int back;
                            // Only the exact strings ACTIVE and WAITING get their own label and
                            // colour. Any other status, including a different case, gets the third
                            // label and the failed colour.
                            if (status.equals("ACTIVE")) {
                                str = "Aktif";
                                back = R.color.status_success;
                            } else if (status.equals("WAITING")) {
                                str = "Menunggu";
                                back = R.color.status_pending;
                            } else {
                                str = "Terhapus";
                                back = R.color.status_failed;
                            }
                            // The label and colour are packed into the same shape statusOf returns
                            // and read straight back, so this branch builds rows the same way as
                            // the others.
                            final JSONObject jSONObject = new JSONObject();
                            jSONObject.put("status", str);
                            jSONObject.put("back", back);
                            // Balance is shown through its plain toString, not through the
                            // currency formatter that the other branches use.
                            items.add(new History(String.valueOf(networkDownline.getCreated_at()), networkDownline.getName(), networkDownline.getPhone(), "ID : " + networkDownline.getId(), networkDownline.getBalance().toString(), jSONObject.get("status").toString(), jSONObject.getInt("back")));
                        }
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ArrayList list = (ArrayList) historyPage;
                    int size3 = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size3);
                    if (!list.isEmpty()) {
                        for (DataPascabayar dataPascaBayar : (ArrayList<DataPascabayar>) list) {
                            final JSONObject formatStatus = CurrencyFormatter.statusOf(dataPascaBayar.getStatus());
                            // A null bill total shows as zero; any other value must be a plain
                            // integer string.
                            String total = dataPascaBayar.getBill_total_tagihan();
                            if (total == null) {
                                total = "0";
                            }
                            History history = new History(dataPascaBayar.getCreated_at(), dataPascaBayar.getProduct_name(), dataPascaBayar.getNo_pelanggan(), "#" + dataPascaBayar.getId(), CurrencyFormatter.formatCurrency(Long.parseLong(total), true), formatStatus.get("status").toString(), formatStatus.getInt("back"));
                            items.add(history);
                        }
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ArrayList list = (ArrayList) historyPage;
                    int size4 = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size4);
                    if (!list.isEmpty()) {
                        for (DataPrabayar dataPrabayar : (ArrayList<DataPrabayar>) list) {
                            final JSONObject formatStatus2 = CurrencyFormatter.statusOf(dataPrabayar.getStatus());
                            // The selling price is already a number here, so longValue truncates
                            // it instead of parsing text.
                            History history = new History(dataPrabayar.getCreated_at(), dataPrabayar.getProduct_name(), dataPrabayar.getDestination(), "#" + dataPrabayar.getId(), CurrencyFormatter.formatCurrency(dataPrabayar.getPrice_selling().longValue(), true), formatStatus2.get("status").toString(), formatStatus2.getInt("back"));
                            items.add(history);
                        }
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    ArrayList list = (ArrayList) historyPage;
                    int size5 = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size5);
                    if (!list.isEmpty()) {
                        for (TransferBank transferBank : (ArrayList<TransferBank>) list) {
                            // The status is turned into text first, so a null status reaches
                            // statusOf as the string "null".
                            final JSONObject formatStatus3 = CurrencyFormatter.statusOf(String.valueOf(transferBank.getStatus()));
                            final String str1 = "#" + transferBank.getId();
                            final String created_at = transferBank.getCreated_at();
                            final String product_name = transferBank.getProduct_name();
                            final String no_rekening = transferBank.getNo_rekening();
                            final String nominal = transferBank.getNominal();
                            // The nominal string is stored as it is, with no currency formatting.
                            items.add(new History(created_at, product_name, no_rekening, str1, nominal, formatStatus3.getString("status"), formatStatus3.getInt("back")));
                        }
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ArrayList list = (ArrayList) historyPage;
                    int size6 = this.adapter.items.size();
                    ArrayList items = this.adapter.items;
                    items.clear();
                    this.adapter.notifyItemRangeRemoved(0, size6);
                    if (!list.isEmpty()) {
                        for (TransferSesama transferSesama : (ArrayList<TransferSesama>) list) {
                            final String str3 = "#" + transferSesama.getId();
                            final String date = transferSesama.getDate();
                            final String transferMethod = transferSesama.getTransfer_method();
                            final TransferSesamaMember toCustomer = transferSesama.getTo_customer();
                            // A missing recipient leaves the phone null instead of failing.
                            final String phone = toCustomer != null ? toCustomer.getPhone() : null;
                            String nominal2 = transferSesama.getNominal();
                            // A null nominal shows as 0; any other value must parse as a long.
                            String nominalText = CurrencyFormatter.formatCurrency(nominal2 != null ? Long.parseLong(nominal2) : 0L, true);
                            final String status2 = transferSesama.getStatus();
                            // This branch skips statusOf: it shows the raw status text and always
                            // uses the success colour.
                            items.add(new History(date, transferMethod, phone, str3, nominalText, status2, R.color.status_success));
                        }
                        this.adapter.notifyItemRangeInserted(0, list.size());
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable e) {
            // Rethrows the same Throwable unchanged, so callers see the original exception type,
            // checked or not.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
