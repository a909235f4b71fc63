/*
 * Drives banner, interstitial and rewarded ads for an activity and reports their events to one
 * AdsListener. The constructor reads two persisted flags, applies the unit-ID config and builds
 * the ads; removed ads skip the banner and the interstitial, but not the two rewarded slots.
 * Public methods move their work to the UI thread with runOnUiThread, and the boolean ones wait on
 * a FutureTask for the answer. Banner requests are recorded in IsBannerVisible and
 * IsLastBannerPosTop even while ads are blocked or removed, so unblockAds can replay them.
 */
package org.cocos2dx.cpp;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c0.b_2;
import com.google.android.gms.ads.c0.d_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;

import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;

public class AdsManager {

    public interface AdsListener {
        void OnAdClosed();
        void OnAdOpened();
        void OnRewardedAdFailed();
        void OnRewardedAdCompleted();
        void OnRewardedAdCached();
    }
    private AppActivity _context;

    private static final String TAG = "AdsManager";

    public AdsListener _adsListener;

    private l mInterstitialAd;
    private h bannerView;

    private b_2 rewardedAd1;
    private b_2 rewardedAd2;

    /**
     * Both start from persisted values under "adsBlocked" and "adsState". IsAdsRemoved is
     * otherwise set only by removeAds, and only to true, so while it is false mInterstitialAd
     * exists; IsAdsBlocked is toggled by blockAds and unblockAds.
     */
    private boolean IsAdsBlocked;
    private boolean IsAdsRemoved;

    /**
     * The banner state the caller last asked for, kept even when the banner cannot be shown.
     */
    private boolean IsBannerVisible = false;
    private boolean IsLastBannerPosTop = false;

    /**
     * Static, so a config given to one AdsManager stays in effect for later ones built with a null
     * config.
     */
    private static AdmobAdsConfig admobAdsConfig = new AdmobAdsConfig();

    public static class AdmobAdsConfig
    {
        String bannerID;
        String interstitialID;
        String rewardedID;

        public AdmobAdsConfig()
        {
            // Default unit IDs, used until a constructor receives a non-null config.
            bannerID = "ca-app-pub-3940256099942544/6300978111";
            interstitialID = "ca-app-pub-3940256099942544/1033173712";
            rewardedID = "ca-app-pub-3940256099942544/5224354917";
        }

        public AdmobAdsConfig(String newBannerId, String newInterstitialId, String newRewardedId )
        {
            bannerID = newBannerId;
            interstitialID = newInterstitialId;
            rewardedID = newRewardedId;
        }
    }

    public AdsManager(AppActivity activity, ResizeLayout resizeLayout, AdmobAdsConfig newAdmobAdsConfig)
    {
        _context = activity;

        IsAdsBlocked = Cocos2dxHelper.getBoolForKey("adsBlocked", false);
        IsAdsRemoved = Cocos2dxHelper.getBoolForKey("adsState", false);

        o.a(_context, initializationStatus -> {});

        // Must run before the create calls below, which read admobAdsConfig.
        if ( newAdmobAdsConfig != null )
        {
            admobAdsConfig = newAdmobAdsConfig;
        }

        createAndLoadBannerAd( resizeLayout );
        createAndLoadInterstitialAd();

        createAndReloadRewardedAds();
    }

    private void createAndLoadBannerAd( ResizeLayout layout )
    {
        // When ads are removed at startup, bannerView stays null; hideBanner and showBanner check
        // for that.
        if ( IsAdsRemoved )
            return;

        bannerView = new h( _context );
        bannerView.setAdSize( f.g );
        bannerView.setAdUnitId( admobAdsConfig.bannerID );

        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        rParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
        rParams.addRule( RelativeLayout.CENTER_IN_PARENT );

        // The banner sits in its own RelativeLayout added to the given layout, so its alignment
        // rules refer to that wrapper. It starts bottom-aligned and centred, and stays hidden
        // until showBanner.
        RelativeLayout bannerRelative = new RelativeLayout( _context );
        layout.addView( bannerRelative );
        bannerRelative.addView( bannerView, rParams );

        e adRequest = new e.a_2().d();
        bannerView.b( adRequest );

        bannerView.setBackgroundColor( Color.TRANSPARENT );
        bannerView.setVisibility( View.GONE );
    }

