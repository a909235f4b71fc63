// Stand-in for the billing library's acknowledge listener.
package com.android.billingclient.api;

public interface b_2 {
    void onAcknowledgePurchaseResponse(g billingResult);
}
