package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Home dashboard, information, prepaid (operators, products, PLN inquiry, purchase) and postpaid
 * (billers, bill inquiry, payment) routes of the replacement server.
 */
final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.secured("GET", "home", c -> {
            JsonObject data = new JsonObject();
            data.add("banners", store.list("banners"));
            JsonArray groups = new JsonArray();
            for (JsonElement e : store.list("home")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("list")) {
                    list.add(store.find(store.list("categories"), "id", id.getAsString()));
                }
                group.add("list", list);
                groups.add(group);
            }
            data.add("products", groups);
            data.add("transfers", store.list("transfers"));
            return ok("OK", data);
        });
        s.secured("GET", "information", c -> {
            List<JsonObject> rows = new ArrayList<>();
            store.list("information").forEach(e -> rows.add(e.getAsJsonObject()));
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed());
            return ok("OK", Store.page(rows, c.page()));
        });
        s.secured("GET", "information/{id}", c -> {
            JsonObject info = store.find(store.list("information"), "id", idOf(c.params.get("id")));
            return info == null ? fail("Informasi tidak ditemukan") : ok("OK", info);
        });
        s.secured("POST", "prabayar/operator", c -> {
            String category = idOf(c.str("category_id"));
            if (store.find(store.list("categories"), "id", category) == null) {
                return fail("Kategori produk tidak ditemukan");
            }
            String prefix = c.str("prefix");
            JsonArray out = new JsonArray();
            for (JsonObject op : store.all(store.list("operators"), "category_id", category)) {
                if (prefix == null || prefix.isEmpty() || matches(op, prefix, true)) {
                    JsonObject view = op.deepCopy();
                    view.remove("products");
                    view.addProperty("url_omni", c.url(str(op, "url_omni")));
                    view.addProperty("url_omni_payment", c.url(str(op, "url_omni_payment")));
                    out.add(view);
                }
            }
            return out.isEmpty() && prefix != null && !prefix.isEmpty()
                    ? fail("Operator untuk nomor " + prefix + " tidak ditemukan") : ok("OK", out);
        });
        s.secured("POST", "prabayar/product", c -> {
            JsonObject op = store.find(store.list("operators"), "id", idOf(c.str("operator_id")));
            return op == null ? fail("Operator tidak ditemukan") : ok("OK", op.getAsJsonArray("products"));
        });
        s.secured("POST", "prabayar/inquiry", c -> {
            JsonObject customer = store.find(store.list("pln_customers"), "no_pelanggan", c.str("no_pelanggan"));
            return customer == null ? fail("ID pelanggan / nomor meter " + c.str("no_pelanggan") + " tidak ditemukan")
                    : ok("Pelanggan ditemukan", customer);
        });
        s.secured("POST", "prabayar/purchase", c -> purchase(store, c));
        s.secured("POST", "pascabayar/product", c -> {
            String category = idOf(c.str("category_id"));
            if (store.find(store.list("categories"), "id", category) == null) {
                return fail("Kategori produk tidak ditemukan");
            }
            JsonArray out = new JsonArray();
            for (JsonObject biller : store.all(store.list("pascabayar"), "category_id", category)) {
                JsonObject view = biller.deepCopy();
                view.remove("bills");
                out.add(view);
            }
            return ok("OK", out);
        });
        s.secured("POST", "pascabayar/inquiry", c -> {
            String pid = idOf(c.str("product_id"));
            JsonObject biller = store.find(store.list("pascabayar"), "id", pid);
            biller = biller != null ? biller : store.find(store.list("pascabayar"), "product_id", pid);
            if (biller == null) {
                return fail("Produk tagihan tidak ditemukan");
            }
            if (!"ACTIVE".equals(str(biller, "status"))) {
                return fail(str(biller, "product_name") + " sedang gangguan");
            }
            String no = c.str("no_pelanggan");
            JsonObject bill = store.find(biller.getAsJsonArray("bills"), "no_pelanggan", no);
            if (bill == null) {
                return fail("Nomor pelanggan " + no + " tidak ditemukan di " + str(biller, "product_name"));
            }
            String key = str(biller, "product_id") + "/" + no;
            if (store.paidBills.contains(key)) {
                return fail("Tagihan " + no + " sudah lunas, tidak ada tagihan");
            }
            long jumlah = bill.get("jumlah_tagihan").getAsLong();
            long admin = bill.get("biaya_admin").getAsLong();
            long fee = biller.get("fee").getAsLong();
            int invoice = store.nextId();
            JsonObject inq = new JsonObject();
            inq.addProperty("invoice", invoice);
            inq.addProperty("no_pelanggan", no);
            inq.addProperty("nama_pelanggan", str(bill, "nama_pelanggan"));
            inq.addProperty("periode", str(bill, "periode"));
            inq.addProperty("jumlah_tagihan", String.valueOf(jumlah));
            inq.addProperty("biaya_admin", String.valueOf(admin));
            inq.addProperty("total_tagihan", String.valueOf(jumlah + admin));
            inq.addProperty("fee", fee);
            inq.addProperty("cashback", biller.get("cashback").getAsLong());
            inq.addProperty("total_bayar", jumlah + admin + fee);
            inq.addProperty("description", str(biller, "product_name") + " " + str(bill, "periode"));
            inq.add("detail", bill.get("detail"));
            JsonObject open = inq.deepCopy();
            open.addProperty("owner", c.account.phone);
            open.addProperty("bill", key);
            open.addProperty("product_id", str(biller, "product_id"));
            open.addProperty("product_name", str(biller, "product_name"));
            store.inquiries.put("INV" + invoice, open);
            return ok("Tagihan ditemukan", inq);
        });
        s.secured("POST", "pascabayar/pay", c -> {
            Store.Account a = c.account;
            JsonObject inq = store.inquiries.get("INV" + idOf(c.str("invoice")));
            if (inq == null || !a.phone.equals(str(inq, "owner"))) {
                return fail("Tagihan tidak ditemukan atau sudah dibayar, lakukan cek tagihan lagi");
            }
            if (!a.trxPinOk(c.str("pin"))) {
                return fail("PIN salah");
            }
            if (store.paidBills.contains(str(inq, "bill"))) {
                store.inquiries.remove("INV" + str(inq, "invoice"));
                return fail("Tagihan sudah lunas");
            }
            long total = inq.get("total_bayar").getAsLong();
            if (a.balance < total) {
                return fail("Saldo tidak cukup untuk membayar " + StubServer.rupiah(total));
            }
            a.balance -= total;
            if ("Premium".equals(a.role)) {
                a.balance += inq.get("cashback").getAsLong();
            }
            store.paidBills.add(str(inq, "bill"));
            store.inquiries.remove("INV" + str(inq, "invoice"));
            JsonObject tx = inq.deepCopy();
            tx.remove("owner");
            tx.remove("bill");
            tx.remove("detail");
            tx.addProperty("bill_total_tagihan", String.valueOf(total));
            tx.addProperty("sn", "REF" + store.randomDigits(12));
            tx.addProperty("status", "SUCCESS");
            String message = "Pembayaran " + str(inq, "product_name") + " " + str(inq, "no_pelanggan") + " a.n. "
                    + str(inq, "nama_pelanggan") + " berhasil";
            tx.addProperty("message", message);
            store.record(a, "pascabayar", tx);
            store.commission(a, str(inq, "product_name"));
            return ok(message, Store.view(tx));
        });
    }

    /** Refusals come as HTTP 400 with the reason in the body: the app reads them from the error body. */
    private static StubServer.Reply purchase(Store store, StubServer.Call c) {
        Store.Account a = c.account;
        JsonObject op = null;
        JsonObject product = null;
        for (JsonElement e : store.list("operators")) {
            JsonObject found = store.find(e.getAsJsonObject().getAsJsonArray("products"), "product_id", c.str("product_id"));
            if (found != null) {
                op = e.getAsJsonObject();
                product = found;
            }
        }
        String dest = c.str("destination");
        if (product == null) {
            return StubServer.error(400, "Produk tidak ditemukan");
        }
        String name = str(product, "product_name");
        if (!"ACTIVE".equals(str(product, "status"))) {
            return StubServer.error(400, "Produk " + name + " sedang gangguan");
        }
        if (dest == null || dest.isBlank()) {
            return StubServer.error(400, "Nomor tujuan wajib diisi");
        }
        if (!str(op, "prefix").isEmpty() && !matches(op, dest, false)) {
            return StubServer.error(400, "Nomor " + dest + " bukan nomor " + str(op, "product_name"));
        }
        boolean pln = "pln".equals(str(op, "check"));
        if (pln && store.find(store.list("pln_customers"), "no_pelanggan", dest) == null) {
            return StubServer.error(400, "Nomor meter " + dest + " tidak ditemukan");
        }
        if ("voucher".equals(str(op, "check"))) {
            for (JsonObject tx : store.transactions) {
                if (tx.get("kind").getAsString().equals("prabayar") && dest.equals(str(tx, "destination"))
                        && str(product, "product_id").equals(str(tx, "product_id"))) {
                    return StubServer.error(400, "Voucher " + dest + " sudah pernah diinject");
                }
            }
        }
        if (!a.trxPinOk(c.str("pin"))) {
            return StubServer.error(400, "PIN salah");
        }
        long price = product.get("price").getAsLong();
        if (a.balance < price) {
            return StubServer.error(400, "Saldo tidak cukup untuk membeli " + name);
        }
        a.balance -= price;
        if ("Premium".equals(a.role)) {
            a.balance += product.get("cashback").getAsLong();
        }
        long selling = c.amount("price_selling");
        String sn = pln ? store.randomDigits(20).replaceAll("(\\d{4})(?=\\d)", "$1-") : store.randomDigits(16);
        JsonObject tx = new JsonObject();
        tx.addProperty("product_id", str(product, "product_id"));
        tx.addProperty("product_name", name);
        tx.addProperty("destination", dest);
        tx.addProperty("price", price);
        tx.addProperty("price_selling", selling > 0 ? selling : price);
        tx.addProperty("sn", sn);
        tx.addProperty("sn_label", pln ? "Token" : "SN");
        tx.addProperty("status", "SUCCESS");
        String message = name + " ke " + dest + " berhasil. " + (pln ? "Token: " : "SN: ") + sn;
        tx.addProperty("message", message);
        store.record(a, "prabayar", tx);
        store.commission(a, name);
        return ok(message, Store.view(tx));
    }

    /** True when number starts with one of the operator's prefixes (or, while typed, is the start of one). */
    static boolean matches(JsonObject op, String number, boolean typing) {
        for (String p : str(op, "prefix").split(",")) {
            if (!p.isEmpty() && (number.startsWith(p) || typing && p.startsWith(number))) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An id as sent by the app ("12", or "12.0" when it went through a double). */
    static String idOf(String id) {
        return id == null ? "" : id.replaceFirst("\\.0+$", "");
    }
}
