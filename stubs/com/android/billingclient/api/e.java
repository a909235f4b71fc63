// Stand-in for the billing library's billing service connection listener.
package com.android.billingclient.api;

public interface e {
    void onBillingSetupFinished(g billingResult);
    void onBillingServiceDisconnected();
}
