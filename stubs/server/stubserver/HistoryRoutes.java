package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.ShopRoutes.idOf;
import static stubserver.ShopRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rupiah;

/**
 * Transaction history (prepaid, postpaid, deposits), one transaction, and the receipt text for
 * printing, of the replacement server.
 */
final class HistoryRoutes {
    private static final List<String> TYPES = List.of("prabayar", "pascabayar", "deposit");
    private static final List<String> PRINTABLE = List.of("prabayar", "pascabayar", "app", "sendmoney");

    private HistoryRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.secured("GET", "history/{type}", c -> {
            String type = c.params.get("type");
            if (!TYPES.contains(type)) {
                return fail("Jenis riwayat tidak dikenal: " + type);
            }
            String from = c.query.get("from");
            String to = c.query.get("to");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject tx : store.history(c.account, type)) {
                String day = str(tx, "created_at").substring(0, 10);
                if ((from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                    rows.add(tx);
                }
            }
            return ok("OK", Store.page(rows, c.page()));
        });
        s.secured("GET", "history/{type}/{id}", c -> {
            JsonObject tx = TYPES.contains(c.params.get("type"))
                    ? store.transaction(c.account, c.params.get("type"), idOf(c.params.get("id"))) : null;
            return tx == null ? fail("Transaksi tidak ditemukan") : ok("OK", Store.view(tx));
        });
        s.secured("GET", "print/{type}/{id}", c -> {
            String type = c.params.get("type");
            JsonObject tx = PRINTABLE.contains(type) ? store.transaction(c.account, type, idOf(c.params.get("id"))) : null;
            JsonObject o = new JsonObject();
            o.addProperty("status", tx != null);
            o.addProperty("message", tx != null ? "OK" : "Transaksi tidak ditemukan");
            if (tx != null) {
                o.add("detail", receipt(store, c.account, type, tx));
            }
            return StubServer.json(200, o);
        });
    }

    /** The receipt of one transaction in lines of at most 32 characters. */
    private static JsonObject receipt(Store store, Store.Account a, String type, JsonObject tx) {
        List<String> body = new ArrayList<>();
        body.add(line("Tanggal", str(tx, "created_at")));
        body.add(line("No. Trx", str(tx, "id")));
        String snLabel = "No. Ref";
        switch (type) {
            case "prabayar":
                body.add(line("Produk", str(tx, "product_name")));
                body.add(line("Tujuan", str(tx, "destination")));
                body.add(line("Harga", rupiah(tx.get("price_selling").getAsLong())));
                snLabel = str(tx, "sn_label");
                break;
            case "pascabayar":
                body.add(line("Produk", str(tx, "product_name")));
                body.add(line("No. Pel", str(tx, "no_pelanggan")));
                body.add(line("Nama", str(tx, "nama_pelanggan")));
                body.add(line("Periode", str(tx, "periode")));
                body.add(line("Tagihan", rupiah(Long.parseLong(str(tx, "jumlah_tagihan")))));
                body.add(line("Admin", rupiah(Long.parseLong(str(tx, "biaya_admin")) + tx.get("fee").getAsLong())));
                body.add(line("Total", rupiah(tx.get("total_bayar").getAsLong())));
                break;
            default:
                body.add(line("Jenis", "app".equals(type) ? "Transfer Sesama" : "Transfer Bank"));
                body.add(line("Tujuan", "app".equals(type) ? str(tx, "name") : str(tx, "product_name")));
                body.add(line("No.", "app".equals(type) ? tx.getAsJsonObject("to_customer").get("phone").getAsString() : str(tx, "no_rekening")));
                if (!"app".equals(type)) {
                    body.add(line("Nama", str(tx, "nama_rekening")));
                }
                body.add(line("Nominal", rupiah(Long.parseLong(str(tx, "nominal")))));
                body.add(line("Admin", rupiah(Long.parseLong(str(tx, "fee_admin")))));
                body.add(line("Total", rupiah(Long.parseLong(str(tx, "total")))));
        }
        body.add(line("Status", str(tx, "status")));
        JsonObject d = new JsonObject();
        d.addProperty("printHead", cut(a.outlet) + "\n" + cut(store.catalog.getAsJsonObject("application").get("name").getAsString())
                + "\n" + cut(a.phone));
        d.addProperty("printBody", String.join("\n", body));
        d.addProperty("snLabel", snLabel);
        d.addProperty("sn", str(tx, "sn"));
        d.addProperty("footer", "Terima kasih, simpan struk ini");
        d.addProperty("footerResponse", cut(str(tx, "status").equals("SUCCESS") ? "Transaksi berhasil" : "Transaksi diproses"));
        return d;
    }

    private static String line(String key, String value) {
        return cut(String.format("%-8s: %s", key, value));
    }

    private static String cut(String text) {
        return text == null ? "" : text.length() > 32 ? text.substring(0, 32) : text;
    }
}
