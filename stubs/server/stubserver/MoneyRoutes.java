package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.ShopRoutes.idOf;
import static stubserver.ShopRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rupiah;

/**
 * Deposits (methods, new deposit, detail, payment report), transfers to members and banks
 * (inquiry, confirm, history, detail) and downline (members, registration, commission and its
 * withdrawal) routes of the replacement server.
 */
final class MoneyRoutes {
    private static final long MINIMUM = 10000;

    private MoneyRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.secured("GET", "deposit-method", c -> {
            JsonArray out = new JsonArray();
            store.list("deposit_methods").forEach(e -> out.add(method(c, e.getAsJsonObject())));
            return ok("OK", out);
        });
        s.secured("POST", "deposit", c -> {
            JsonObject m = store.find(store.list("deposit_methods"), "payment_name", c.str("payment_name"));
            long nominal = c.amount("nominal");
            if (m == null) {
                return fail("Metode pembayaran tidak dikenal");
            }
            if (nominal < MINIMUM) {
                return fail("Nominal deposit minimal " + rupiah(MINIMUM));
            }
            JsonObject tx = new JsonObject();
            tx.add("payment", method(c, m));
            tx.addProperty("payment_number", str(m, "account") + ("internal".equals(str(m, "vendor_payment")) ? "" : c.account.phone));
            tx.addProperty("nominal_transfer", nominal);
            tx.addProperty("status", "PENDING");
            store.record(c.account, "deposit", tx);
            return ok("Deposit dibuat, silakan bayar " + rupiah(nominal) + " ke " + str(tx, "payment_number"), Store.view(tx));
        });
        s.secured("GET", "deposit/{id}", c -> {
            JsonObject tx = store.transaction(c.account, "deposit", idOf(c.params.get("id")));
            return tx == null ? fail("Deposit tidak ditemukan") : ok("OK", Store.view(tx));
        });
        s.secured("POST", "deposit/{id}/confirm", c -> {
            JsonObject tx = store.transaction(c.account, "deposit", idOf(c.params.get("id")));
            if (tx == null) {
                return fail("Deposit tidak ditemukan");
            }
            if (!"PENDING".equals(str(tx, "status"))) {
                return fail("Deposit ini sudah " + str(tx, "status"));
            }
            // The member's report only: the deposit stays PENDING until the payment arrives (deposit/{id}/paid).
            return ok("Pembayaran sedang diperiksa", Store.view(tx));
        });
        // Stands in for the bank's / payment gateway's notification that the amount arrived: only
        // this marks a deposit paid and raises its owner's balance.
        s.open("POST", "deposit/{id}/paid", c -> {
            JsonObject tx = null;
            for (JsonObject row : store.transactions) {
                if ("deposit".equals(str(row, "kind")) && row.get("id").getAsString().equals(idOf(c.params.get("id")))) {
                    tx = row;
                }
            }
            if (tx == null || !"PENDING".equals(str(tx, "status"))) {
                return fail("Tidak ada deposit tertunda dengan ID " + c.params.get("id"));
            }
            long nominal = tx.get("nominal_transfer").getAsLong();
            if (c.amount("amount") != nominal) {
                return fail("Jumlah pembayaran harus tepat " + rupiah(nominal));
            }
            tx.addProperty("status", "SUCCESS");
            store.account(str(tx, "owner")).balance += nominal;
            return ok("Pembayaran diterima, saldo bertambah " + rupiah(nominal), Store.view(tx));
        });