    private void createAndLoadInterstitialAd()
    {
        if ( IsAdsRemoved )
            return;

        mInterstitialAd = new l( _context );
        mInterstitialAd.g( admobAdsConfig.interstitialID );

        mInterstitialAd.d( new e.a_2().d() );
        // C() reports the close to the listener and then hands d() a new request, as is done right
        // after creation; R() reports the open, and the other callbacks do nothing.
        mInterstitialAd.e( new c_2() {
            @Override
            public void C() {
                _adsListener.OnAdClosed();

                mInterstitialAd.d( new e.a_2().d() );
            }

            @Override
            public void R() {
                _adsListener.OnAdOpened();
            }

            @Override
            public void W() {
            }

            @Override
            public void O() {
            }

            @Override
            public void t() {
            }

            @Override
            public void J(m loadAdError) {
            }
        } );

    }

    /**
     * Empties whichever slot holds this exact object, compared by reference; an object in neither
     * slot changes nothing. It is called after a failed load and after a shown ad closes.
     */
    private void clearUnusableRewardedAd( b_2 rewardedAd )
    {
        if ( rewardedAd == rewardedAd1 )
            rewardedAd1 = null;
        else if ( rewardedAd == rewardedAd2 )
            rewardedAd2 = null;
    }

    /**
     * Fills only empty slots, so a slot that still holds an object is kept as it is.
     */
    private void createAndReloadRewardedAds()
    {
        if ( rewardedAd1 == null )
            rewardedAd1 = createAndLoadRewardedAd( admobAdsConfig.rewardedID );
        if ( rewardedAd2 == null )
            rewardedAd2 = createAndLoadRewardedAd( admobAdsConfig.rewardedID );
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void addAdsListener( AdsListener adsListener )
    {
        _adsListener = adsListener;
    }

    public void blockAds()
    {
        IsAdsBlocked = true;

        // hideBanner clears IsBannerVisible, so the caller's wish is saved and put back;
        // unblockAds then reshows the banner only if it was wanted.
        boolean prevBannerVisible = IsBannerVisible;
        hideBanner();
        IsBannerVisible = prevBannerVisible;
    }

    public void unblockAds()
    {
        IsAdsBlocked = false;

        if ( IsBannerVisible )
        {
            // Uses the position from the last showBanner call.
            showBanner( IsLastBannerPosTop );
        }
    }

    /**
     * Each call builds a new object for the given ID and passes b() a new request with a callback.
     * The callback's b(), which receives an error object, empties this object's slot for a later
     * refill, and c() sends OnRewardedAdCached.
     */
    public b_2 createAndLoadRewardedAd( String rewardedId )
    {
        final b_2 rewardedAd = new b_2( _context,
                       rewardedId);

        d_2 adLoadCallback =
            new d_2() {
                @Override
                public void b( m loadAdError ) {
                    // Handle the error.
                    clearUnusableRewardedAd( rewardedAd );
                }

                @Override
                public void c() {
                    _adsListener.OnRewardedAdCached();
                }
            };

        rewardedAd.b(
            new e.a_2().d(), adLoadCallback );

        return rewardedAd;
    }

    public void hideBanner()
    {
        // Cleared before the null check, so the request is recorded even when no banner exists.
        IsBannerVisible = false;

        if ( bannerView == null )
            return;

        _context.runOnUiThread(() -> {
            bannerView.setVisibility( View.GONE );
        });
    }

    public boolean isInterstitialAvailable()
    {
        if ( IsAdsRemoved || IsAdsBlocked )
            return false;

        boolean isAvailable = false;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; get() blocks the caller until it has run, and any exception leaves the result
        // false. When b() and c() are both false, d() gets a new request, so a check can start one
        // and still return false.
        FutureTask<Boolean> availabilityCheckTask = new FutureTask<>(() -> {

            if ( mInterstitialAd.b() )
            {
                return true;
            }
            else {
                if ( !mInterstitialAd.c() )
                {
                    mInterstitialAd.d( new e.a_2().d() );
                }
            }

            return false;
        });

        _context.runOnUiThread( availabilityCheckTask );
        try {
            isAvailable = availabilityCheckTask.get();
        } catch (Exception ex) {
        }

        return isAvailable;
    }

    public boolean isRewardedAdAvailable()
    {
        boolean isAvailable = false;
        FutureTask<Boolean> availabilityCheckTask = new FutureTask<>(() -> {
            // Empty slots are refilled before checking, and the result is true if either slot's
            // a() reports true.
            createAndReloadRewardedAds();

            return rewardedAd1.a() || rewardedAd2.a();
        });

        _context.runOnUiThread( availabilityCheckTask );
        try {
            isAvailable = availabilityCheckTask.get();
        } catch (Exception ex) {
        }

        return isAvailable;
    }

    public void removeAds()
    {
        // Only sets the flag and hides the banner; the ad objects are kept, but interstitial calls
        // return false from here on.
        IsAdsRemoved = true;

        hideBanner();
    }

    public void showBanner( boolean top )
    {
        // Recorded before the guards, so a request made while blocked or removed is remembered for
        // unblockAds.
        IsBannerVisible = true;
        IsLastBannerPosTop = top;

        if ( IsAdsRemoved || IsAdsBlocked || bannerView == null )
            return;

        _context.runOnUiThread(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            // addRule with 0 removes a rule. Both vertical rules are cleared first so top and
            // bottom never apply together; top=true after a bottom banner removes
            // ALIGN_PARENT_BOTTOM and adds ALIGN_PARENT_TOP.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerView.setVisibility( View.VISIBLE );
        });
    }

