package session;

import id.lanmerio.whitelabel.modelnetwork.Account;
import json.JsonMapper;

/** The stored signed-in account (an empty Account when none was stored). */
public class AccountRepository {

    public static Account getAccount() {
        String json = SessionPreferences.store.getAccountJson();
        Account account = json != null ? new JsonMapper().fromJson(Account.class, json) : null;
        // Never null: no stored JSON, or JSON that maps to null, gives an Account of all nulls.
        return account != null ? account : new Account(null, null, null, null, null, null);
    }
}