        s.secured("GET", "transfer/banks", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("banks")) {
                JsonObject bank = new JsonObject();
                bank.addProperty("product_name", str(e.getAsJsonObject(), "product_name"));
                out.add(bank);
            }
            return ok("OK", out);
        });
        s.secured("POST", "transfer/bank/inquiry", c -> {
            JsonObject bank = store.find(store.list("banks"), "product_name", c.str("bank"));
            if (bank == null) {
                return fail("Bank tujuan tidak dikenal");
            }
            JsonObject holder = store.find(bank.getAsJsonArray("accounts"), "no_rekening", c.str("no_rekening"));
            if (holder == null) {
                return fail("Nomor rekening " + c.str("no_rekening") + " tidak ditemukan di " + str(bank, "product_name"));
            }
            JsonObject inq = inquiry(store, c, "sendmoney");
            if (inq.has("error")) {
                return fail(str(inq, "error"));
            }
            inq.addProperty("bank", str(bank, "product_name"));
            inq.addProperty("no_rekening", str(holder, "no_rekening"));
            inq.addProperty("nama_rekening", str(holder, "nama_rekening"));
            return ok("Rekening ditemukan", open(store, c, inq));
        });
        s.secured("POST", "transfer/app/inquiry", c -> {
            Store.Account to = store.account(c.str("phone"));
            if (to == null || !"ACTIVE".equals(to.status)) {
                return fail("Nomor " + c.str("phone") + " bukan member aktif");
            }
            if (to == c.account) {
                return fail("Tidak bisa transfer ke nomor sendiri");
            }
            JsonObject inq = inquiry(store, c, "app");
            if (inq.has("error")) {
                return fail(str(inq, "error"));
            }
            inq.addProperty("name", to.name);
            inq.addProperty("phone", to.phone);
            inq.addProperty("email", "");
            return ok("Penerima ditemukan", open(store, c, inq));
        });
        s.secured("POST", "transfer/confirm", c -> {
            Store.Account a = c.account;
            JsonObject inq = store.inquiries.get(String.valueOf(c.str("inquiry_id")));
            if (inq == null || !a.phone.equals(str(inq, "owner"))) {
                return fail("Transaksi tidak ditemukan atau sudah diproses");
            }
            if (!a.trxPinOk(c.str("pin"))) {
                return fail("PIN salah");
            }
            String type = str(inq, "type");
            Store.Account to = "app".equals(type) ? store.account(str(inq, "phone")) : null;
            if ("app".equals(type) && to == null) {
                store.inquiries.remove(str(inq, "inquiry_id"));
                return fail("Penerima tidak lagi terdaftar");
            }
            long total = Long.parseLong(str(inq, "total"));
            if (a.balance < total) {
                return fail("Saldo tidak cukup untuk transfer " + rupiah(total));
            }
            store.inquiries.remove(str(inq, "inquiry_id"));
            a.balance -= total;
            JsonObject tx = new JsonObject();
            String message = c.str("message") == null ? "" : c.str("message");
            if (to != null) {
                to.balance += Long.parseLong(str(inq, "nominal"));
                JsonObject customer = new JsonObject();
                customer.addProperty("phone", to.phone);
                tx.addProperty("transfer_method", "Saldo");
                tx.add("to_customer", customer);
                tx.addProperty("name", to.name);
            } else {
                tx.addProperty("product_name", str(inq, "bank"));
                tx.addProperty("no_rekening", str(inq, "no_rekening"));
                tx.addProperty("nama_rekening", str(inq, "nama_rekening"));
            }
            tx.addProperty("nominal", str(inq, "nominal"));
            tx.addProperty("fee_admin", str(inq, "fee_admin"));
            tx.addProperty("total", str(inq, "total"));
            tx.addProperty("message", message);
            tx.addProperty("sn", "TRF" + store.randomDigits(12));
            tx.addProperty("status", "SUCCESS");
            store.record(a, type, tx);
            tx.addProperty("date", str(tx, "created_at"));
            JsonObject data = new JsonObject();
            data.addProperty("id", tx.get("id").getAsInt());
            data.addProperty("type", type);
            data.addProperty("status", "SUCCESS");
            return ok("Transfer " + rupiah(Long.parseLong(str(inq, "nominal"))) + " berhasil", data);
        });
        s.secured("GET", "transfer/{type}/history", c -> {
            String type = c.params.get("type");
            if (!type.equals("app") && !type.equals("sendmoney")) {
                return fail("Jenis transfer tidak dikenal");
            }
            String q = c.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject tx : store.history(c.account, type)) {
                String text = (str(tx, "name") + " " + str(tx, "product_name") + " " + str(tx, "no_rekening") + " "
                        + str(tx, "nama_rekening") + " " + (tx.has("to_customer") ? tx.get("to_customer").toString() : "")).toLowerCase(Locale.ROOT);
                if (text.contains(q)) {
                    out.add(Store.view(tx));
                }
            }
            return ok("OK", out);
        });
        s.secured("GET", "transfer/{type}/{id}", c -> {
            String type = c.params.get("type");
            JsonObject tx = type.equals("app") || type.equals("sendmoney")
                    ? store.transaction(c.account, type, idOf(c.params.get("id"))) : null;
            if (tx == null) {
                return fail("Transfer tidak ditemukan");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", tx.get("id").getAsInt());
            d.addProperty("status", str(tx, "status"));
            d.addProperty("created_at", str(tx, "created_at"));
            boolean app = type.equals("app");
            d.addProperty("product_name", app ? "Sesama - " + str(tx, "name") : str(tx, "product_name"));
            d.addProperty("no_rekening", app ? tx.getAsJsonObject("to_customer").get("phone").getAsString() : str(tx, "no_rekening"));
            d.addProperty("nama_rekening", app ? str(tx, "name") : str(tx, "nama_rekening"));
            for (String key : new String[]{"nominal", "fee_admin", "total", "message"}) {
                d.addProperty(key, str(tx, key));
            }
            return ok("OK", d);
        });

        s.secured("GET", "downline", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Account a : store.accounts.values()) {
                if (c.account.phone.equals(a.referrer)) {
                    rows.add(0, downline(a));
                }
            }
            return ok("OK", Store.page(rows, c.page()));
        });
        s.secured("GET", "downline/komisi", c -> ok("OK", Store.page(store.history(c.account, "komisi"), c.page())));
        s.secured("GET", "downline/penarikan", c -> ok("OK", Store.page(store.history(c.account, "penarikan"), c.page())));
        s.secured("POST", "downline/register", c -> {
            String name = c.str("full_name");
            String phone = c.str("phone_number");
            if (!"Premium".equals(c.account.role)) {
                return fail("Hanya member Premium yang dapat mendaftarkan downline");
            }
            if (name == null || name.isBlank() || phone == null || !phone.matches("0\\d{8,13}")) {
                return fail("Nama dan nomor HP wajib diisi dengan benar");
            }
            if (store.account(phone) != null || store.pending.containsKey(phone)) {
                return fail("Nomor HP " + phone + " sudah terdaftar");
            }
            Store.Account a = store.create(name.trim(), phone, null, c.account.phone);
            a.status = "WAITING";
            return ok(name.trim() + " terdaftar sebagai downline Anda; aktif setelah membuat PIN", downline(a));
        });
        s.secured("POST", "downline/withdraw", c -> {
            Store.Account a = c.account;
            long nominal = c.amount("nominal");
            if (nominal <= 0) {
                return fail("Nominal penarikan wajib diisi");
            }
            if (!a.trxPinOk(c.str("pin"))) {
                return fail("PIN salah");
            }
            if (nominal > a.komisi) {
                return fail("Komisi tidak cukup: komisi Anda " + rupiah(a.komisi));
            }
            a.komisi -= nominal;
            a.balance += nominal;
            JsonObject minus = new JsonObject();
            minus.addProperty("type", "-");
            minus.addProperty("nominal", nominal);
            minus.addProperty("komisi", a.komisi);
            minus.addProperty("description", "Penarikan komisi ke saldo");
            store.record(a, "komisi", minus);
            JsonObject tx = new JsonObject();
            tx.addProperty("nominal", nominal);
            tx.addProperty("komisi_after", a.komisi);
            tx.addProperty("status", "SUCCESS");
            store.record(a, "penarikan", tx);
            tx.addProperty("updated_at", str(tx, "created_at"));
            return ok("Komisi " + rupiah(nominal) + " ditarik ke saldo", Store.view(tx));
        });
    }

    /** A deposit method as the app gets it (logo: a file under img/payment/ or a full URL). */
    private static JsonObject method(StubServer.Call c, JsonObject m) {
        JsonObject o = new JsonObject();
        boolean internal = "internal".equals(str(m, "vendor_payment"));
        o.addProperty("payment_name", str(m, "payment_name"));
        o.addProperty("payment_description", str(m, "payment_description"));
        o.addProperty("logo", internal ? str(m, "logo") : c.url("img/payment/" + str(m, "logo")));
        o.addProperty("vendor_payment", str(m, "vendor_payment"));
        return o;
    }

    /** Amounts of a new transfer inquiry, or {error} when the nominal or the balance does not allow it. */
    private static JsonObject inquiry(Store store, StubServer.Call c, String type) {
        JsonObject inq = new JsonObject();
        long nominal = c.amount("nominal");
        long fee = store.catalog.getAsJsonObject("transfer_fee").get(type).getAsLong();
        if (nominal < MINIMUM) {
            inq.addProperty("error", "Nominal transfer minimal " + rupiah(MINIMUM));
        } else if (c.account.balance < nominal + fee) {
            inq.addProperty("error", "Saldo tidak cukup untuk transfer " + rupiah(nominal + fee));
        }
        inq.addProperty("nominal", String.valueOf(nominal));
        inq.addProperty("fee_admin", String.valueOf(fee));
        inq.addProperty("total", String.valueOf(nominal + fee));
        inq.addProperty("type", type);
        return inq;
    }

    /** Keeps the inquiry (single use) under a new inquiry_id and returns what the app gets. */
    private static JsonObject open(Store store, StubServer.Call c, JsonObject inq) {
        String id = "INQ" + store.nextId();
        inq.addProperty("inquiry_id", id);
        JsonObject kept = inq.deepCopy();
        kept.addProperty("owner", c.account.phone);
        store.inquiries.put(id, kept);
        inq.remove("type");
        return inq;
    }

    private static JsonObject downline(Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("balance", String.valueOf(a.balance));
        o.addProperty("created_at", a.createdAt);
        o.addProperty("status", a.status);
        return o;
    }
}
