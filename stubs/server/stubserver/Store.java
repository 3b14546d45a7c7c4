package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The replacement server's state: the catalogue read from stubs/catalog.json, and accounts,
 * tokens, OTP codes and transactions kept in memory while it runs.
 */
public final class Store {
    /** A member account. */
    public static final class Account {
        public int id;
        public String name;
        public String phone;
        /** The sign-in and transaction PIN; null while a registered downline has not set one. */
        public String pin;
        public long balance;
        public String role = "Member";
        public String pinTrx = "ENABLED";
        public String verifyStatus = "NONE";
        public String referralCode;
        /** The phone of the member who referred this one. */
        public String referrer;
        public String outlet;
        public long komisi;
        /** ACTIVE, or WAITING until a downline registered by its referrer sets a PIN. */
        public String status = "ACTIVE";
        public String password;
        public String securityQuestion;
        public String securityAnswer;
        public JsonObject verification;
        public String createdAt = now();

        public boolean pinIs(String given) {
            return pin != null && pin.equals(given);
        }

        /** The PIN check of transactions: skipped when the member switched the transaction PIN off. */
        public boolean trxPinOk(String given) {
            return "DISABLED".equals(pinTrx) || pinIs(given);
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("phone", phone);
            o.addProperty("balance", String.valueOf(balance));
            o.addProperty("role", role);
            o.addProperty("pin_trx", pinTrx);
            o.addProperty("account_verified_status", verifyStatus);
            o.addProperty("referral_code", referralCode);
            o.addProperty("outlet", outlet);
            o.addProperty("komisi", komisi);
            return o;
        }
    }

    public final JsonObject catalog;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Registrations waiting for their PIN: phone -> {full_name, referrer_code}. */
    public final Map<String, JsonObject> pending = new LinkedHashMap<>();
    /** Open inquiries (postpaid invoices, transfer inquiry ids): id -> data incl. "owner"; removed when used. */
    public final Map<String, JsonObject> inquiries = new LinkedHashMap<>();
    /** Postpaid bills already paid: "<biller product_id>/<customer number>". */
    public final Set<String> paidBills = new HashSet<>();
    /** Push-registration token per phone. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Problem reports / feedback: {phone, message, created_at}. */
    public final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> verified = new LinkedHashMap<>();
    /** Every record, newest last; each carries "kind" (prabayar, deposit, komisi...) and "owner" (phone). */
    public final List<JsonObject> transactions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement e : catalog.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = create(a.get("name").getAsString(), a.get("phone").getAsString(), a.get("pin").getAsString(),
                    a.has("referrer") ? a.get("referrer").getAsString() : null);
            account.balance = a.get("balance").getAsLong();
            account.role = a.get("role").getAsString();
            account.verifyStatus = a.get("account_verified_status").getAsString();
            account.password = a.has("password") ? a.get("password").getAsString() : null;
            if (a.has("komisi")) {
                credit(account, a.get("komisi").getAsLong(), "Saldo komisi awal");
            }
        }
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized Account create(String name, String phone, String pin, String referrer) {
        Account a = new Account();
        a.id = nextId();
        a.name = name;
        a.phone = phone;
        a.pin = pin;
        a.outlet = name;
        a.referrer = referrer;
        a.referralCode = "REF" + (1000 + a.id);
        accounts.put(phone, a);
        return a;
    }

    public synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone);
    }

    public synchronized Account accountByReferral(String code) {
        for (Account a : accounts.values()) {
            if (a.referralCode.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    /** Removes the account and every token of it. */
    public synchronized void delete(Account account) {
        accounts.remove(account.phone);
        tokens.values().removeIf(a -> a == account);
    }

    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    public synchronized void revoke(String authorization) {
        tokens.remove(bare(authorization));
    }

    public synchronized Account accountForToken(String authorization) {
        return authorization == null ? null : tokens.get(bare(authorization));
    }

    private static String bare(String authorization) {
        return authorization == null ? null : authorization.replaceFirst("^Bearer\\s+", "").trim();
    }

    /** A new 6-digit code for the phone; printed as the SMS/WhatsApp sender would deliver it. */
    public synchronized String newCode(String phone, String channel) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("OTP " + phone + " via " + channel + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what the user reads from the message). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** Forgets the phone's code once it has signed the user in: a code serves one sign-in. */
    public synchronized void useCode(String phone) {
        codes.remove(phone);
    }

    /** Remembers the code auth/verify-code accepted, for account/pin. */
    public synchronized void markVerified(String phone, String code) {
        verified.put(phone, code);
    }

    /** True (once) when code is the last verified code of the phone. */
    public synchronized boolean useVerified(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(verified.get(phone)) && verified.remove(phone) != null;
    }

    public synchronized String randomDigits(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** Records a row of kind for the account and returns it. */
    public synchronized JsonObject record(Account owner, String kind, JsonObject tx) {
        tx.addProperty("id", nextId());
        tx.addProperty("kind", kind);
        tx.addProperty("owner", owner.phone);
        tx.addProperty("created_at", now());
        transactions.add(tx);
        return tx;
    }

    /** The account's rows of one kind, newest first. */
    public synchronized List<JsonObject> history(Account owner, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            JsonObject tx = transactions.get(i);
            if (tx.get("kind").getAsString().equals(kind) && tx.get("owner").getAsString().equals(owner.phone)) {
                out.add(tx);
            }
        }
        return out;
    }

    public synchronized JsonObject transaction(Account owner, String kind, String id) {
        for (JsonObject tx : history(owner, kind)) {
            if (tx.get("id").getAsString().equals(id)) {
                return tx;
            }
        }
        return null;
    }

    /** A row as the app gets it: without the server's own keys. */
    public static JsonObject view(JsonObject tx) {
        JsonObject o = tx.deepCopy();
        o.remove("kind");
        o.remove("owner");
        return o;
    }

    /** One page (10 rows) of a list; a page past the end is empty. */
    public static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray data = new JsonArray();
        int from = (Math.max(page, 1) - 1) * 10;
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) {
            data.add(view(rows.get(i)));
        }
        return data;
    }

    /** Adds commission to the account and records the "+" row. */
    public synchronized void credit(Account account, long amount, String description) {
        account.komisi += amount;
        JsonObject row = new JsonObject();
        row.addProperty("type", "+");
        row.addProperty("nominal", amount);
        row.addProperty("komisi", account.komisi);
        row.addProperty("description", description);
        record(account, "komisi", row);
    }

    /** Credits the buyer's referrer the catalogue's commission for one transaction. */
    public synchronized void commission(Account buyer, String what) {
        Account referrer = account(buyer.referrer);
        long amount = catalog.get("commission").getAsLong();
        if (referrer != null && amount > 0) {
            credit(referrer, amount, "Komisi " + what + " oleh " + buyer.name);
        }
    }

    /** The catalogue entries of list whose key equals value (compared as text). */
    public List<JsonObject> all(JsonArray list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject find(JsonArray list, String key, String value) {
        List<JsonObject> found = all(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonArray list(String name) {
        return catalog.getAsJsonArray(name);
    }
}
