/*
 * Launcher activity that connects the ad, billing and analytics managers and the base activity's
 * game events to itself, and keeps a static handle for getInstance. Each callback logs its name
 * and arguments under the "AppActivity" tag, and the tests read those exact lines back as their
 * event list, so changing a message breaks them. Only a successful remove-ads purchase changes any
 * state.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

public class AppActivity extends GameActivity implements AdsManager.AdsListener, BillingManager.BillingListener, GameActivity.GameListener {
    private static final String TAG = "AppActivity";

    // Key the analytics agent is started with.
    private static final String ANALYTICS_API_KEY = "ANALYTICS_API_KEY";

    /**
     * Replaced on each onCreate, so it points at the latest activity, and it is null before the
     * first one.
     */
    private static AppActivity sInstance;

    public AdsManager adsManager;
    public BillingManager billingManager;
    public AnalyticsManager analyticsManager;

    @UsedFromNativeCode
    public static AppActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;

        // A null config keeps the built-in test ad units.
        adsManager = new AdsManager(this, mFrameLayout, null);
        adsManager.addAdsListener(this);

        // Built after adsManager, which OnPurchaseSuccess dereferences; BillingTest shows that a
        // purchase owned earlier is reported by the end of launch.
        billingManager = new BillingManager(this);
        billingManager.addBillingListener(this);

        analyticsManager = new AnalyticsManager(this, ANALYTICS_API_KEY);

        addGameListener(this);
        runInitialSetup();
    }

    @Override
    public void OnAdClosed() {
        Log.d(TAG, "OnAdClosed");
    }

    @Override
    public void OnAdOpened() {
        Log.d(TAG, "OnAdOpened");
    }

    @Override
    public void OnRewardedAdFailed() {
        Log.d(TAG, "OnRewardedAdFailed");
    }

    @Override
    public void OnRewardedAdCompleted() {
        Log.d(TAG, "OnRewardedAdCompleted");
    }

    @Override
    public void OnRewardedAdCached() {
        Log.d(TAG, "OnRewardedAdCached");
    }

    @Override
    public void OnReceiveProductPrice(String sku, String price) {
        Log.d(TAG, "OnReceiveProductPrice " + sku + " " + price);
    }

    @Override
    public void OnPurchaseSuccess(int index) {
        Log.d(TAG, "OnPurchaseSuccess " + index);
        if (index == BillingManager.END_REMOVE_ADS) {
            adsManager.removeAds();
        }
    }

    @Override
    public void OnErrorReceived(String errorCode) {
        Log.d(TAG, "OnErrorReceived " + errorCode);
    }

    @Override
    public void OnGoogleServicesConnected() {
        Log.d(TAG, "OnGoogleServicesConnected");
    }
}
