/*
 * Tests the billing flow against a product catalogue set up per test: prices reported to the game,
 * a paid or already owned remove-ads purchase being acknowledged and removing ads, and failures
 * reported as errors. Log lines pile up across launches within one test, so later lists still hold
 * the events of earlier launches.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingTest extends AppTest {
    static final String ERROR = "OnErrorReceived UNABLE_COMPLETE_PURCHASE";
    static final String ACKNOWLEDGED = ">>> onAcknowledgePurchaseResponse success";

    static List<String> billingEvents() {
        List<String> events = events();
        // Rewarded-ad caching is logged at launch and has nothing to do with billing.
        events.removeIf(event -> event.equals("OnRewardedAdCached"));
        return events;
    }

    @Test
    public void catalogueProductsReachTheGameWithTheirPrices() {
        c_2.addProduct("removeads", "$1.99");
        c_2.addProduct("coins", "$0.99");
        launch();
        // Only removeads is reported, even though coins is in the catalogue too.
        assertEquals(Collections.singletonList("OnReceiveProductPrice removeads $1.99"), billingEvents());
    }

    @Test
    public void paidRemoveAdsPurchaseIsAcknowledgedAndRemovesAds() {
        c_2.addProduct("removeads", "$1.99");
        AppActivity activity = launch();
        c_2.payNextPurchase();
        activity.billingManager.purchaseItem("removeads");
        idle();

        // Index 1, because the price event for removeads is logged first.
        assertEquals("OnPurchaseSuccess 10", billingEvents().get(1));
        assertTrue(logs("BillingManager").contains(ACKNOWLEDGED));
        Purchase owned = c_2.d(activity).a().f("inapp").b().get(0);
        // The stored purchase now reads as acknowledged.
        assertTrue(owned.f());
        assertFalse(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void ownedRemoveAdsIsRestoredAtStartAndAcknowledgedOnce() {
        c_2.own("removeads", false);
        AppActivity first = launch();
        // An owned but unacknowledged purchase is restored during launch without any purchaseItem
        // call.
        assertEquals(Collections.singletonList("OnPurchaseSuccess 10"), billingEvents());
        assertFalse(first.adsManager.isInterstitialAvailable());
        assertTrue(logs("BillingManager").contains(ACKNOWLEDGED));

        AppActivity again = launch();
        assertEquals(Arrays.asList("OnPurchaseSuccess 10", "OnPurchaseSuccess 10"), billingEvents());
        assertFalse(again.adsManager.isInterstitialAvailable());
        // The second launch finds the purchase already acknowledged, so no second acknowledgement
        // is sent.
        assertEquals(1, Collections.frequency(logs("BillingManager"), ACKNOWLEDGED));
    }

    @Test
    public void cancelledPurchaseOrProductWithoutDetailsIsAnError() {
        AppActivity activity = launch();
        activity.billingManager.purchaseItem("removeads");
        // Without product details, the error comes at once, before any idle.
        assertEquals(Collections.singletonList(ERROR), billingEvents());

        c_2.addProduct("removeads", "$1.99");
        activity = launch();
        // payNextPurchase is not called this time, so the purchase ends cancelled and reports the
        // same error.
        activity.billingManager.purchaseItem("removeads");
        idle();
        assertEquals(Arrays.asList(ERROR, "OnReceiveProductPrice removeads $1.99", ERROR), billingEvents());
        assertTrue(activity.adsManager.isInterstitialAvailable());
    }
}
