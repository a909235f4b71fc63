// Stand-in for the billing library's purchase history record: a product bought once.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    final String sku;
    final String token;

    PurchaseHistoryRecord(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }
}
