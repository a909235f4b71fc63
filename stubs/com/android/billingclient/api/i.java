// Stand-in for the billing library's consume listener.
package com.android.billingclient.api;

public interface i {
    void onConsumeResponse(g billingResult, String purchaseToken);
}
