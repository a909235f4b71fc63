// Stand-in for the ad SDK's reward item: what a watched rewarded ad pays.
package com.google.android.gms.ads.c0;

public class a_2 {
    final String type;
    final int amount;

    public a_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
