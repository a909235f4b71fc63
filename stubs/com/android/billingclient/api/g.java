// Stand-in for the billing library's result: a response code (0 OK, 1 cancelled, 7 already
// owned, 8 not owned).
package com.android.billingclient.api;

public class g {
    private final int responseCode;

    public g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
