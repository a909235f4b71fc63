/*
 * Robolectric tests of the ad manager as AppActivity wires it: banner placement and hiding, the
 * interstitial and rewarded ad cycles, failing ad units, blocking and permanent removal, and saved
 * preferences that switch ads off at start. The helpers walk the view tree by child index. They
 * depend on the engine layout being the first child of the content view, and on the banner being
 * the first child of that layout's first child. Event positions assume the two OnRewardedAdCached
 * lines that a launch logs first.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppTest {
    static ViewGroup engineLayout(AppActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static View banner(AppActivity activity) {
        return ((ViewGroup) engineLayout(activity).getChildAt(0)).getChildAt(0);
    }

    static int rule(View banner, int verb) {
        // getRule gives RelativeLayout.TRUE when a rule is set and 0 when it is not, so the
        // assertions check that only one of top and bottom is set at a time.
        return ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(verb);
    }

    @Test
    public void bannerShowsAtTopOrBottomAndHides() {
        AppActivity activity = launch();
        View banner = banner(activity);
        // The banner exists from launch but stays hidden until showBanner is called.
        assertEquals(View.GONE, banner.getVisibility());

        activity.adsManager.showBanner(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(0, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));

        activity.adsManager.showBanner(false);
        assertEquals(0, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));

        activity.adsManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialOpensClosesAndReloads() {
        AppActivity activity = launch();
        assertTrue(activity.adsManager.isInterstitialAvailable());

        assertTrue(activity.adsManager.showInterstitial());
        // Showing uses up the loaded interstitial; another one is available only after the looper
        // runs the close and the reload.
        assertFalse(activity.adsManager.isInterstitialAvailable());
        idle();
        // Indices 2 and 3 skip the two OnRewardedAdCached lines logged at launch.
        assertEquals(Arrays.asList("OnAdOpened", "OnAdClosed"), events().subList(2, 4));
        assertTrue(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void rewardedAdIsCachedShownAndReloaded() {
        AppActivity activity = launch();
        assertEquals(Arrays.asList("OnRewardedAdCached", "OnRewardedAdCached"), events());
        assertTrue(activity.adsManager.isRewardedAdAvailable());

        activity.adsManager.showRewardedAd();
        idle();
        assertEquals(Arrays.asList("OnAdOpened", "OnRewardedAdCompleted", "OnAdClosed", "OnRewardedAdCached"),
                events().subList(2, 6));
        assertTrue(activity.adsManager.isRewardedAdAvailable());
    }

    @Test
    public void failedLoadsShowNothingAndFreeTheRewardedSlots() {
        AppActivity activity = launch();
        // Three empty ad unit ids make the loads fail.
        AdsManager failing = new AdsManager(activity, new ResizeLayout(activity), new AdsManager.AdmobAdsConfig("", "", ""));
        failing.addAdsListener(activity);
        idle();
        assertFalse(failing.isInterstitialAvailable());
        assertFalse(failing.showInterstitial());
        failing.showRewardedAd();
        assertFalse(failing.isRewardedAdAvailable());
        idle();

        // Served ad units again: only freed slots load new ads.
        new AdsManager(activity, new ResizeLayout(activity), new AdsManager.AdmobAdsConfig()).addAdsListener(activity);
        // Availability on the failing manager returns only after the looper runs, not at the
        // moment the second manager is built.
        assertFalse(failing.isRewardedAdAvailable());
        idle();
        assertTrue(failing.isRewardedAdAvailable());
    }

    @Test
    public void blockingHidesAdsUntilUnblockedAndRemovingIsForGood() {
        AppActivity activity = launch();
        View banner = banner(activity);
        activity.adsManager.showBanner(true);

        activity.adsManager.blockAds();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(activity.adsManager.isInterstitialAvailable());
        // While ads are blocked, showInterstitial refuses and returns false, even though an ad was
        // loaded before.
        assertFalse(activity.adsManager.showInterstitial());

        activity.adsManager.unblockAds();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(activity.adsManager.isInterstitialAvailable());

        activity.adsManager.removeAds();
        // removeAds outlasts unblockAds: the banner stays hidden and interstitials are refused.
        activity.adsManager.unblockAds();
        activity.adsManager.showBanner(false);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(activity.adsManager.showInterstitial());
    }

    @Test
    public void savedSettingsSwitchAdsOffAtStart() {
        for (String key : Arrays.asList("adsBlocked", "adsState")) {
            RuntimeEnvironment.getApplication().getSharedPreferences(Cocos2dxHelper.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().clear().putBoolean(key, true).commit();
            AppActivity activity = launch();
            activity.adsManager.showBanner(true);
            // Either the banner view was never added, or it stays hidden despite showBanner(true).
            assertTrue(key, engineLayout(activity).getChildCount() == 0 || banner(activity).getVisibility() == View.GONE);
            assertFalse(key, activity.adsManager.isInterstitialAvailable());
        }
        // Rewarded ads still cache with ads switched off: two launches log two cache events each.
        assertEquals(Collections.nCopies(4, "OnRewardedAdCached"), events());
    }
}
