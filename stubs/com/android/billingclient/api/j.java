// Stand-in for the billing library's purchase history listener.
package com.android.billingclient.api;

public interface j {
    void onPurchaseHistoryResponse(g billingResult, java.util.List<PurchaseHistoryRecord> records);
}
