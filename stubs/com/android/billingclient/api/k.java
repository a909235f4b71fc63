// Stand-in for the billing library's purchases updated listener.
package com.android.billingclient.api;

public interface k {
    void onPurchasesUpdated(g billingResult, java.util.List<Purchase> purchases);
}
