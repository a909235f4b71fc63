/*
 * Runs in-app purchases for the SKUs in skuList and reports prices, successful purchases and
 * errors to a BillingListener. The constructor builds the client and calls h(this). Once
 * onBillingSetupFinished gets code 0, it requests SKU details, which fill skuDetailsMap, and
 * passes owned purchases through handlePurchase. purchaseItem can start a flow only for a SKU
 * whose details have arrived. Updated and owned purchases both go through handlePurchase, which
 * acknowledges the remove-ads item and consumes any other.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements m, e, k, i, j, b_2 {

	private static final String TAG = "BillingManager";

	public interface BillingListener {
		void OnReceiveProductPrice( String sku, String price );
		void OnPurchaseSuccess( int index );
        void OnErrorReceived( String errorCode );
	}

	private c_2 billingClient;

	public BillingListener _billingListener;

    private final AppActivity _context;
    /**
     * A purchase is reported by its position in this list; index 0 is the remove-ads item.
     */
    private final List<String> skuList = Arrays.asList( "removeads" );

	private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

	/**
	 * Index sent to OnPurchaseSuccess for the remove-ads item.
	 */
	public static int END_REMOVE_ADS = 10;
    public static int PURCHASE_ERROR;

	private static final int REMOVE_ADS_INDEX = 0;
	/**
	 * Base for the other items: item i is reported as 17 + i - 1, so i = 1 gives 17 and i = 2
	 * gives 18.
	 */
	private static final int END_BUY_100_COINS = REMOVE_ADS_INDEX + 17;

	public BillingManager( AppActivity context )
	{
        _context = context;
        initBillingClient();
	}

	public void addBillingListener( BillingListener listener )
	{
		_billingListener = listener;
	}

	private void handlePurchase( Purchase purchase ) {
		// 1 = purchased state
		if( purchase.b() != 1 )
			return;

		// Compares the purchase's e() with each SKU and stops at the first match; a purchase that
		// matches none is ignored.
		for (int i = 0; i < skuList.size(); i++) {
			if ( purchase.e().equals( skuList.get( i ) ) )
			{
				if ( i == REMOVE_ADS_INDEX )
				{
                    _billingListener.OnPurchaseSuccess( END_REMOVE_ADS );
                    acknowledgePurchase( purchase );
				}
				else
				{
                    _billingListener.OnPurchaseSuccess( END_BUY_100_COINS + i - 1 );
                    consumePurchase( purchase );
				}
				break;
			}
		}
	}

    private void handleError()
    {
        // Reports only when a listener is set; used for a failed purchase update and for
        // purchaseItem without details.
        if ( _billingListener != null )
            _billingListener.OnErrorReceived( "UNABLE_COMPLETE_PURCHASE" );
    }

	private void requestPurchaseHistory() {
		billingClient.e("inapp", this);
	}

	private void requestSkuDetails() {
		l.a_2 params =
			l.c();
		// Asks about every SKU in skuList as "inapp" items; the answer arrives in
		// onSkuDetailsResponse.
		params.b( skuList ).c("inapp");
		billingClient.g(params.a(), this);
	}

	@Override
	public void onPurchaseHistoryResponse( g billingResult,
		   final List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        if ( billingResult.a() == 0 &&
                purchaseHistoryRecordList != null )
        {
            for ( PurchaseHistoryRecord record : purchaseHistoryRecordList )
            {

            }
        }
	}

	@Override
	public void onBillingSetupFinished( g billingResult) {
        // On any other code nothing is requested.
        if (billingResult.a() == 0 ) {
                requestSkuDetails();

                requestOwnedPurchases();
        }
	}

	@Override
	public void onBillingServiceDisconnected() {
	}

	private void initBillingClient() {
		billingClient = c_2.d( _context )
				.b().c( this ).a();
		billingClient.h(this);
	}

	@Override
	public void onSkuDetailsResponse(g billingResult, List<SkuDetails> list) {
		if (billingResult.a() == 0 &&
				list != null) {
			// A successful response replaces the whole map, so a SKU missing from it can no longer
			// be bought through purchaseItem.
			skuDetailsMap.clear();

			for ( SkuDetails skuDetails : list ) {
				String sku = skuDetails.c();
				String price = skuDetails.b();

				if ( _billingListener != null )
					_billingListener.OnReceiveProductPrice( sku, price );

				skuDetailsMap.put( sku, skuDetails );
			}
		}
	}

	@Override
	public void onAcknowledgePurchaseResponse(g billingResult) {
        int responseCode = billingResult.a();
        String debugMessage = "";

		if ( responseCode == 0 )
		{
             debugMessage = "onAcknowledgePurchaseResponse success";
        }
		else
        {
            debugMessage = "onAcknowledgePurchaseResponse failed";
        }

        Log.d(TAG, ">>> " + debugMessage);
	}

	private void requestOwnedPurchases() {
		// This result is returned directly and handled at once, unlike the other requests, which
		// answer through callbacks.
		Purchase.a_2 purchasesResult = billingClient.f("inapp");

		if ( purchasesResult.c() == 0 ) {
			List<Purchase> purchases = purchasesResult.b();

			if (purchases != null) {
				for ( Purchase purchase : purchases ) {
					handlePurchase( purchase );
				}
			}
		}
	}

	@Override
	public void onConsumeResponse( g billingResult, String outToken ) {
		int responseCode = billingResult.a();
		String debugMessage = "";

		if (responseCode == 0)
		{
			debugMessage = "onConsumeResponse success";
		}
		else
		{
			debugMessage = "onConsumeResponse failed";
		}

		Log.d(TAG, ">>> " + debugMessage);
	}

	private void acknowledgePurchase( Purchase purchase ) {
		// Does nothing when the purchase's f() is true. Otherwise it builds params from its c()
		// value and passes them to the client with this object as callback;
		// onAcknowledgePurchaseResponse only logs the outcome.
		if ( purchase.f() )
			return;

		a_2 acknowledgePurchaseParams =
				a_2.b()
						.b( purchase.c() )
						.a();

		billingClient.a( acknowledgePurchaseParams, this );
	}

	private void consumePurchase( Purchase purchase ) {
		h consumeParams =
				h.b()
						.b( purchase.c() )
						.a();

		// The outcome arrives in onConsumeResponse, which only logs it.
		billingClient.b( consumeParams, this );
	}

	@Override
	public void onPurchasesUpdated(g billingResult, List<Purchase> list) {
        int responseCode = billingResult.a();

        String debugMessage = "responseCode=" + responseCode + " >>> List=" + ((list != null)?"EXIST":"NULL");

        Log.d(TAG, "!!!<<< " + "onPurchasesUpdated: " + debugMessage );

        // 0 = OK, 7 = item already owned
        if ( ( responseCode == 0 ||
            responseCode == 7 ) &&
            list != null )
        {
            // Reached for code 0 or 7 with a non-null list, so items already owned are delivered
            // again through handlePurchase; any other code or a null list reports one error.
            for ( Purchase purchase : list )
            {
                handlePurchase( purchase );
            }
        }
        else
        {
            handleError();
        }
	}

	public void purchaseItem( String sku ) {
		// The map is filled by onSkuDetailsResponse; before that, or for an unknown SKU, the call
		// reports an error instead of starting a flow.
		SkuDetails skuDetails = skuDetailsMap.get( sku );

		if ( skuDetails != null ) {
			f flowParams =
					f
							.e()
							.b(skuDetails)
							.a();
			billingClient.c( _context,
					flowParams);
		}
		else
        {
            handleError();
        }
	}
}
