package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.errors;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.invalid;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.rupiah;

/**
 * Account settings (Premium upgrade, identity verification, outlet, PIN, transaction PIN,
 * security question, password, deletion) and problem-report routes of the replacement server.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        JsonObject upgrade = store.catalog.getAsJsonObject("upgrade");
        long price = upgrade.get("price").getAsLong();
        s.secured("GET", "account/upgrade", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("price", price);
            o.addProperty("premium", "Premium".equals(c.account.role));
            o.addProperty("description", upgrade.get("description").getAsString());
            JsonArray details = new JsonArray();
            details.add(row("Harga", rupiah(price)));
            details.add(row("Benefit", upgrade.get("benefit").getAsString()));
            details.add(row("Saldo Anda", rupiah(c.account.balance)));
            o.add("details", details);
            return ok("OK", o);
        });
        s.secured("POST", "account/upgrade", c -> {
            Store.Account a = c.account;
            if ("Premium".equals(a.role)) {
                return fail("Akun Anda sudah Premium");
            }
            if (a.balance < price) {
                return fail("Saldo tidak cukup untuk upgrade (" + rupiah(price) + ")");
            }
            a.balance -= price;
            a.role = "Premium";
            return ok("Selamat, akun Anda sekarang Premium", a.toJson());
        });
        s.secured("POST", "account/verification", c -> {
            Store.Account a = c.account;
            if ("APPROVED".equals(a.verifyStatus) || "PROCESS".equals(a.verifyStatus)) {
                return fail("APPROVED".equals(a.verifyStatus) ? "Akun sudah terverifikasi" : "Data Anda sedang diperiksa");
            }
            JsonObject e = new JsonObject();
            if (c.str("nik") == null || !c.str("nik").matches("\\d{16}")) {
                errors(e, "nik", c.str("nik") == null || c.str("nik").isEmpty() ? "NIK wajib diisi" : "NIK harus 16 angka");
            }
            String[][] fields = {{"name", "Nama wajib diisi"}, {"ktp", "Foto KTP wajib diunggah"},
                    {"selfie", "Foto selfie wajib diunggah"}, {"document", "Foto dokumen wajib diunggah"}};
            for (String[] f : fields) {
                if (c.str(f[0]) == null || c.str(f[0]).isBlank()) {
                    errors(e, f[0], f[1]);
                }
            }
            if (e.size() > 0) {
                return invalid(e);
            }
            JsonObject v = new JsonObject();
            v.addProperty("nik", c.str("nik"));
            v.addProperty("name", c.str("name"));
            v.addProperty("submitted_at", Store.now());
            a.verification = v;
            a.verifyStatus = "PROCESS";
            return ok("Data verifikasi terkirim dan sedang diperiksa", a.toJson());
        });
        s.secured("POST", "account/outlet", c -> {
            if (c.str("outlet") == null || c.str("outlet").isBlank()) {
                return invalid("outlet", "Nama outlet wajib diisi");
            }
            c.account.outlet = c.str("outlet").trim();
            return ok("Data outlet disimpan", c.account.toJson());
        });
        s.secured("POST", "account/pin", c -> {
            String pin = c.str("pin");
            if (pin == null || !pin.matches("\\d{6}") || !pin.equals(c.str("pin_confirmation"))) {
                return fail("PIN harus 6 angka dan sama dengan konfirmasinya");
            }
            if (!store.useVerified(c.account.phone, c.str("code"))) {
                return fail("Kode verifikasi salah atau sudah dipakai, minta kode baru");
            }
            c.account.pin = pin;
            return ok("PIN berhasil diubah", c.account.toJson());
        });
        s.secured("POST", "account/pin-trx", c -> {
            String mode = c.str("pin_trx");
            if (!"ENABLED".equals(mode) && !"DISABLED".equals(mode)) {
                return invalid("pin_trx", "PIN transaksi harus ENABLED atau DISABLED");
            }
            c.account.pinTrx = mode;
            return ok("ENABLED".equals(mode) ? "PIN transaksi diaktifkan" : "PIN transaksi dinonaktifkan", c.account.toJson());
        });
        s.secured("POST", "account/security-question", c -> {
            JsonObject e = new JsonObject();
            if (c.str("security_question") == null || c.str("security_question").isBlank()) {
                errors(e, "security_question", "Pertanyaan wajib dipilih");
            }
            if (c.str("security_answer") == null || c.str("security_answer").isBlank()) {
                errors(e, "security_answer", "Jawaban wajib diisi");
            }
            if (!c.account.pinIs(c.str("pin"))) {
                errors(e, "pin", "PIN salah");
            }
            if (e.size() > 0) {
                return invalid(e);
            }
            c.account.securityQuestion = c.str("security_question");
            c.account.securityAnswer = c.str("security_answer").trim();
            return ok("Pertanyaan keamanan disimpan", null);
        });
        s.secured("POST", "account/password", c -> {
            Store.Account a = c.account;
            String password = c.str("password");
            if (a.password != null && !a.password.equals(c.str("old_password"))) {
                return fail("Kata sandi lama salah");
            }
            if (password == null || password.length() < 6) {
                return fail("Kata sandi baru minimal 6 karakter");
            }
            if (!password.equals(c.str("password_confirmation"))) {
                return fail("Konfirmasi kata sandi tidak sama");
            }
            a.password = password;
            return ok("Kata sandi berhasil diubah", null);
        });
        s.secured("POST", "account/delete", c -> {
            if (!c.account.pinIs(c.str("pin"))) {
                return fail("PIN salah");
            }
            store.delete(c.account);
            return ok("Akun Anda sudah dihapus", null);
        });
        s.secured("POST", "report", c -> {
            String message = c.str("message");
            if (message == null || message.isBlank()) {
                return invalid("message", "Pesan wajib diisi");
            }
            JsonObject report = new JsonObject();
            report.addProperty("phone", c.account.phone);
            report.addProperty("message", message.trim());
            report.addProperty("created_at", Store.now());
            store.reports.add(report);
            return ok("Terima kasih, laporan Anda sudah kami terima", null);
        });
    }

    private static JsonObject row(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }
}
