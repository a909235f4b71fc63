// Stand-in for the billing library's product details listener.
package com.android.billingclient.api;

public interface m {
    void onSkuDetailsResponse(g billingResult, java.util.List<SkuDetails> skuDetails);
}
