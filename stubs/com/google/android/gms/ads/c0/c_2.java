// Stand-in for the ad SDK's rewarded ad callback: a closed, d opened, e reward earned, c failed
// to show.
package com.google.android.gms.ads.c0;

public abstract class c_2 {
    public void a() {}
    public void d() {}
    public void e(a_2 rewardItem) {}
    public void c(com.google.android.gms.ads.a_2 adError) {}
}