    public boolean showInterstitial()
    {
        if ( IsAdsRemoved || IsAdsBlocked )
            return false;

        boolean isAvailable = false;
        // Works the same way as isInterstitialAvailable: when b() is true it calls j() and returns
        // true; otherwise it may start a new request and returns false.
        FutureTask<Boolean> showIntersTask = new FutureTask<>(() -> {
            if ( mInterstitialAd.b() )
            {
                mInterstitialAd.j();
                return true;
            }
            else {
                if ( !mInterstitialAd.c() )
                    mInterstitialAd.d( new e.a_2().d() );
            }

            return false;
        });

        _context.runOnUiThread( showIntersTask );
        try {
            isAvailable = showIntersTask.get();
        } catch (Exception ex) {
        }

        return isAvailable;
    }

    public void showRewardedAd()
    {
        // Slot 1 is preferred over slot 2; when neither is non-null with a() true, nothing happens
        // and the listener is not called.
        _context.runOnUiThread(() -> {
            if ( rewardedAd1 != null && rewardedAd1.a() )
                showRewardedAd( rewardedAd1 );
            else if ( rewardedAd2 != null && rewardedAd2.a() )
                showRewardedAd( rewardedAd2 );
        });
    }

    private void showRewardedAd( b_2 rewardedAd )
    {
        // a() reports the close, empties this slot and refills the empty ones; d() reports the
        // open, e() sends OnRewardedAdCompleted and c() sends OnRewardedAdFailed.
        com.google.android.gms.ads.c0.c_2 adCallback =
                new com.google.android.gms.ads.c0.c_2() {
                    @Override
                    public void a() {
                        _adsListener.OnAdClosed();

                        clearUnusableRewardedAd( rewardedAd );

                        // recreate rewarded ads to reload it
                        createAndReloadRewardedAds();
                    }

                    @Override
                    public void d() {
                        _adsListener.OnAdOpened();
                    }

                    @Override
                    public void e( com.google.android.gms.ads.c0.a_2 rewardItem ) {
                        _adsListener.OnRewardedAdCompleted();
                    }

                    @Override
                    public void c( a_2 adError ) {
                        _adsListener.OnRewardedAdFailed();
                    }
                };
        rewardedAd.c( _context, adCallback );
    }
}
