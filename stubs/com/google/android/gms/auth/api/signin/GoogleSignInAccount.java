// Stand-in for Google Sign-In's GoogleSignInAccount (sign-in is not rebuilt): an account read from its saved JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    /**
     * Keeps only the email; the real account also holds id, name and tokens.
     */
    private final String email;

    private GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** Reads an account saved as JSON ({"email": ...}). */
    public static GoogleSignInAccount fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("email", null));
    }

    public String getEmail() {
        return email;
    }
}
