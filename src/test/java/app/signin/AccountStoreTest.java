/*
 * Checks that AccountStore finds the default account through two preference entries and returns
 * null once that account's JSON no longer parses. The first entry holds an id, and the second,
 * under a key built from that id, holds the account's JSON. The test writes both entries itself,
 * so its file and key names must match the ones the store reads.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @Test
    public void readsTheDefaultAccountAndNullForBrokenJson() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
        prefs.edit().putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"ann@example.com\"}").commit();
        AccountStore store = AccountStore.getInstance(context);
        assertEquals("ann@example.com", store.getSavedAccount().getEmail());

        // The same store instance is asked again, so a store that kept the first parsed account
        // would fail the null check.
        prefs.edit().putString("googleSignInAccount:42", "{broken").commit();
        assertNull(store.getSavedAccount());
    }
}
