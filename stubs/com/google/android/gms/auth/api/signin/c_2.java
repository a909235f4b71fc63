// Stand-in for the sign-in library's client: x the sign-in screen, A silent sign-in of the
// account already signed in, z sign out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c.d.b.a.f.h;

public class c_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    public Intent x() {
        return new Intent(ACTION_SIGN_IN);
    }

    public h<GoogleSignInAccount> A() {
        if (a_2.signedIn == null) {
            return h.failed(new com.google.android.gms.common.api.b_2("4: sign in required"));
        }
        return h.succeeded(a_2.signedIn);
    }

    public h<Void> z() {
        a_2.signedIn = null;
        return h.succeeded(null);
    }
}
