/*
 * Reads a saved Google sign-in account from the app's private shared preferences file named
 * com.google.android.gms.signin. One shared instance is built lazily under a static lock.
 * getSavedAccount first reads the default account key, then reads and parses the JSON stored under
 * that key. Each preference read goes through readString under its own lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.GuardedBy;

import org.json.JSONException;

// Handler for the Google Signin accounts data store.

public final class AccountStore 
{ 
    public static final ReentrantLock instanceLock = new ReentrantLock();
    @GuardedBy("instanceLock")
    public static AccountStore instance;

    public final ReentrantLock prefsLock = new ReentrantLock();
    @GuardedBy("prefsLock")
    public final SharedPreferences prefs;

    public AccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static AccountStore getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        instanceLock.lock();
        AccountStore accountStore;

        try {
            if (instance == null) {
                // Only the first caller's application context is kept; contexts passed in later
                // calls are ignored.
                instance = new AccountStore(context.getApplicationContext());
            }

            accountStore = instance;
        } finally {
            instanceLock.unlock();
        }

        return accountStore;
    }

    public final GoogleSignInAccount getSavedAccount() {
        String savedAccountKey = readString("defaultGoogleSignInAccount");

        if (!TextUtils.isEmpty(savedAccountKey)) {
            int length = savedAccountKey.length();
            // The prefix googleSignInAccount: is exactly 20 characters, so the builder never
            // grows; for example, key abc gives googleSignInAccount:abc.
            String accountValue = readString((new StringBuilder(length + 20)).append("googleSignInAccount").append(":").append(savedAccountKey).toString());
            if (accountValue != null) {
                try {
                  return GoogleSignInAccount.fromJson(accountValue);
                } catch (JSONException e) {
                  // Stored text that is not valid account JSON is treated the same as having no
                  // saved account.
                  return null;
                }
            }
        }

        return null;
    }

    public final String readString(String key) {
        prefsLock.lock();

        String value;
        try {
            // Returns null when the key is absent.
            value = prefs.getString(key, null);
        } finally {
            prefsLock.unlock();
        }

        return value;
    }
}
