// Stand-in for the sign-in library's entry point. It keeps the signed-in account; the sign-in
// screen's result names the account in its extra AccountManager.KEY_ACCOUNT_NAME. A screen that
// gave back no result at all fails with no message, one that names no account as cancelled.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import c.d.b.a.f.h;

public class a_2 {
    static GoogleSignInAccount signedIn;

    public static c_2 a(Activity activity, GoogleSignInOptions options) {
        return new c_2();
    }

    public static GoogleSignInAccount c(Context context) {
        return signedIn;
    }

    public static h<GoogleSignInAccount> d(Intent data) {
        if (data == null) {
            return h.failed(new com.google.android.gms.common.api.b_2(null));
        }
        String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return h.failed(new com.google.android.gms.common.api.b_2("12501: sign-in cancelled"));
        }
        signedIn = new GoogleSignInAccount(name);
        return h.succeeded(signedIn);
    }
}
