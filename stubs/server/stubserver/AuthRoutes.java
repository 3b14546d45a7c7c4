package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Sign-in, sign-up, OTP, PIN, token and tenant-config routes of the replacement server.
 */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.open("GET", "config", c -> ok("OK", store.catalog.getAsJsonObject("application")));
        s.open("POST", "auth/request-code", c -> {
            String phone = c.str("phone_number");
            if (phone == null || phone.isEmpty()) {
                return fail("Nomor HP wajib diisi");
            }
            if (store.account(phone) == null && !store.pending.containsKey(phone)) {
                return fail("Nomor HP belum terdaftar");
            }
            return ok("Pilih metode verifikasi", store.catalog.getAsJsonArray("verify_methods"));
        });
        s.open("POST", "auth/verify-method", c -> sendCode(store, c, false));
        s.open("POST", "auth/verify-method-pin", c -> sendCode(store, c, true));
        s.open("POST", "auth/verify-code", c -> {
            if (!store.checkCode(c.str("phone_number"), c.str("code"))) {
                return fail("Kode verifikasi salah");
            }
            store.markVerified(c.str("phone_number"), c.str("code"));
            JsonObject data = new JsonObject();
            data.addProperty("verified", true);
            return ok("Kode verifikasi benar", data);
        });
        s.open("POST", "auth/verify-pin", c -> {
            String phone = c.str("phone_number");
            Store.Account account = store.account(phone);
            if (!store.checkCode(phone, c.str("code"))) {
                return fail("Kode verifikasi salah");
            }
            if (account == null) {
                return fail("Nomor HP belum terdaftar");
            }
            String pin = c.str("pin");
            if (pin == null || !pin.matches("\\d{6}")) {
                return fail("PIN harus 6 angka");
            }
            account.pin = pin;
            account.status = "ACTIVE";
            store.useCode(phone);
            return session(store, account, "PIN berhasil disimpan");
        });
        s.open("POST", "auth/verify-remember", c -> {
            String phone = c.str("phone_number");
            Store.Account account = store.account(phone);
            if (!store.checkCode(phone, c.str("code"))) {
                return fail("Kode verifikasi salah");
            }
            if (account == null || !account.pinIs(c.str("pin"))) {
                return fail("PIN salah");
            }
            store.useCode(phone);
            return session(store, account, "Berhasil masuk");
        });
        s.open("POST", "auth/login", c -> {
            Store.Account account = store.account(c.str("phone_number"));
            if (account == null) {
                return fail("Nomor HP belum terdaftar");
            }
            if (account.pin == null) {
                return fail("Akun belum aktif: buat PIN lewat Lupa PIN");
            }
            if (!account.pinIs(c.str("pin"))) {
                return fail("PIN salah");
            }
            return session(store, account, "Berhasil masuk");
        });
        s.open("POST", "auth/register", c -> {
            String phone = c.str("phone_number");
            String name = c.str("full_name");
            if (name == null || name.isBlank() || phone == null || !phone.matches("0\\d{8,13}")) {
                return fail("Nama dan nomor HP wajib diisi dengan benar");
            }
            if (store.account(phone) != null && store.account(phone).pin != null) {
                return fail("Nomor HP sudah terdaftar");
            }
            String referrer = c.str("referrer_code");
            if (referrer != null && !referrer.isEmpty() && store.accountByReferral(referrer) == null) {
                return fail("Kode referral tidak ditemukan");
            }
            store.pending.put(phone, c.body);
            return ok("Pendaftaran diterima, lanjutkan verifikasi", null);
        });
        s.open("POST", "auth/register-pin", c -> {
            String phone = c.str("phone_number");
            String pin = c.str("pin");
            Store.Account waiting = store.account(phone);
            if (waiting != null && waiting.pin != null) {
                return fail("Nomor HP sudah terdaftar");
            }
            if (pin == null || !pin.matches("\\d{6}") || !pin.equals(c.str("pin_confirmation"))) {
                return fail("PIN harus 6 angka dan sama dengan konfirmasinya");
            }
            JsonObject reg = store.pending.remove(phone);
            String name = c.str("full_name") != null ? c.str("full_name")
                    : reg != null ? reg.get("full_name").getAsString() : null;
            if (name == null || name.isBlank()) {
                return fail("Nama wajib diisi");
            }
            if (waiting != null) {
                // A downline registered by its referrer: the member takes the account over.
                waiting.name = name;
                waiting.pin = pin;
                waiting.status = "ACTIVE";
                return session(store, waiting, "Pendaftaran berhasil");
            }
            String referral = c.str("referrer_code");
            Store.Account referrer = referral == null || referral.isEmpty() ? null : store.accountByReferral(referral);
            Store.Account account = store.create(name, phone, pin, referrer == null ? null : referrer.phone);
            return session(store, account, "Pendaftaran berhasil");
        });
        s.open("POST", "auth/push-token", c -> {
            String phone = c.str("phone_number");
            String token = c.str("token");
            if (token == null || token.isEmpty() || (store.account(phone) == null && !store.pending.containsKey(phone))) {
                return fail("Token atau nomor HP tidak dikenal");
            }
            store.pushTokens.put(phone, token);
            return ok("Token disimpan", null);
        });
        s.secured("POST", "auth/logout", c -> {
            store.revoke(c.authorization);
            return ok("Berhasil keluar", null);
        });
        s.secured("GET", "account", c -> ok("OK", c.account.toJson()));
    }

    private static StubServer.Reply sendCode(Store store, StubServer.Call c, boolean withPin) {
        String phone = c.str("phone_number");
        Store.Account account = store.account(phone);
        if (account == null && !store.pending.containsKey(phone)) {
            return fail("Nomor HP belum terdaftar");
        }
        if (withPin && (account == null || !account.pinIs(c.str("pin")))) {
            return fail("PIN salah");
        }
        String channel = "SMS";
        for (var m : store.catalog.getAsJsonArray("verify_methods")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(c.str("sender_id"))) {
                channel = m.getAsJsonObject().get("name").getAsString();
            }
        }
        store.newCode(phone, channel);
        return ok("Kode verifikasi dikirim melalui " + channel, null);
    }

    private static StubServer.Reply session(Store store, Store.Account account, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("token", store.issueToken(account));
        data.add("user", account.toJson());
        return ok(message, data);
    }
}
