// Stand-in for the billing library's client and the store behind it. It answers unpaid: the
// catalogue and the owned purchases start empty and a purchase flow ends cancelled. Only a
// test's own call (addProduct, payNextPurchase, own, reset) changes that. Results come later on
// the main looper, except the owned purchases, which are answered at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class c_2 {
    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static boolean nextPurchasePaid;
    private static int tokens;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final k purchasesListener;

    private c_2(k purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static void addProduct(String sku, String price) {
        catalogue.put(sku, price);
    }

    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    public static Purchase own(String sku, boolean acknowledged) {
        Purchase purchase = new Purchase(sku, "token-" + (++tokens), acknowledged);
        owned.add(purchase);
        history.add(new PurchaseHistoryRecord(sku, purchase.c()));
        return purchase;
    }

    public static void reset() {
        catalogue.clear();
        owned.clear();
        history.clear();
        nextPurchasePaid = false;
    }

    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        private k listener;

        public Builder b() {
            return this;
        }

        public Builder c(k listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }

    public void h(e listener) {
        handler.post(() -> listener.onBillingSetupFinished(new g(0)));
    }

    public void g(l params, m listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalogue.containsKey(sku)) details.add(new SkuDetails(sku, catalogue.get(sku)));
        }
        handler.post(() -> listener.onSkuDetailsResponse(new g(0), details));
    }

    /**
     * The type is ignored here, so every type gets the same owned list, unlike the billing
     * library, which keeps in-app products and subscriptions apart.
     */
    public Purchase.a_2 f(String type) {
        return new Purchase.a_2(0, new ArrayList<>(owned));
    }

    /**
     * The type is ignored here too, so every type gets the same history, unlike the library, which
     * answers each type apart.
     */
    public void e(String type, j listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>(history);
        handler.post(() -> listener.onPurchaseHistoryResponse(new g(0), records));
    }

    /**
     * No purchase screen is shown over the activity, and nothing is returned. The library shows
     * the store's screen and returns a result.
     */
    public void c(Activity activity, f params) {
        String sku = params.skuDetails.c();
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        handler.post(() -> {
            if (find(purchase -> purchase.e().equals(sku)) != null) {
                purchasesListener.onPurchasesUpdated(new g(7), null);
            } else if (paid) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(own(sku, false));
                purchasesListener.onPurchasesUpdated(new g(0), bought);
            } else {
                purchasesListener.onPurchasesUpdated(new g(1), null);
            }
        });
    }

    public void a(a_2 params, b_2 listener) {
        Purchase purchase = find(candidate -> candidate.c().equals(params.purchaseToken));
        if (purchase != null) purchase.acknowledged = true;
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new g(purchase != null ? 0 : 8)));
    }

    public void b(h params, i listener) {
        Purchase purchase = find(candidate -> candidate.c().equals(params.purchaseToken));
        owned.remove(purchase);
        handler.post(() -> listener.onConsumeResponse(new g(purchase != null ? 0 : 8), params.purchaseToken));
    }

    private static Purchase find(Predicate<Purchase> match) {
        for (Purchase purchase : owned) {
            if (match.test(purchase)) return purchase;
        }
        return null;
    }
}
