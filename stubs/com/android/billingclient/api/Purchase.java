// Stand-in for the billing library's purchase, and its owned purchases result (a_2).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String token;
    boolean acknowledged;

    Purchase(String sku, String token, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    /** 1 = purchased. */
    public int b() {
        // Fixed in this stub, so every purchase reads as purchased; the billing library can also
        // report a pending purchase.
        return 1;
    }

    public String c() {
        return token;
    }

    public String e() {
        return sku;
    }

    public boolean f() {
        return acknowledged;
    }

    public static class a_2 {
        private final int responseCode;
        private final List<Purchase> purchases;

        a_2(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int c() {
            return responseCode;
        }

        public List<Purchase> b() {
            return purchases;
        }
    }
}
